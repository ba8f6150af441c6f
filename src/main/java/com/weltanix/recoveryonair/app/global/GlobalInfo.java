/*
 * Holds app-wide state in static fields that any class can reach without passing references. It
 * also builds the version text for display.
 */
package com.weltanix.recoveryonair.app.global;

import android.content.pm.PackageManager;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.StaleQueueManager;
import com.weltanix.recoveryonair.app.global.byDisplay.AppStateByDisplay;
import com.weltanix.recoveryonair.app.tech.by_tech.appState.AppState;
import com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer.NewjobReminderBuzzerThread;
import com.weltanix.recoveryonair.framework.data.app.ver.GetAndroidAppVersion;

public class GlobalInfo {
    public static NewjobReminderBuzzerThread newjobReminderBuzzerThread;
    public static AppState appState = new AppState();

    /**
     * Created when this class is first loaded. The queue helpers add requests here, and
     * StaleRequestService reads its processor through this same static field.
     */
    public static StaleQueueManager staleQueueManager = new StaleQueueManager();


    public static AppStateByDisplay byDisplay = new AppStateByDisplay();


    public static String getAppVersionDisplayable(PackageManager packageManager, String packageName) {

        // Puts "v " in front of the version found for the package and adds a fixed label after it,
        // so only the version part can change between calls.
        return "v " + GetAndroidAppVersion.getAppVersion(packageManager, packageName) + " push notifications fix (2019-03-28 11:33)";
    }
}
