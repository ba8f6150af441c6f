/*
 * Turns the local disk path of a signature file into a source and destination pair for upload. The
 * destination directory is the job's signature directory from Dws_FilePathGen, keyed by job id and
 * received time. FormUpload_Util_Filename then joins the local path with that directory.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.uploadSignature;

import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.filePath.remote.Dws_FilePathGen;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.signature.FormUpload_Util_Filename;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;

public class Dws_Signature_Util_Filename {

    public static final String REMOTE_FILE_PATH_TEMPLATE = "people/driver/form/driverWorksheet/%s";

    /**
     * Resolves the per-job destination directory first and lets FormUpload_Util_Filename derive
     * the remote file location from the local file path and that directory.
     */
    public static FPathSrcAndDst_Var01 convert_LocalDisk_SignaturePath_SourceToDest(String local_Disk_Signature_Path, StandardJobParams standardJobParams) {
        String destFileUriDir = prepareDestFileUriDir(standardJobParams);
        FPathSrcAndDst_Var01 pathSrcAndDst = FormUpload_Util_Filename.convert_LocalDisk_FilePath_SourceToDest(local_Disk_Signature_Path, destFileUriDir);
        return pathSrcAndDst;
    }

    /**
     * A new generator is built on each call, so the result follows the current job_id and
     * receieved_Time values of the given parameters.
     */
    public static String prepareDestFileUriDir(StandardJobParams standardJobParams) {
        return new Dws_FilePathGen(standardJobParams.job_id, standardJobParams.receieved_Time).dir_Full_Signature();
    }


}
