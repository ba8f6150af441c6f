/*
 * Creates one person type's local photo directory for a form 955 job. The path is either passed in
 * ready-made or first resolved through Mf955_LocalPathPhotoDir_Uri. Both methods return
 * LocalFsCreateDir.createDir's boolean result unchanged.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.dir;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.framework.data.file.localFs.create.LocalFsCreateDir;

public class Mf955_LocalPathPhotoDir_Create {
    public static boolean createPhotoDir_ByPerson_Simple(String dirPath) {
        return LocalFsCreateDir.createDir(dirPath);
    }

    public static boolean createPhotoDir_ByPerson(
            String jobId, String receivedTime, Mf955_PersonTypeAcronym personType) {
        String dirPath = Mf955_LocalPathPhotoDir_Uri.getPhotosDirPath_ByPerson(jobId, receivedTime, personType);
        return createPhotoDir_ByPerson_Simple(dirPath);
    }
}
