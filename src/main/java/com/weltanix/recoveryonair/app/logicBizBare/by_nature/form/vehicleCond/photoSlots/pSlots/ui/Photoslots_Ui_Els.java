/*
 * Holds the slot views and returns the first slot whose tag equals photoType, or null when none
 * matches; an untagged slot makes getTag().equals throw.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui;

import android.view.View;

public class Photoslots_Ui_Els {
    public PhotoSlotsList slots = new PhotoSlotsList();

    public View findByTag(String photoType) {
        for(View slotOfTypeX : slots) {
            if(slotOfTypeX.getTag().equals(photoType)) {
                return slotOfTypeX;
            }
        }
        return null;
    }
}
