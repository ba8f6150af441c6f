/*
 * Resolves local photo directories for form 955: a fixed metform955 folder under the app's photo
 * root, and beneath it the directory for each job and person type.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.dir;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.typicalPath.AppTypicalPath;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.dir.VcPhotosFile_Dir_Uri;

public class Mf955_LocalPathPhotoDir_Uri {

    public static String getPhotosBaseDir() {
        String baseDir = AppTypicalPath.rootDirForPhotos() + "/metform955";
        return baseDir;
    }

    public static String getPhotosDirPath_ByPerson(
            String jobId, String receivedTime, Mf955_PersonTypeAcronym personType) {
        // Every person's photo directory is built under this base, so changing it moves where
        // photos are looked for in all jobs.
        String baseDir = getPhotosBaseDir();
        // The year-month and job layout and the person subfolder come from the shared
        // vehicle-condition photo path class.
        VcPhotosFile_Dir_Uri dirFile = new VcPhotosFile_Dir_Uri(baseDir, jobId, receivedTime);
        return dirFile.getPhotoDirPath(personType);
    }
}
