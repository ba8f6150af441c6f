/*
 * Single-method callback interface that hands one Form955_PhotoTypeEnum value to its implementer.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;

public interface PhotoWasUploadedCallback {
    public void photoWasUploadedCallback(Form955_PhotoTypeEnum fpte);
}
