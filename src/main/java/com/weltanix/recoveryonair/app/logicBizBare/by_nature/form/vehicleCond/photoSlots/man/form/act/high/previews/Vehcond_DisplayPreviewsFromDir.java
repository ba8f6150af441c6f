/*
 * Shows previews for every slot from photos already in the local photos directory. For each slot
 * view it turns the slot's tag into a photo type and asks the shared LastPathPicker_WithPhotoType
 * for a matching name among the cached local file names. It keeps the absolute path only if that
 * file exists and is non-empty. The resulting map of photo type to path goes to
 * DisplayPreviewsFromFiles, which draws the previews after layout.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.previews;

import android.content.Context;
import android.view.View;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.infoAboutLocalFiles.PhotoLocalFilesCache_Man;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker.LastPathPicker_WithPhotoType;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotoTypeVsFilepaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui_Els;

import java.io.File;

public class Vehcond_DisplayPreviewsFromDir {
    private Photoslots_Ui_Els uiSlotsMan;
    private Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles;
    private DisplayPreviewsFromFiles previewsDisplay;

    public Vehcond_DisplayPreviewsFromDir(Context context_OfFragment, Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles, Photoslots_Ui_Els uiSlotsMan) {
        this.outerContextLocalFiles = outerContextLocalFiles;
        this.uiSlotsMan = uiSlotsMan;
        this.previewsDisplay = new DisplayPreviewsFromFiles(context_OfFragment, uiSlotsMan);
    }

    public void displaySlotPreviewsFromDir() {
        PhotoTypeVsFilepaths photosFound = readPhotoFilesFromDir();
        previewsDisplay.displaySlotsFromFiles(photosFound);
    }

    private PhotoTypeVsFilepaths readPhotoFilesFromDir() {
        LastPathPicker_WithPhotoType lastPathPicker = outerContextLocalFiles.lastPathPicker_WithPhotoType;
        PhotoLocalFilesCache_Man localFilesCache = outerContextLocalFiles.photoLocalFilesCache_Man;
        PhotoTypeVsFilepaths photosFound = new PhotoTypeVsFilepaths();
        for (View slot : uiSlotsMan.slots) {
            // Slot tags must be strings that Form955_PhotoTypeEnum.fromString accepts; the same
            // tag is later used to find the slot again.
            Form955_PhotoTypeEnum fpte = Form955_PhotoTypeEnum.fromString((String) slot.getTag());
            String lastFileName =
                    lastPathPicker.pick(localFilesCache.getFileNames(), fpte);
            // No cached name suits this slot's photo type and person type, so the slot gets no
            // preview.
            if (lastFileName == null) {
                continue;
            }
            // Picked names are bare file names, so they are resolved against the local base
            // directory.
            File fileObj = new File(localFilesCache.getPhotosLocalBaseDirPath(), lastFileName);

            boolean exists = fileObj.exists() && fileObj.length() != 0;
            if (!exists) {
                continue;
            }
            photosFound.put(fpte, fileObj.getAbsolutePath());
        }
        return photosFound;
    }
}
