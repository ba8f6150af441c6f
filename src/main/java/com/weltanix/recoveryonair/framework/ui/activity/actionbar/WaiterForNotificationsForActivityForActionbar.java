/*
 * Registers one broadcast receiver for a single intent action on the context given at
 * construction, and unregisters it again. Callers pair registerReceiver with unregisterReceiver on
 * the same instance, because the receiver, action and context stay fixed once the object is built.
 */
package com.weltanix.recoveryonair.framework.ui.activity.actionbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class WaiterForNotificationsForActivityForActionbar {

    private BroadcastReceiver receiver;
    private String filterAction;
    private Context activityContext;

    public WaiterForNotificationsForActivityForActionbar(Context activityContext, BroadcastReceiver receiver, String filterAction) {
        this.activityContext = activityContext;
        this.receiver = receiver;
        this.filterAction = filterAction;
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(filterAction);
        // Each call builds a fresh filter that holds only this one action.
        this.activityContext.registerReceiver(receiver, intentFilter);
    }

    public void unregisterReceiver() {
        this.activityContext.unregisterReceiver(receiver);
    }

}
