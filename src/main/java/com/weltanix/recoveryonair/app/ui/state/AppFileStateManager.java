/*
 * Saves the login profile and AWS credential fields of GlobalInfo.appState to the app's private
 * "recoveryonair" SharedPreferences, and loads them back. saveAppState copies the shared global
 * fields out. readAppState copies them back in and returns mechanic_ref. eraseAppState overwrites
 * each stored key with an empty string or false. All three go through getAppPreferences, and
 * writes use apply(), so they are committed to disk asynchronously.
 */
package com.weltanix.recoveryonair.app.ui.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltanix.recoveryonair.app.global.GlobalInfo;

public class AppFileStateManager {

    /**
     * Returns a new instance on every call; the class holds no fields, so any instance behaves the
     * same.
     */
    public static AppFileStateManager inst(){
        return new AppFileStateManager();
    }

    /**
     * Keys are overwritten with "" instead of removed, so a later readAppState finds a non-null
     * access key, loads the empty values and returns "".
     */
    public void eraseAppState(Context context) {
        final SharedPreferences prefs = getAppPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("mechanic_ref", "");
        editor.putString("authToken", "");
        editor.putString("mechanic_name", "");
        editor.putBoolean("allow_photo_upload", false);

        editor.putString("[app] aws_access_key", "");
        editor.putString("[app] aws_secret_key", "");

        editor.apply();
    }

    public void saveAppState(Context context) {
        final SharedPreferences prefs = getAppPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("mechanic_ref", GlobalInfo.appState.authAndProfile.mechanic_ref);
        editor.putString("authToken", GlobalInfo.appState.authAndProfile.authToken);
        editor.putString("mechanic_name", GlobalInfo.appState.authAndProfile.mechanic_name);
        editor.putBoolean("allow_photo_upload", GlobalInfo.appState.authAndProfile.allow_photo_upload);

        editor.putString("[app] aws_access_key", GlobalInfo.appState.awsCredentials.aws_access_key);
        editor.putString("[app] aws_secret_key", GlobalInfo.appState.awsCredentials.aws_secret_key);

        editor.apply();
    }

    public String readAppState(Context context) {
        final SharedPreferences prefs = getAppPreferences(context);

        // The null default marks "never saved": if the key is absent, the method returns "" and
        // leaves the global state untouched.
        String aws_access_key = prefs.getString("[app] aws_access_key", null);
        if (aws_access_key == null){
            return "";
        }

        GlobalInfo.appState.authAndProfile.mechanic_ref = prefs.getString("mechanic_ref", "");
        GlobalInfo.appState.authAndProfile.authToken = prefs.getString("authToken", "");
        GlobalInfo.appState.authAndProfile.mechanic_name = prefs.getString("mechanic_name", "");
        GlobalInfo.appState.authAndProfile.allow_photo_upload = prefs.getBoolean("allow_photo_upload", false);

        // The access key is known to be non-null here, but the secret key can still come back null
        // if only the access key was stored.
        GlobalInfo.appState.awsCredentials.aws_access_key = prefs.getString("[app] aws_access_key", null);
        GlobalInfo.appState.awsCredentials.aws_secret_key = prefs.getString("[app] aws_secret_key", null);

        return GlobalInfo.appState.authAndProfile.mechanic_ref;
    }


    /**
     * @return Application's {@code SharedPreferences}.
     */
    public SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(
                "recoveryonair",
                Context.MODE_PRIVATE);
    }

}
