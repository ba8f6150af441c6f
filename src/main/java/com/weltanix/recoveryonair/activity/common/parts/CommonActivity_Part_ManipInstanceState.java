/*
 * Static helpers that copy four auth and profile fields of GlobalInfo.appState.authAndProfile into
 * a saved-state bundle and back. Restoring also gives the toast helper and the logger the
 * application context before anything is logged.
 */
package com.weltanix.recoveryonair.activity.common.parts;

import android.content.Context;
import android.os.Bundle;

import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.sys.debug.log.LogMain.LogMain;

public class CommonActivity_Part_ManipInstanceState {
    public static void onSaveInstanceState_Low (final Bundle outState, final String className){
        // The bundle keys written here must match the keys read in onRestoreInstanceState_Low.
        outState.putString("mechanic_ref", GlobalInfo.appState.authAndProfile.mechanic_ref);
        outState.putString("authToken", GlobalInfo.appState.authAndProfile.authToken);
        outState.putString("mechanic_name", GlobalInfo.appState.authAndProfile.mechanic_name);
        outState.putBoolean("allow_photo_upload", GlobalInfo.appState.authAndProfile.allow_photo_upload);

        LogMain.inst().debug(className+" onSaveInstanceState_Low");
    }

    public static void onRestoreInstanceState_Low(final Context context, final Bundle savedInstanceState, final String who, final String className){
        // The context setup comes first because the debug call below goes through LogMain.
        GlobalInfo.byDisplay.anyDisplay.showToastOnAnyActivityFromAnyThread.setApplicationContext(context);
        LogMain.inst().setup(context);
        LogMain.inst().debug(className+" onRestoreInstanceState_Low {}", savedInstanceState);

        // A missing key gives null for the string fields and false for allow_photo_upload.
        GlobalInfo.appState.authAndProfile.mechanic_ref = savedInstanceState.getString("mechanic_ref");
        // The token goes through its setter, while the other three fields are assigned directly.
        GlobalInfo.appState.authAndProfile.setAuthToken(savedInstanceState.getString("authToken"));
        GlobalInfo.appState.authAndProfile.mechanic_name = savedInstanceState.getString("mechanic_name");
        GlobalInfo.appState.authAndProfile.allow_photo_upload = savedInstanceState.getBoolean("allow_photo_upload");

        LogActivityContents.inst().append("who: "+who+", "+className+"  [onRestoreInstanceState_Low] restoring "+ GlobalInfo.appState.authAndProfile.mechanic_ref);
    }

}
