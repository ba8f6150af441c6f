/*
 * Routing screen with no layout of its own: each time it resumes it notifies WakeManager, then
 * after a 50 ms delay opens MessagingActivity with the stored auth token and mechanic reference,
 * or the MainActivity logon screen when the token is empty, and finishes itself.
 */
package com.weltanix.recoveryonair.app.messaging.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;

import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.wakeState.WakeManager;

public class ReloadMessagingActivity extends Activity  {

	protected void onCreate(Bundle savedInstanceState) {

		// Requested before super.onCreate and before any content is set, as window features must
		// be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

    @Override
    protected void onResume() {
        super.onResume();

        WakeManager.singleton().onResume();


        // An empty token is taken as not logged in.
        if (GlobalInfo.appState.authAndProfile.authToken.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent logonActivity = new Intent(ReloadMessagingActivity.this, MainActivity.class);
                    startActivity(logonActivity);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    // Finishing removes this screen from the back stack, so going back from the
                    // next screen skips it.
                    finish();
                }

            }, 50);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent messagingActivity = new Intent(ReloadMessagingActivity.this, MessagingActivity.class);
                    // The extras use the keys MessagingActivity reads, authToken and driveId.
                    messagingActivity.putExtra("authToken", GlobalInfo.appState.authAndProfile.authToken);
                    messagingActivity.putExtra("driveId",   GlobalInfo.appState.authAndProfile.mechanic_ref);
                    startActivity(messagingActivity);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();
                }

            }, 50);
        }
    }
}
