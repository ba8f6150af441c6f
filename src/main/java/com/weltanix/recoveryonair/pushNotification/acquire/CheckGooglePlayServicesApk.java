/*
 * Checks whether Google Play services is usable and returns a code. 0 means it is available. 1
 * means the problem is user-recoverable, and a dialog offering the fix is shown. 2 means the
 * device is unsupported, and a toast says so. Both failure paths also write the result code to the
 * app log.
 */
package com.weltanix.recoveryonair.pushNotification.acquire;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;

// simple helper class for google services apk checking
public class CheckGooglePlayServicesApk {
	/**
	 * Request code given to the error dialog; the dialog's outcome comes back to the activity
	 * under this code.
	 */
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	static public int checkPlayServices(Activity activity) {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (resultCode == ConnectionResult.SUCCESS) {
			return 0;
		}
		else if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
			LogActivityContents.inst().append("[CheckGooglePlayServicesApk] problem. proposing user to install service. resultCode: " + resultCode);
			GooglePlayServicesUtil.getErrorDialog(resultCode, activity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			return 1;
		}
		else {
			LogActivityContents.inst().append("[CheckGooglePlayServicesApk] problem resultCode: " + resultCode);
			Toast t = Toast.makeText(activity.getApplicationContext(), "Problem: Device is not supported, resultCode: " + resultCode, Toast.LENGTH_LONG);
			t.show();
			return 2;
		}
	}

}
