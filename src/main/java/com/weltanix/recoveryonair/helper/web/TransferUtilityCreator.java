/*
 * Builds an S3 TransferUtility tied to the app context, using the client and bucket that
 * UploadToS3 provides, so downloads read from the same bucket that uploads write to.
 */
package com.weltanix.recoveryonair.helper.web;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadToS3;

public class TransferUtilityCreator {

	public TransferUtility create(Context appContext) {
		AmazonS3Client amazonS3Client = UploadToS3.createS3Client();

		// Setting defaultBucket lets callers pass only an object key, as
		// AmazonFilesDownloader.download does.
		return TransferUtility.builder()
				.defaultBucket(UploadToS3.bucket)
				.context(appContext)
				.s3Client(amazonS3Client)
				.build();
	}

}
