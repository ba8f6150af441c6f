/*
 * Base activity that hides the title bar, locks orientation and logs lifecycle points. It saves
 * and restores the auth and profile fields through CommonActivity_Part_ManipInstanceState. Pause,
 * resume and action bar menu events go to a CommonActivityBehavior, which is built at the end of
 * onCreate so that the later callbacks can use it.
 */
package com.weltanix.recoveryonair.activity.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.weltanix.recoveryonair.activity.common.parts.CommonActivity_Part_ManipInstanceState;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.framework.sys.debug.log.LogMain.LogMain;

public class CommonActivity extends AppCompatActivity {
    protected CommonActivityBehavior commonActivityBehavior;

    // ======================================================= METHODS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, because
        // requesting it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // NOSENSOR keeps the screen in its natural orientation however the device is turned.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        LogActivityContents.inst().append(getClass().getSimpleName()+" [onCreate] savedInstanceState is not null: " + (savedInstanceState != null));
        // TASK: resume from saved state
        if (savedInstanceState != null) {
            // Only a recreated activity has a bundle, and the global auth fields are refilled from
            // it before the behavior and the menu are set up.
            CommonActivity_Part_ManipInstanceState.onRestoreInstanceState_Low(getApplicationContext(), savedInstanceState, "onCreate", getClass().getSimpleName());
        }
        // It is created after restoration, and onPause, onResume and the menu callbacks
        // dereference this field, so it must be set before they run.
        commonActivityBehavior = new CommonActivityBehavior(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        commonActivityBehavior.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        commonActivityBehavior.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        commonActivityBehavior.onCreateOptionsMenu(menu);
        // Returning true shows the menu, which the behavior has already inflated and whose button
        // visibility it has already set.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared action bar handler gets the first chance, and only items it does not consume
        // fall through to the default handling.
        if (commonActivityBehavior.onOptionsItemSelected(item)){
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        LogMain.inst().debug(getClass().getSimpleName()+" onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super runs first so the framework's own view state is stored, and then the auth fields
        // are added to the same bundle.
        CommonActivity_Part_ManipInstanceState.onSaveInstanceState_Low(outState, getClass().getSimpleName());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when a saved bundle exists, after onStart, so the auth fields
        // are written again from the bundle already used in onCreate.
        CommonActivity_Part_ManipInstanceState.onRestoreInstanceState_Low(getApplicationContext(), savedInstanceState, "onRestoreInstanceState", getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // back navigation is deliberately ignored
    }

    private void sendToHomeScreen() {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
