/*
 * Maps a local signature file path to a source and destination pair. The destination directory is
 * the signature directory derived from the job's id and received time.
 */
package com.weltanix.recoveryonair.activity.met_form_955.sub.signature.upload;

import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.s3Remote.Form955_FilePath_Remote;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.signature.FormUpload_Util_Filename;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;

public class Form955_Signature_Util_Filename {
    public static FPathSrcAndDst_Var01 convert_LocalDisk_SignaturePath_SourceToDest(String sourceFilePath, StandardJobParams standardJobParams){
        return FormUpload_Util_Filename.convert_LocalDisk_FilePath_SourceToDest(
                sourceFilePath,
                prepareDestFileUriDir(standardJobParams)
        );
    }
    /**
     * A new remote path object is built on each call, so the directory reflects whatever job_id
     * and receieved_Time hold at that moment.
     */
    private static String prepareDestFileUriDir(StandardJobParams standardJobParams){
        Form955_FilePath_Remote f955_remotePath = new Form955_FilePath_Remote(
                standardJobParams.job_id,
                standardJobParams.receieved_Time
        );
        String destDir = f955_remotePath.dir_Signature();
        return destDir;
    }
}
