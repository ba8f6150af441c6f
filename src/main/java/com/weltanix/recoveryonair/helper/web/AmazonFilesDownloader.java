/*
 * Downloads objects from S3 into local files by handing each request to a TransferUtility that
 * TransferUtilityCreator builds once, when the instance is constructed.
 */
package com.weltanix.recoveryonair.helper.web;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import java.io.File;

public class AmazonFilesDownloader {

	private TransferUtility transferUtility;

	public AmazonFilesDownloader(Context appContext) {
		transferUtility = new TransferUtilityCreator().create(appContext);
	}

	/**
	 * downloadPath is the object key in the default bucket; the transfer runs asynchronously, and
	 * its progress and completion reach the caller only through listener.
	 */
	public void download(String downloadPath, File filepath, TransferListener listener) {
		transferUtility.download(downloadPath, filepath, listener);
	}

}
