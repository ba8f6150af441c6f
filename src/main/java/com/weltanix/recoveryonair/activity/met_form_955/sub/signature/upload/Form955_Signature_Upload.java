/*
 * Uploads a saved signature image for one job. The local path is mapped to a source and
 * destination pair using the job parameters kept since construction. That pair is then given to a
 * new app-state-aware uploader along with the callback. The activity context is used for the error
 * toast, and both contexts are passed to the uploader.
 */
package com.weltanix.recoveryonair.activity.met_form_955.sub.signature.upload;

import android.content.Context;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.appStateAware.FormUploader_File_AppStateAware;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low.FormUploader_File;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;

public class Form955_Signature_Upload {
    private StandardJobParams standardJobParams;

    private Context applicationContext;
    private Context activityContext;

    public Form955_Signature_Upload(Context applicationContext, Context activityContext,
                                    StandardJobParams standardJobParams) {
        this.activityContext = activityContext;
        this.applicationContext = applicationContext;
        this.standardJobParams = standardJobParams;
    }

    // Entry point
    public void uploadSignature(String signatureUri, FormUploader_File.FileUploadedCallback callback){
        // Paths shorter than five characters, including an empty string, count as missing: the
        // user sees a long toast and the callback is never called. A null path throws
        // NullPointerException here.
        if (signatureUri.length()<5){
            Toast.makeText(
                    activityContext,
                    "Signature and data upload to server failed, please re-sign and try again",
                    Toast.LENGTH_LONG
            ).show();

        } else {
            FPathSrcAndDst_Var01 paths = convert_SignaturePath_SourceToDest(signatureUri);

            // A new uploader is built on each call, and its first argument is passed as null.
            new FormUploader_File_AppStateAware(
                    applicationContext, activityContext
            ).uploadFile(null, paths, callback);
        }
    }

    // Helper method
    public FPathSrcAndDst_Var01 convert_SignaturePath_SourceToDest(String sourceFilePath){
        FPathSrcAndDst_Var01 paths = Form955_Signature_Util_Filename.convert_LocalDisk_SignaturePath_SourceToDest(sourceFilePath, standardJobParams);

        return paths;
    }
}
