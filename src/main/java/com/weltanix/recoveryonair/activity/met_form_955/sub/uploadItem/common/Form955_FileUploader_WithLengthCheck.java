/*
 * Uploads a local file to S3 and then checks the uploaded copy's length before reporting success.
 * uploadFile starts the transfer through UploadToS3 and listens for state changes. When the
 * transfer completes, it asks RetrieveFileLength for the remote file's Content-Length. The local
 * file is deleted only when that length equals the local size and deletion was requested. The
 * caller's callback is then invoked with the original id.
 */
package com.weltanix.recoveryonair.activity.met_form_955.sub.uploadItem.common;

import android.content.Context;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.weltanix.recoveryonair.activity.met_form_955.sub.uploadItem.common.recheckUloadedFileLength.RetrieveFileLength;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadToS3;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low.FormUploader_File;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;

import java.io.File;

public class Form955_FileUploader_WithLengthCheck {
    private Context applicationContext;
    private Context activityContext;
    /**
     * Read only when the length check finishes, so a value set after uploadFile still applies to a
     * transfer in progress; defaults to keeping the local file.
     */
    private boolean needDeletingFileAfterUpload = false;

    public Form955_FileUploader_WithLengthCheck(Context applicationContext, Context activityContext) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
    }

    public void setNeedDeletingFileAfterUpload(boolean needDeletingFileAfterUpload) {
        this.needDeletingFileAfterUpload = needDeletingFileAfterUpload;
    }

    /**
     * fileId is not used for the upload itself and is handed back unchanged to the callback. The
     * destination's full path is later used for the length request.
     */
    public void uploadFile(final Object fileId, FPathSrcAndDst_Var01 filePathSrcDstAndId, final FormUploader_File.FileUploadedCallback fileUploadedCallback) {

        FileAndDir_Var01 filePathSource = filePathSrcDstAndId.filePathSource;
        final FileAndDir_Var01 filePathDest = filePathSrcDstAndId.filePathDest;

        UploadToS3 uploader = new UploadToS3();
        final File theFile = new File(filePathSource.getFileFullPath());
        // Captured before the transfer so the check compares against the size that was sent: a
        // 20480-byte local file passes only if the server reports 20480. File.length() returns 0
        // for a missing file.
        final long fileLength = theFile.length();
        TransferObserver transferObserver =
                uploader.uploadToS3(applicationContext, theFile, theFile.getName(), filePathDest.dirPath);
        transferObserver.setTransferListener(new TransferListener(){
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    RetrieveFileLength file = new RetrieveFileLength(new RetrieveFileLength.AsyncResponse() {
                        @Override
                        public void processFinish(long outputLength) {
                            // Delete the local file only when the uploaded length matches
                            if (outputLength == fileLength && needDeletingFileAfterUpload)
                                theFile.delete();
                            // Runs whether or not the lengths matched, including when the length
                            // is unknown (-1), so the callback alone does not reveal a mismatch.
                            fileUploadedCallback.onFileUploaded(fileId);
                        }
                    });
                    // The destination full path is appended to the configured files base URL
                    // inside RetrieveFileLength.
                    file.execute(filePathDest.getFileFullPath());
                }
            }
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Do nothing
            }
            @Override
            public void onError(int id, Exception ex) {
                // On error only a toast is shown; the callback is not invoked on this path.
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
