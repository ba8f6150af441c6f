package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;

import java.util.HashMap;

/**
 * Form955_PhotoTypeEnum's versus filepaths the user intended as photos.
 */
public class PhotoTypeVsFilepaths extends HashMap<Form955_PhotoTypeEnum, String> {
}
