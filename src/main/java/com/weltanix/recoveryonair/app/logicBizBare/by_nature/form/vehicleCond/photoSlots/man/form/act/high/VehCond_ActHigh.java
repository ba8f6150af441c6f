/*
 * Runs the form's higher-level photo actions against one set of slot views. It fills slots from S3
 * through ImagesKeysGettingTask and shows previews of photos already stored locally through
 * Vehcond_DisplayPreviewsFromDir. Both actions draw on the local files context given at
 * construction, which supplies the cached file names, the local base directory and the photo
 * picker.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high;

import android.content.Context;

import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.previews.Vehcond_DisplayPreviewsFromDir;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper3.ImagesKeysGettingTask;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui_Els;

import java.util.Map;

public class VehCond_ActHigh {
    private Context context_OfFragment;
    private Photoslots_Ui_Els uiSlotsMan;
    private Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles;

    private Vehcond_DisplayPreviewsFromDir displayPreviewsFromDir;


    public VehCond_ActHigh(Context context_OfFragment, Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles, Photoslots_Ui_Els uiSlotsMan) {
        this.context_OfFragment = context_OfFragment;
        this.outerContextLocalFiles = outerContextLocalFiles;
        this.uiSlotsMan = uiSlotsMan;
        // The preview helper is built once here and reused by every displaySlotPreviewsFromDir
        // call, over the same slots and files context.
        this.displayPreviewsFromDir = new Vehcond_DisplayPreviewsFromDir(context_OfFragment,outerContextLocalFiles,uiSlotsMan);

    }

    /**
     * Lists the job's keys on S3 (handed on to FilesKeysHolder), fills imageKeys with local path -> key
     * of each slot's photo, and downloads the ones missing here into the slots.
     */
    public void fetchPhotosFromS3(Map<String, String> imageKeys, String jobId) {
        // The cached file names and the base directory are read when this method is called, not
        // when the object is constructed.
        new ImagesKeysGettingTask(context_OfFragment, jobId, imageKeys,
                outerContextLocalFiles.photoLocalFilesCache_Man.getFileNames(), uiSlotsMan.slots,
                outerContextLocalFiles.lastPathPicker_WithPhotoType,
                outerContextLocalFiles.photoLocalFilesCache_Man.getPhotosLocalBaseDirPath()).execute();
    }


    public void displaySlotPreviewsFromDir() {
        displayPreviewsFromDir.displaySlotPreviewsFromDir();
    }

}
