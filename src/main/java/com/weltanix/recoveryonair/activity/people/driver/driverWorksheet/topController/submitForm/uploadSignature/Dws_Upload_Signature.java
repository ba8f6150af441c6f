/*
 * Uploads one signature file from local disk to its remote signature location and tells the caller
 * the result. uploadSignature maps the local path to a source and destination pair through
 * Dws_Signature_Util_Filename. It then hands that pair to a new FormUploader_File_AppStateAware.
 * On success the caller receives the destination path; on failure it receives the status code and
 * exception after the uploader's own error handling runs.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.uploadSignature;

import android.content.Context;

import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.appStateAware.FormUploader_File_AppStateAware;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low.FormUploader_File;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;

public class Dws_Upload_Signature {
    private Context applicationContext;
    private Context activityContext;
    private StandardJobParams standardJobParams;

    public Dws_Upload_Signature(Context applicationContext, Context activityContext, StandardJobParams standardJobParams) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
        this.standardJobParams = standardJobParams;
    }

    /**
     * signatureStr is the signature's local disk file path, not the image data.
     */
    public void uploadSignature(String signatureStr, final FileUploadedCallback fileUploadedCallback) {
        // Final so the anonymous callback can return its destination part once the upload
        // succeeds.
        final FPathSrcAndDst_Var01 filePathSourceAndDest = convert_SignaturePath_SourceToDest(signatureStr);

        // A new app-state-aware uploader is built for every file.
        FormUploader_File_AppStateAware formUploader_file_appStateAware = new FormUploader_File_AppStateAware(applicationContext, activityContext);
        // The first argument is passed as null, so the callback's uploadedObj carries nothing the
        // caller uses.
        formUploader_file_appStateAware.uploadFile(null, filePathSourceAndDest, new FormUploader_File.FileUploadedCallback() {
            @Override
            public void onFileUploaded(Object uploadedObj) {
                // The caller receives the destination path computed before the upload, not
                // anything read from the upload result.
                fileUploadedCallback.onFileUploaded(filePathSourceAndDest.filePathDest);
            }

            @Override
            public void onError(Object uploadedObj, int statusCode, Exception e) {
                // The base class's error handling runs before the caller is told of the failure.
                super.onError(uploadedObj, statusCode, e);
                // Dws_Submit_Signatures counts a failure as done, so the other keys still go out.
                fileUploadedCallback.onError(statusCode, e);
            }
        });
    }

    /**
     * Depends on standardJobParams, so every file goes under the same job's signature directory.
     */
    public FPathSrcAndDst_Var01 convert_SignaturePath_SourceToDest(String local_Disk_Signature_Path) {
        FPathSrcAndDst_Var01 destFilenameAndPath = Dws_Signature_Util_Filename.convert_LocalDisk_SignaturePath_SourceToDest(local_Disk_Signature_Path, standardJobParams);
        return destFilenameAndPath;
    }


    /**
     * Only the success method must be written by callers. onError is optional and ignores the
     * error unless it is overridden.
     */
    public static abstract class FileUploadedCallback {

        public abstract void onFileUploaded(FileAndDir_Var01 fileAndDir_var01);

        public void onError(int statusCode, Exception e) {
            // default empty
        }
    }

}
