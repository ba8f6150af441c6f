/*
 * Receives the new-jobs broadcast, stops it from going further, and shows the new-jobs button in
 * the action bar of the activity and menu it was built with.
 */
package com.weltanix.recoveryonair.app.job.pushNotificationReceiverAndProcessor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.weltanix.recoveryonair.app.ui.actionBar.ActionBarManager;

public class NewJobsReceiver extends BroadcastReceiver {

    private Activity activity;
    private Menu menu;

    public NewJobsReceiver(Activity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // On an ordered broadcast this keeps receivers of lower priority from getting the same
        // intent.
        abortBroadcast();

        Runnable updateMenu = new Runnable() {
            @Override
            public void run() {
                ActionBarManager.inst().utils.setNewJobsAvailableButtonVisible(menu, true);
            }
        };

        // Menu changes must happen on the UI thread; if onReceive is already on that thread, the
        // runnable runs at once.
        activity.runOnUiThread(updateMenu);
    }
}
