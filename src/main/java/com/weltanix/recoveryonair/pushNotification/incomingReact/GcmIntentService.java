package com.weltanix.recoveryonair.pushNotification.incomingReact;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.ui.activity.reloader.ReloaderActivity;
import com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer.NewjobReminderBuzzerService2;
import com.weltanix.recoveryonair.wakeState.WakeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles GCM messages passed in through enqueueWork. It posts notifications and reacts to
 * "new_job_available" and "new_chat_message" events.
 */
public class GcmIntentService extends JobIntentService {
	public static final int NOTIFICATION_ID = 1;
	public static final String TAG = "GCM Demo";
	static final int JOB_ID = 1000;
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	String channelId = "my_channel_01";

	/**
	 * Every enqueueWork call for this service must use the same JOB_ID.
	 */
	static void enqueueWork(Context context, Intent work) {
		enqueueWork(context, GcmIntentService.class, JOB_ID, work);
	}

	@Override
	protected void onHandleWork(Intent intent) {
		Bundle extras = intent.getExtras();
		String payloadAsString = extras.getString("payload");
		// The payload is parsed before the message type is checked. A missing or bad payload gives
		// a null action, which reactByActionName ignores.
		PushNotificationPayload payload = PayloadParser.parsePayload(payloadAsString);

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type. Since it is likely that GCM
			 * will be extended in the future with new message types, just ignore
			 * any message types you're not interested in, or that you don't
			 * recognize.
			 * */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				// Send errors and deleted-message notices only post a notification, with an empty
				// nextActivity.
				sendNotification("some-title", "Send error: " + extras.toString(), "");
			}
			else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("some-title", "Deleted messages on server: " + extras.toString(), "");
				// If it's a regular GCM message, do some work.
			}
			else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());

				reactByActionName(payload);

				Log.i(TAG, "Received: " + extras.toString());

				// Only regular data messages wake the device.
				new WakeUtils.SpecificFullWakeLockUtil().wakeDeviceFully(this);
			}
		}
	}

	private static class PayloadParser {

		/**
		 * Never returns null. On null input or bad JSON the fields stay null. "eventName" is
		 * required, while "params" is optional.
		 */
		public static PushNotificationPayload parsePayload(String payload) {
			PushNotificationPayload ret = new PushNotificationPayload();
			if (payload == null) return ret;

			try {
				JSONObject jsonObject = new JSONObject(payload);

				ret.action = jsonObject.getString("eventName");
				ret.params = jsonObject.optJSONObject("params");
			}
			catch (JSONException e) {
				e.printStackTrace();
			}

			return ret;
		}
	}

	private void reactByActionName(PushNotificationPayload payload) {
		if (payload.action == null || payload.action.isEmpty()) {
			return;
		}

		// Any other action is ignored.
		if (payload.action.equals("new_job_available")) {
			reactOn_NewJobsAvailable();
		}
		else if (payload.action.equals("new_chat_message")) {
			reactOn_NewChatMessage(payload);
		}
	}

	/**
	 * Besides the notification, this sends an ordered broadcast to open screens, starts the
	 * reminder buzzer service, and wakes its thread if one exists.
	 */
	private void reactOn_NewJobsAvailable() {
		sendNotification("New job", "New job is available. Reload your live jobs screen", "LivejobsActivity");

		Intent intent = new Intent("unique_name");
		// setAction replaces the "unique_name" action given to the constructor, so receivers must
		// filter on this action.
		intent.setAction("newJobsAvailable_action");
		intent.putExtra("message", "some-extra-info-value"); // additional info to send to BroadcastReceiver.
		this.sendOrderedBroadcast(intent, null);

		Intent reminderService = new Intent(this, NewjobReminderBuzzerService2.class);
		startService(reminderService);

		if (GlobalInfo.newjobReminderBuzzerThread != null) {
			GlobalInfo.newjobReminderBuzzerThread.wakeMeBecauseNewjobHasArrived();
		}
	}

	private void reactOn_NewChatMessage(PushNotificationPayload payload) {
		if (payload.params == null) return;
		// optString gives an empty string for a missing key, so a message without text still posts
		// a notification.
		String messageTheControlSent = payload.params.optString("message");

		if (messageTheControlSent == null) return;

		sendNotification("New message from control", messageTheControlSent, "MessagingActivity");

		Intent intent = new Intent("unique_name");
		intent.setAction("newChatMessage_action");
		intent.putExtra("message", messageTheControlSent); // additional info to send to BroadcastReceiver.
		this.sendOrderedBroadcast(intent, null);

		//bring that chat to front even if it is not started now
		startActivity("MessagingActivity");
	}

	/**
	 * Opens ReloaderActivity with the target screen name in "nextActivity". FLAG_ACTIVITY_NEW_TASK
	 * is needed because a service has no task of its own to start an activity in.
	 */
	private void startActivity(final String nextActivity) {
		// work runs on a background thread without a looper, so post via the main looper
		Handler handler = new Handler(Looper.getMainLooper());
		Runnable r = new Runnable() {
			public void run() {
				//start chat screen
				Intent newjobReloader = new Intent(GcmIntentService.this, ReloaderActivity.class);
				newjobReloader.putExtra("nextActivity", nextActivity);
				newjobReloader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				GcmIntentService.this.startActivity(newjobReloader);
			}
		};

		// Runs on the main thread after a 1000 ms delay.
		handler.postDelayed(r, 1000);
	}

	// Put the message into a notification and post it.
	private void sendNotification(String title, String msg, String nextActivity) {
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		createNotificationChannelIfNeeded();

		Intent newjobReloader = new Intent(this, ReloaderActivity.class);
		newjobReloader.putExtra("nextActivity", nextActivity);
		// Extras are not part of a PendingIntent's match, so they are updated: the one notification
		// (NOTIFICATION_ID) opens the screen of the latest message. Nothing else may change it.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, newjobReloader, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this, channelId)
						.setSmallIcon(R.mipmap.ic_launcher)
						.setContentTitle(title)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
						.setContentText(msg)
						;

		mBuilder.setContentIntent(contentIntent);
		mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
		Notification iNotif = mBuilder.build();
		// The defaults added after build give sound and vibration before Android 8. From Android 8
		// on, the channel settings apply.
		iNotif.defaults |= Notification.DEFAULT_SOUND;
		// vibrations
		iNotif.defaults |= Notification.DEFAULT_VIBRATE;
		// Every notification uses NOTIFICATION_ID 1, so a new one replaces the one already shown.
		mNotificationManager.notify(NOTIFICATION_ID, iNotif);
	}

	/**
	 * Creates the channel only once. After that the existing channel is found and its settings,
	 * which the user may have changed, are left as they are.
	 */
	private void createNotificationChannelIfNeeded() {
		// Android 8 requires a notification channel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel nc = mNotificationManager.getNotificationChannel(channelId);
			if(nc == null) {
				String name = "channel name";
				String description = "channel_description";
				int importance = NotificationManager.IMPORTANCE_HIGH;
				NotificationChannel channel = new NotificationChannel(channelId, name, importance);
				channel.setDescription(description);
				channel.enableVibration(true);
				// Durations in ms alternate off and on, starting with a 100 ms wait.
				channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
				mNotificationManager.createNotificationChannel(channel);
			}
		}
	}
}
