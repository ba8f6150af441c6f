/*
 * Shared helper that activities call from their options menu callbacks: it inflates R.menu.main,
 * maps a tapped item id to the screen to start, and through Utils shows or hides the two news
 * buttons.
 */
package com.weltanix.recoveryonair.app.ui.actionBar;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivity;
import com.weltanix.recoveryonair.activity.sys.debug.staleNetworking.StaleNetworkingStateActivity;
import com.weltanix.recoveryonair.app.job.ui.activity.ReloadLiveJobsActivity;
import com.weltanix.recoveryonair.app.messaging.ui.activity.ReloadMessagingActivity;

/**
 * Owns the items of R.menu.main: the new-jobs and new-chat buttons (hidden until news arrive) and
 * the debug screens.
 */
public class ActionBarManager {

    private static ActionBarManager self;

    /**
     * Created on the first call and then kept for the whole process.
     */
    public static ActionBarManager inst() {
        if (self == null) self = new ActionBarManager();
        return self;
    }

    public Utils utils = new Utils();

    /**
     * Returning true lets Android show the inflated menu.
     */
    public boolean onCreateOptionsMenu(MenuInflater menuInflater, Menu menu) {
        menuInflater.inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Opens the screen of the tapped item; returns false for items it does not own.
     */
    public boolean onOptionsItemSelected(Activity activity, MenuItem item) {
        int id = item.getItemId();
        Class<?> next;

        if (id == R.id.action_new_jobs) {
            next = ReloadLiveJobsActivity.class;
        } else if (id == R.id.action_new_chat) {
            next = ReloadMessagingActivity.class;
        } else if (id == R.id.action_log) {
            next = LogActivity.class;
        } else if (id == R.id.action_stale_queue) {
            next = StaleNetworkingStateActivity.class;
        } else {
            // False lets the calling activity hand the item to its own or the default handling.
            return false;
        }

        // The intent carries no extras and the current activity is not finished, so Back returns
        // to it.
        activity.startActivity(new Intent(activity, next));
        return true;
    }

    public static class Utils {

        /**
         * menu must already hold the R.menu.main items: findItem returns null otherwise, and
         * setVisible then throws NullPointerException.
         */
        public void setNewJobsAvailableButtonVisible(Menu menu, boolean visible) {
            menu.findItem(R.id.action_new_jobs).setVisible(visible);
        }

        public void setNewChatMessageButtonVisible(Menu menu, boolean visible) {
            menu.findItem(R.id.action_new_chat).setVisible(visible);
        }
    }
}
