/*
 * Maps each Form955 photo type to its local file path parts. As a HashMap it keeps no order, so
 * iteration order is not the enum order.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.util.HashMap;

/**
 * remember: map not ordered
 *
 */
public class VehCond_PhotoLocalPaths extends HashMap<Form955_PhotoTypeEnum, FilePathParts_Var02> {

	
	
	public VehCond_PhotoLocalPaths() {
	} //()


	
	
}
