/*
 * Creates a local photo directory, either from a ready path or from a base directory, job date,
 * job id and person type, and returns the result of LocalFsCreateDir.createDir.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.dir;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.framework.data.file.localFs.create.LocalFsCreateDir;

public class VcPhotosFile_Dir_Create {
    public static boolean createPhotoDir_ByPerson_Simple(String path) {
        return LocalFsCreateDir.createDir(path);
    }

    public static boolean createPhotoDir_ByPerson(String photosBaseDir,String jobDate, String jobId, Mf955_PersonTypeAcronym personType){
         // The Uri constructor takes the job id before the job date, the reverse of this method's
         // parameters.
         return LocalFsCreateDir.createDir(new VcPhotosFile_Dir_Uri(photosBaseDir,jobId,jobDate).getPhotoDirPath(personType));
    }

}
