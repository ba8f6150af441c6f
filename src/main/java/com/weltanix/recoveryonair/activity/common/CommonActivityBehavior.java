/*
 * Per-activity helper that listens for new-job and new-chat-message broadcasts while the activity
 * is in the foreground and shows the matching action bar buttons. The two waiters are created only
 * in onCreateOptionsMenu. Until then they are null, and onResume and onPause skip them. Menu item
 * clicks are passed on to the shared ActionBarManager.
 */
package com.weltanix.recoveryonair.activity.common;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.job.pushNotificationReceiverAndProcessor.NewJobsReceiver;
import com.weltanix.recoveryonair.app.messaging.pushNotificationReceiverAndProcessor.NewChatMessageReceiver;
import com.weltanix.recoveryonair.app.messaging.updates.ChatUpdatesManager;
import com.weltanix.recoveryonair.app.ui.actionBar.ActionBarManager;
import com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer.ThereAreUnreadJobsChecker;
import com.weltanix.recoveryonair.framework.ui.activity.actionbar.WaiterForNotificationsForActivityForActionbar;
import com.weltanix.recoveryonair.wakeState.WakeManager;

public class CommonActivityBehavior {
    /**
     * This activity's lifecycle drives the object, and it is used for the receivers, menu
     * inflation and item handling.
     */
    private Activity activity;
    /**
     * This stays null until the options menu is created, and it wraps the receiver for the
     * newJobsAvailable_action broadcast.
     */
    private WaiterForNotificationsForActivityForActionbar newJobsNotificationWaiter;
    private WaiterForNotificationsForActivityForActionbar newChatMessageNotificationWaiter;

    // ======================================================= METHODS
    public CommonActivityBehavior(Activity activity) {
        this.activity = activity;
    }

    public void onPause() {
        // Receivers are detached while paused so that no broadcast changes the menu of a paused
        // activity, and the null checks cover a pause before the menu was built.
        if (newJobsNotificationWaiter != null)
            newJobsNotificationWaiter.unregisterReceiver();

        if (newChatMessageNotificationWaiter != null)
            newChatMessageNotificationWaiter.unregisterReceiver();
    }

    public void onResume(){
        // The wake manager is notified on every resume, whether or not the menu exists yet.
        WakeManager.singleton().onResume();

        // Waiters still null at this point are not registered here, because onCreateOptionsMenu
        // registers them itself when it creates them.
        if (newJobsNotificationWaiter != null)
            newJobsNotificationWaiter.registerReceiver();

        if (newChatMessageNotificationWaiter != null)
            newChatMessageNotificationWaiter.registerReceiver();
    }

    public void onCreateOptionsMenu(Menu menu) {
          // newJobsAvailabe listener
        NewJobsReceiver newJobsReceiver = new NewJobsReceiver(activity, menu);
        newJobsNotificationWaiter = new WaiterForNotificationsForActivityForActionbar(activity, newJobsReceiver, "newJobsAvailable_action");
        // It is registered at once instead of waiting for the next onResume, since this method can
        // run after the activity has already resumed.
        newJobsNotificationWaiter.registerReceiver();

        // chatMessages listener
        NewChatMessageReceiver newChatMessageReceiver = new NewChatMessageReceiver(activity, menu);
        newChatMessageNotificationWaiter = new WaiterForNotificationsForActivityForActionbar(activity, newChatMessageReceiver, "newChatMessage_action");
        newChatMessageNotificationWaiter.registerReceiver();

        // Inflation comes after the receivers are built but before the visibility checks, which
        // need the menu items to exist.
        activity.getMenuInflater().inflate(R.menu.main, menu);

        // Broadcasts only update the buttons from now on, so the current unread-job and
        // chat-update state is applied here directly.
        if (ThereAreUnreadJobsChecker.inst().isThereUnreadJobs()) {
            ActionBarManager.inst().utils.setNewJobsAvailableButtonVisible(menu, true);
        }

        if(ChatUpdatesManager.inst().isUpdateExists()){
            ActionBarManager.inst().utils.setNewChatMessageButtonVisible(menu, true);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // True means ActionBarManager handled the item and the activity does no further handling.
        return ActionBarManager.inst().onOptionsItemSelected(activity, item);
    }
}
