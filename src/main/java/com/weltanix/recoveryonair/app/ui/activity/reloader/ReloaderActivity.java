package com.weltanix.recoveryonair.app.ui.activity.reloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.app.job.ui.activity.ReloadLiveJobsActivity;
import com.weltanix.recoveryonair.app.messaging.ui.activity.ReloadMessagingActivity;

/**
 * Opened from a push (notification or service). Routes by the "nextActivity" extra to the reload
 * screen that checks the token; anything else goes to MainActivity. Then finishes.
 */
public class ReloaderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		String nextActivity = getIntent().getStringExtra("nextActivity");
		Class<?> next;
		if ("LivejobsActivity".equals(nextActivity)) {
			next = ReloadLiveJobsActivity.class;
		} else if ("MessagingActivity".equals(nextActivity)) {
			next = ReloadMessagingActivity.class;
		} else {
			next = MainActivity.class;
		}

		startActivity(new Intent(this, next));
		finish();
	}
}
