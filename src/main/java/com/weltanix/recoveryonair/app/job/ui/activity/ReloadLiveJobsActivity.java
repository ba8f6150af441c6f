/*
 * A pass-through screen that sends the user on 50 ms after each resume. It goes to MainActivity
 * when the stored auth token is empty. Otherwise it goes to LivejobsActivity, passing the token
 * and mechanic_ref as extras. It notifies WakeManager on every resume and finishes itself after
 * starting the next screen.
 */
package com.weltanix.recoveryonair.app.job.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;

import com.weltanix.recoveryonair.LivejobsActivity;
import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.wakeState.WakeManager;

public class ReloadLiveJobsActivity extends Activity {

	/**
	 * Extra keys under which the auth token and mechanic_ref are passed to LivejobsActivity.
	 */
	private static final String TAG_AUTHTOKEN = "authToken";
	private static final String TAG_DRIVEID = "driveId";

	@Override
	protected void onCreate(Bundle bundle) {
		// requestWindowFeature must run before any content is set, so it comes first in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title
        
        super.onCreate(bundle);
	} //()
	
	@Override
	protected void onResume(){
        super.onResume();
        
        WakeManager.singleton().onResume();

		// The token is read again on every resume, so an emptied token sends the user to
		// MainActivity the next time this screen comes back.
		if (GlobalInfo.appState.authAndProfile.authToken.isEmpty()) {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		  @Override
		  public void run() {
			Intent i = new Intent(ReloadLiveJobsActivity.this, MainActivity.class);
			startActivity(i);
			// Called right after startActivity so that this transition uses the slide animation.
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			// Finishing removes this screen, so Back from the next screen does not return here.
			finish();
		  }
		}, 50);
		} else {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		  @Override
		  public void run() {
			Intent i = new Intent(ReloadLiveJobsActivity.this, LivejobsActivity.class);
			i.putExtra(TAG_AUTHTOKEN, GlobalInfo.appState.authAndProfile.authToken);
			i.putExtra(TAG_DRIVEID, GlobalInfo.appState.authAndProfile.mechanic_ref);
			startActivity(i);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			finish();
		  }
		}, 50);
		} //else
	    
	} //()

	
	
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
