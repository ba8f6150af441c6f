/*
 * Gets a GCM registration id for this device and reports it to the backend, along with authToken
 * and mechanic_ref. registerToPushNotifications reuses an id cached in private shared preferences,
 * but only if it was stored under the current app version code. Otherwise it registers with GCM on
 * a background AsyncTask, sends the new id and caches it. The backend call runs in TheDataSender,
 * which shows the outcome as a toast. appContext, authToken and mechanic_ref must be set before
 * registerToPushNotifications is called.
 */
package com.weltanix.recoveryonair.pushNotification.acquire;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNtGetRegistrationId {
	public final static String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	static final String TAG = "thedebug";

	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	GoogleCloudMessaging gcm;
	AtomicInteger msgId = new AtomicInteger();
	String regid;

	public String mechanic_ref;
	public String authToken;
	public Context appContext;

	public void registerToPushNotifications() {
		regid = getRegistrationId_WhichWasStoredPreviously(appContext);
		// An empty string covers both "nothing cached" and "cached under another app version";
		// either way a fresh registration is made.
		if (regid.isEmpty()) {
			registerInBackground();
		}
		else {
			sendRegistrationIdToBackend(regid);
		}
	}

	private String getRegistrationId_WhichWasStoredPreviously(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// Check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		// A missing stored version reads as Integer.MIN_VALUE, which never equals a real
		// versionCode, so the cached id is dropped.
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}



	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					// The GoogleCloudMessaging instance is created on first use and kept in gcm
					// for later registrations.
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(appContext);
					}
					// register blocks on the network, which is why it runs in doInBackground. On
					// IOException the id is neither sent nor stored, so the next call to
					// registerToPushNotifications tries again.
					regid = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regid;

					sendRegistrationIdToBackend(regid);

					// Persist the regID - no need to register again.
					storeRegistrationId(appContext, regid);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
			}
		}.execute(null, null, null);
	}

	/**
	 * The id is saved together with the current versionCode, so an app update invalidates it on
	 * the next lookup.
	 */
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private SharedPreferences getGcmPreferences(Context context) {
		// The registration ID is persisted in shared preferences.
		return context.getSharedPreferences("recoveryonair", Context.MODE_PRIVATE);
	}



	private void sendRegistrationIdToBackend(String id) {
		// The request is a GET to apiUrlBase plus /googleGcm/tellGcmRegistrationId.php, with
		// authToken, mechanic_ref and registration_id added as query arguments by UrlHelper.
		String apiUrlBase = GlobalInfo.appState.config.backend.apiUrlBase;
		String urlString = apiUrlBase + "/googleGcm/tellGcmRegistrationId.php";
		UrlHelper urlHelper = new UrlHelper();
		urlHelper.setUrl(urlString);
		urlHelper.addArg("authToken", authToken);
		urlHelper.addArg("mechanic_ref", mechanic_ref);
		urlHelper.addArg("registration_id", id);

		String fullUrl = urlHelper.generateFullUrl();
		final PushNtGetRegistrationId.TheDataSender sender = new PushNtGetRegistrationId.TheDataSender();
		sender.execute(new String[]{fullUrl});


	}

	/**
	 * Calls the backend off the main thread. isOk is true only when the JSON reply
	 * has ok == 1. It stays false when there is no reply, the JSON is bad, or "ok" is missing.
	 */
	private class TheDataSender extends AsyncTask<String, Void, Void> {
		private boolean isOk;

		@Override
		protected void onPostExecute(Void resultString) {
			super.onPostExecute(resultString);
			// onPostExecute runs on the main thread after doInBackground has finished, so it reads
			// the final isOk. For example, a reply of {"ok":1} shows "OK", and {"ok":0} shows
			// "failed".
			Toast.makeText(appContext, "Registering for push notifications: " + (this.isOk ? "OK" : "failed"), Toast.LENGTH_LONG).show();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			String url = arg0[0];

			ServiceHandler sh = new ServiceHandler();
			// The response can be null when the call fails; that case is handled below by logging
			// an error and leaving isOk false.
			String resp = sh.makeServiceCall(url, ServiceHandler.GET)
					.getResponse();

			LogActivityContents.inst().append("[sendRegistrationIdToBackend] resp: " + resp);

			Log.d("Response: ", "> " + resp);
			if (resp != null) {
				JSONObject responseNode;
				try {
					responseNode = new JSONObject(resp);
					int ok = responseNode.getInt("ok");
					if (ok == 1) {
						isOk = true;
					}
					else {
						isOk = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}
			return null;
		}
	}
}
