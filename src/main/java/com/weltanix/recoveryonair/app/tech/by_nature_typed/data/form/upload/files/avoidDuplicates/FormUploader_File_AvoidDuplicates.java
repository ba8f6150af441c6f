package com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates;

import android.content.Context;

import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.uploadingProgress.canBeNull.FnamesBeingUploaded_Nullable_ThreadSafe;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low.FormUploader_File;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;
import com.weltanix.recoveryonair.framework.sys.debug.log.LogMain.LogMain;

/**
 * Wraps FormUploader_File so that a destination path already in the list is rejected instead of
 * being uploaded a second time.
 */
public class FormUploader_File_AvoidDuplicates {
    private Context applicationContext;
    private Context activityContext;

    private boolean needDeletingFileAfterUpload = false;

    private FnamesBeingUploaded_Nullable_ThreadSafe filenamesBeingUploaded_AntiDup_ThreadSafe = new FnamesBeingUploaded_Nullable_ThreadSafe();


    /**
     * Called from the constructor before subclass fields are initialised, so overrides must not
     * rely on their own instance fields.
     */
    protected void configurePre(){

    }

    public void setAntiDupList(FnamesBeingUploaded_Nullable_ThreadSafe filenamesBeingUploaded_AntiDup_ThreadSafe) {
        this.filenamesBeingUploaded_AntiDup_ThreadSafe = filenamesBeingUploaded_AntiDup_ThreadSafe;
    }

    public FormUploader_File_AvoidDuplicates(Context applicationContext, Context activityContext) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
        configurePre();
    }

    public void setNeedDeletingFileAfterUpload(boolean needDeletingFileAfterUpload) {
        this.needDeletingFileAfterUpload = needDeletingFileAfterUpload;
    }


    public void uploadFile(Object fileId, FPathSrcAndDst_Var01 filePathSrcAndDst, FormUploader_File.FileUploadedCallback fileUploadedCallback) {
        FileAndDir_Var01 filePathDest = filePathSrcAndDst.filePathDest;
        // The key is the destination, e.g. dir "forms" and file "a.jpg" give "forms/a.jpg";
        // different sources aimed at the same remote name share one key.
        String antiDup_ObjectKey = filePathDest.dirPath+"/"+filePathDest.fileName;


        {
            // CHECK FOR DUPLICATES //
            if (filenamesBeingUploaded_AntiDup_ThreadSafe.contains(antiDup_ObjectKey)) {
                String err = "Skipping file, because already being uploaded: "+antiDup_ObjectKey;

                LogMain.inst().debug("[FormUploader_File_AvoidDuplicates.uploadFile] "+err);
                // A rejected duplicate is reported to the caller with upload id 1.
                fileUploadedCallback.onError(fileId, 1, new RuntimeException(err));
                return;
            } else {
                filenamesBeingUploaded_AntiDup_ThreadSafe.add(antiDup_ObjectKey);
            }
        }


        // Each call gets a fresh uploader, so the delete flag set at call time applies to this
        // upload.
        FormUploader_File fileUploader = new FormUploader_File(applicationContext, activityContext);
        fileUploader.setNeedDeletingFileAfterUpload(needDeletingFileAfterUpload);

        // Both the success and error paths remove the key; otherwise that destination would stay
        // blocked for as long as the list lives.
        fileUploader.uploadFile(fileId, filePathSrcAndDst, new FormUploader_File.FileUploadedCallback() {
            @Override
            public void onFileUploaded(Object fileId) {
                filenamesBeingUploaded_AntiDup_ThreadSafe.remove(antiDup_ObjectKey);
                fileUploadedCallback.onFileUploaded(fileId);
            }

            @Override
            public void onError(Object fileId, int uploadId, Exception ex) {
                super.onError(fileId, uploadId, ex);
                filenamesBeingUploaded_AntiDup_ThreadSafe.remove(antiDup_ObjectKey);
                fileUploadedCallback.onError(fileId, uploadId, ex);
            }
        });

    }

}
