/*
 * Deletes photos on a background thread, so removePhotos returns before any deletion is done. For
 * each entry, the value is the object key removed from the S3 bucket and the map key is a local
 * file path deleted afterwards.
 */
package com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.man.submit.remove;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.DeleteObjectRequest;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadToS3;

import java.io.File;
import java.util.Map;

public class RemovePhotosFromS3 {
    public static void removePhotos(final Map<String, String> photosKeys) {
        Runnable abortRequest = new Runnable() {
            @Override
            public void run() {
                AmazonS3 s3 = UploadToS3.createS3Client();
                for (Map.Entry<String, String> keys : photosKeys.entrySet()) {
                    try{
                        s3.deleteObject(new DeleteObjectRequest(UploadToS3.bucket,keys.getValue()));
                        // The local file is deleted only when the remote delete returns normally.
                        // An AmazonClientException skips the local delete for that entry, and the
                        // loop moves on to the next entry.
                        new File(keys.getKey()).delete();
                    }
                    catch (AmazonClientException e){
                        e.printStackTrace();
                    }
                }
            }
        };
        Thread removePhotoTh = new Thread(abortRequest);
        removePhotoTh.start();
    }
}
