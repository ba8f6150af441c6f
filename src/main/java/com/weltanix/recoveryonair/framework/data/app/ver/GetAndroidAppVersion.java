package com.weltanix.recoveryonair.framework.data.app.ver;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's versionName (not the int versionCode).
 */
public class GetAndroidAppVersion {

	public static String getAppVersion(Context context) {
		return getAppVersion(context.getPackageManager(), context.getPackageName());
	}

	public static String getAppVersion(PackageManager packageManager, String packageName) {
		try {
			return packageManager.getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
