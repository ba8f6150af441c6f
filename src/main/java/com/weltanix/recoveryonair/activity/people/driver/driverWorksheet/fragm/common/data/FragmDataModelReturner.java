/*
 * Abstract data source for one worksheet step, read when a page's button is clicked; subclasses
 * must supply the step's model part and signature.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;

public abstract class FragmDataModelReturner
{
	abstract public Dws_ModelPart getModelPart();
	abstract public SignatureStructOutbound getSignatureStruct();

	/**
	 * Photo paths default to null, so only steps that override this pass photos on.
	 */
	public VehCond_PhotoLocalPaths getPhotoPaths()
	{
		return null;
	}
}
