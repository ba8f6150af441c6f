package com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low;

import android.content.Context;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadToS3;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;

import java.io.File;

/**
 * Uploads one local file through UploadToS3 and reports the result to FileUploadedCallback.
 */
public class FormUploader_File {

    private Context applicationContext;
    private Context activityContext;

    private boolean needDeletingFileAfterUpload = false;


    public FormUploader_File(Context applicationContext, Context activityContext) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
    }

    public void setNeedDeletingFileAfterUpload(boolean needDeletingFileAfterUpload) {
        this.needDeletingFileAfterUpload = needDeletingFileAfterUpload;
    }


    public void uploadFile(Object fileId, FPathSrcAndDst_Var01 filePathSrcAndDst, FormUploader_File.FileUploadedCallback fileUploadedCallback) {
        FileAndDir_Var01 filePathSource = filePathSrcAndDst.filePathSource;
        FileAndDir_Var01 filePathDest = filePathSrcAndDst.filePathDest;

        // initialize transfer util
        UploadToS3 uploadToS3 = new UploadToS3();

        // get file to transfer
        final File theFile = new File(filePathSource.getFileFullPath());

        long estimatedFileSize = theFile.length();


        // The uploaded object takes the local file's name; only the directory comes from
        // filePathDest.
        String fileName = theFile.getName();
        TransferObserver tObserver = uploadToS3.uploadToS3(applicationContext, theFile, fileName, filePathDest.dirPath);

        tObserver.setTransferListener(new TransferListener() {
            // SUCCESSFUL END CALLBACK
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED reports success; every other state is ignored here.
                if (state == TransferState.COMPLETED) {
                    if (needDeletingFileAfterUpload) {
                        // Deletes only after success and before the caller is told; the result of
                        // delete is not checked.
                        theFile.delete();
                    }
                    fileUploadedCallback.onFileUploaded(fileId);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            }

            @Override
            public void onError(int id, Exception ex) {
                // show error to user
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                // The transfer id is passed on as uploadId.
                fileUploadedCallback.onError(fileId, id, ex);

            }

        });
    }




    /**
     * Only onFileUploaded must be implemented; the default onError does nothing.
     */
    static public abstract class FileUploadedCallback {
        public abstract void onFileUploaded(Object fileId);

        public void onError(Object fileId, int uploadId, Exception ex) {
        }
    }
}
