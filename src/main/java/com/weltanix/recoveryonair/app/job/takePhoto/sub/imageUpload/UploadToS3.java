/*
 * Builds S3 clients and transfer utilities from the app configuration, starts uploads of files
 * under a directory key with a WebP content type, and cancels transfers by id. MyAwsCredentials
 * reads the access key and secret from the global app state whenever the SDK calls its getters.
 * The endpoint comes from the storage config when a client is built. Both must be loaded before
 * createTransferUtility or createS3Client is called.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadToS3 {


    public static String bucket = "rubix-recovery";
    public static String destDir = "job/photo";

    /**
     * Each call builds a fresh client and TransferUtility.
     */
    public TransferUtility createTransferUtility(Context context) {

        AmazonS3 s3 = createS3Client();

        return new TransferUtility(s3, context);
    }

    /**
     * The S3 client for the configured storage endpoint, with path-style access.
     */
    public static AmazonS3Client createS3Client() {
        AmazonS3Client s3 = new AmazonS3Client(new MyAwsCredentials());
        // The region is set first and the explicit endpoint after it; path-style access puts the
        // bucket in the URL path instead of the host name.
        s3.setRegion(Region.getRegion(Regions.EU_WEST_1));
        s3.setEndpoint(GlobalInfo.appState.config.storage.s3Endpoint);
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return s3;
    }

    /**
     * The key joins the directory and name with a slash, e.g. "job/photo" and "a.webp" give
     * "job/photo/a.webp". The content type is always image/webp, whatever the file holds, and the
     * returned observer tracks the upload's state and progress.
     */
    public TransferObserver uploadToS3(Context context, File file, String fileName, String dirName) {

        // Create Transfer Utility for S3
        TransferUtility transferUt = createTransferUtility(context);

        // keyName = s3 file path: directoryName + "/" + fileName
        String keyName = dirName + "/" + fileName;

        ObjectMetadata obj = s3Metadata_ContentType_ImageWebp();

        TransferObserver transferObserver = transferUt.upload(bucket,
                keyName,
                file,
                obj
        );
        return transferObserver;
    }

    private ObjectMetadata s3Metadata_ContentType_ImageWebp() {
        ObjectMetadata obj = new ObjectMetadata();
        String contentType = "image/webp";
        obj.setContentType(contentType);
        return obj;
    }

    private ObjectMetadata s3Metadata_ContentType_ImagePng() {
        ObjectMetadata obj = new ObjectMetadata();
        String contentType = "image/png";
        obj.setContentType(contentType);
        return obj;
    }


    /**
     * Cancels each transfer by its observer id through a newly built TransferUtility.
     */
    public void cancelUpload(Context context, HashMap<Integer, TransferObserver> transferObservers) {

        TransferUtility transferUtility = createTransferUtility(context);

        for (Map.Entry<Integer, TransferObserver> entry : transferObservers.entrySet()) {
            int elementIndex = entry.getKey();
            TransferObserver transferObserver = entry.getValue();
            transferUtility.cancel(transferObserver.getId());
        }
    }


    public static class MyAwsCredentials implements AWSCredentials {

        @Override
        public String getAWSAccessKeyId() {
            return GlobalInfo.appState.awsCredentials.aws_access_key;
        }

        @Override
        public String getAWSSecretKey() {
            return GlobalInfo.appState.awsCredentials.aws_secret_key;
        }

    }
}
