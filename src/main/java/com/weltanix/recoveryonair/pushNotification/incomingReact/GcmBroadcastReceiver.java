package com.weltanix.recoveryonair.pushNotification.incomingReact;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives com.google.android.c2dm.intent.RECEIVE and hands the message to GcmIntentService.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		GcmIntentService.enqueueWork(context, intent);
		setResultCode(Activity.RESULT_OK);
	}
}
