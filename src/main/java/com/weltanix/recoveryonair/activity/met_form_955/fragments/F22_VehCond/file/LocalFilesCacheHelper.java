package com.weltanix.recoveryonair.activity.met_form_955.fragments.F22_VehCond.file;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.infoAboutLocalFiles.PhotoLocalFilesCache_Man;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker.LastPathPicker_WithPhotoType;

/**
 * Holds the photo file cache of one photo directory and the latest-file picker of one person
 * type. filesCache returns the same instance on every call, so a reset reaches every holder.
 */
public class LocalFilesCacheHelper {
    private PhotoLocalFilesCache_Man filesCache;
    private LastPathPicker_WithPhotoType latestFilePicker;

    public LocalFilesCacheHelper(Mf955_PersonTypeAcronym personType, String photosDirPath) {
        filesCache = new PhotoLocalFilesCache_Man(photosDirPath);
        latestFilePicker = new LastPathPicker_WithPhotoType(personType);
    }

    public PhotoLocalFilesCache_Man filesCache() {
        return filesCache;
    }

    public LastPathPicker_WithPhotoType latestFilePicker() {
        return latestFilePicker;
    }
}
