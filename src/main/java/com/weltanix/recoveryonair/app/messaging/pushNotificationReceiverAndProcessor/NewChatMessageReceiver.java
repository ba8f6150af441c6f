/*
 * Handles a new-chat-message broadcast by setting the unread flag in ChatUpdatesManager and
 * showing the new-message button in the menu given at construction, both on the activity's UI
 * thread.
 */
package com.weltanix.recoveryonair.app.messaging.pushNotificationReceiverAndProcessor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.weltanix.recoveryonair.app.messaging.updates.ChatUpdatesManager;
import com.weltanix.recoveryonair.app.ui.actionBar.ActionBarManager;

public class NewChatMessageReceiver extends BroadcastReceiver {

	private Activity activity;
	private Menu menu;
	
	public NewChatMessageReceiver(Activity activity, Menu menu) {
		this.activity = activity;
		this.menu = menu;
		}

	@Override
	public void onReceive(Context context, Intent intent) {


        // Has effect only on an ordered broadcast, where receivers of lower priority then no
        // longer get it.
        abortBroadcast();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ChatUpdatesManager.inst().setIsThereAreUnreadMessages(true);
                ActionBarManager.inst().utils.setNewChatMessageButtonVisible(menu, true);
            }
        };
        activity.runOnUiThread(runnable);


	}
}
