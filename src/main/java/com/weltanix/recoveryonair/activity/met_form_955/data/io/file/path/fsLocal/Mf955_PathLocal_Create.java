/*
 * Builds the local directory path of a form 955 job, or of one file-type subdirectory under it,
 * through Mf955_PathLocal_Uri, and then creates that directory with LocalFsCreateDir.
 * generateJobDirWithType returns the typed subdirectory as a File, and createJobDir returns the
 * job directory as a path string.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal;

import com.weltanix.recoveryonair.framework.data.file.localFs.create.LocalFsCreateDir;

import java.io.File;

public class Mf955_PathLocal_Create {
    public static File generateJobDirWithType(String receivedTime, String jobId, String type) {
        Mf955_PathLocal_Uri mf955_pathLocalUri = new Mf955_PathLocal_Uri(jobId,receivedTime);
        String pathToDir = mf955_pathLocalUri.dirForJob_WithFileType(type);
        LocalFsCreateDir.createDir(pathToDir);
        return new File(pathToDir);
    }

    public static String createJobDir(String receivedTime, String jobId) {
        Mf955_PathLocal_Uri mf955_pathLocal_uri = new Mf955_PathLocal_Uri(jobId,receivedTime);
        String jobDir = mf955_pathLocal_uri.dirForJob();
        LocalFsCreateDir.createDir(jobDir);
        return jobDir;
    }
}
