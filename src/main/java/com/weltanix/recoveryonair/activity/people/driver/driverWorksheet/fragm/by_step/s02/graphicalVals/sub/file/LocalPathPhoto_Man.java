/*
 * Builds and creates the local directory for driver-worksheet photos. The base is the app photo
 * root plus "/driverWorksheet", and under it a per-job, per-person path is derived from the job
 * id, the received time and the person type.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.graphicalVals.sub.file;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.typicalPath.AppTypicalPath;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.dir.VcPhotosFile_Dir_Uri;
import com.weltanix.recoveryonair.framework.data.file.localFs.create.LocalFsCreateDir;

public class LocalPathPhoto_Man {
    /**
     * Returns whatever LocalFsCreateDir reports; S02_GraphicalVals reads photos from the directory
     * only when this is true.
     */
    public boolean createDir_Simple(String path) {
        return LocalFsCreateDir.createDir(path);
    }


    /**
     * Inner, non-static class that holds no state of its own; uri() returns a new instance on each
     * call.
     */
    public class LocalPathPhoto_Uri {
        public String getPhotosBaseDir() {
            return AppTypicalPath.rootDirForPhotos() +"/driverWorksheet";
        }

        public String getPhotosDirPath_ByPerson(String jobId, String receivedTime, Mf955_PersonTypeAcronym personType) {
            String baseDir = getPhotosBaseDir();

            VcPhotosFile_Dir_Uri uriDir= new VcPhotosFile_Dir_Uri(baseDir, jobId, receivedTime);
            return uriDir.getPhotoDirPath(personType);
        }
    }

    public LocalPathPhoto_Uri uri() {
        return new LocalPathPhoto_Uri();
    }
}
