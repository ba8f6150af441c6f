/*
 * Draws preview images into photo slots from a map of photo type to file path. For each entry it
 * finds the slot whose tag is the type's string and skips files that are missing or empty. It then
 * defers drawing to a one-shot global layout listener, so that Vehcond_PreviewImageShower scales
 * the bitmap to the slot's laid-out size.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.previews;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotoTypeVsFilepaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui_Els;

import java.io.File;
import java.util.Map;

public class DisplayPreviewsFromFiles {

    private Context context_OfFragment;
    private Photoslots_Ui_Els uiSlotsMan;

    public DisplayPreviewsFromFiles(Context context_OfFragment, Photoslots_Ui_Els uiSlotsMan) {
        this.context_OfFragment = context_OfFragment;
        this.uiSlotsMan = uiSlotsMan;
    }

    public void displaySlotsFromFiles(PhotoTypeVsFilepaths photosFound) {
        for (Map.Entry<Form955_PhotoTypeEnum, String> entry : photosFound.entrySet()) {
            Form955_PhotoTypeEnum key = entry.getKey();
            String filePath = entry.getValue();
            // Precondition: each photo type in the map has a slot tagged with its string.
            View slot = uiSlotsMan.findByTag(key.toString());
            File fileObj = new File(filePath);
            // A zero-length file counts as absent, so no decode is tried on it.
            boolean exists = fileObj.exists() && fileObj.length() != 0;
            if (!exists) {
                continue;
            }
            // The listener runs later, once per slot, and captures this entry's slot, file and
            // context.
            Context context = this.context_OfFragment;
            ViewTreeObserver viewTreeObserver = slot.getViewTreeObserver();

            // Wait for layout so the slot has its final size before the preview is scaled to it
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first means the preview is drawn once, even if layout
                    // runs again. The observer taken before attaching is dead by now: ask again.
                    slot.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Errors while decoding or drawing are shown as a toast instead of propagating
                    // out of the layout callback.
                    try {
                        new Vehcond_PreviewImageShower().show(fileObj.getAbsolutePath(), slot, context);
                    } catch (Exception e) {
                        GlobalInfo.byDisplay.anyDisplay.needBetterHandlingException_Toast.toast_ExceptionOccured(e);
                    }
                }
            });
        }
    }
}
