/*
 * Shows a sign-in screen for a driver ID and PIN and sends them, with the app version and IMEI, as
 * query parameters to the backend login endpoint through an async worker. It opens the main menu
 * once an auth token is present in the shared AppState. The activity and its inner GetAuthToken
 * worker share GlobalInfo.appState. The worker writes the token, mechanic details and cloud
 * credentials into it and saves it to file, and onPostExecute reads the token back to decide
 * whether login succeeded. On start, a token already held in memory, or present after reading
 * state from file, skips sign-in and goes straight to the main menu.
 */
package com.weltanix.recoveryonair;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.common.parts.CommonActivity_Part_ManipInstanceState;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.byEntity.phonedevice.GetPhoneImei;
import com.weltanix.recoveryonair.app.comm.onairApi.asyncUi.ApiRequestAsyncClientWorker;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.tech.AWSCredentials;
import com.weltanix.recoveryonair.app.tech.by_tech.appState.AppState;
import com.weltanix.recoveryonair.app.ui.actionBar.ActionBarManager;
import com.weltanix.recoveryonair.app.ui.state.AppFileStateManager;
import com.weltanix.recoveryonair.framework.data.app.ver.GetAndroidAppVersion;
import com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.longPath.JsonShortenAccessPath;
import com.weltanix.recoveryonair.framework.sys.debug.log.LogMain.LogMain;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    EditText txt_driveid, txt_pinnum;
    /**
     * Points at the object held in GlobalInfo.appState, so the worker, onStart and onResume all
     * read and write the same authAndProfile data.
     */
    private AppState appState = GlobalInfo.appState;

    protected void onCreate(Bundle savedInstanceState) {

        // Must run before setContentView, because the framework rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide titlebar
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activitymain);

        // init LOG
        LogMain.inst().setup(getApplicationContext());

        // init toast context
        GlobalInfo.byDisplay.anyDisplay.showToastOnAnyActivityFromAnyThread.setApplicationContext(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            // The isLogout extra is only logged here and changes no behavior of this screen.
            boolean isLogout = extras.getBoolean("isLogout");

            LogActivityContents.inst().append( "[MainActivity.onCreate] isLogout: " + isLogout );
        }

        LogActivityContents.inst().append( "[MainActivity.onCreate] savedInstanceState: " + (savedInstanceState == null? false : true) );

        // On recreation the helper runs here, labelled onCreate, and runs again from
        // onRestoreInstanceState after onStart, so it receives the same bundle twice.
        if(savedInstanceState != null) {
            CommonActivity_Part_ManipInstanceState.onRestoreInstanceState_Low(getApplicationContext(), savedInstanceState, "onCreate", getClass().getSimpleName());
        }

        txt_driveid = (EditText) findViewById(R.id.edt_driveID);
        txt_pinnum = (EditText) findViewById(R.id.edt_pinnumber);


        // for View Android version
            TextView txtMsg = ((TextView) findViewById(R.id.txt_appversion_display));
            txtMsg.setText(GlobalInfo.getAppVersionDisplayable(getPackageManager(), getPackageName()) );


                ((Button) findViewById(R.id.btn_signin)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String driverIdString = txt_driveid.getText().toString();
                        String pinNumber = txt_pinnum.getText().toString();

                        // The checks run in order and stop at the first failure: empty ID, then an
                        // ID longer than 8 characters (a 9-character ID is rejected, an
                        // 8-character one passes), then empty PIN. A request is sent only when all
                        // three pass.
                        if(driverIdString.isEmpty()) {
                            Toast.makeText(MainActivity.this, "Driver ID is empty.", Toast.LENGTH_SHORT).show();
                        }
                        else if(txt_driveid.getText().toString().length() > 8){ // check if it's bigger than 8 chars
                            Toast.makeText(MainActivity.this, "Driver ID should be less than 8 characters.", Toast.LENGTH_SHORT).show();
                        }
                        else if(pinNumber.isEmpty()){
                            Toast.makeText(MainActivity.this, "Pin number is empty.", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // The driver ID is stored before the request is made, so it remains in
                            // appState even if login then fails.
                            appState.authAndProfile.mechanic_ref = driverIdString;

                            String appVersion = GetAndroidAppVersion.getAppVersion(MainActivity.this);

                            String url = appState.config.backend.apiUrlBase
                                    + "/auth/login.php";

                                    // Each user or device value goes through Uri.encode, so
                                    // characters such as & or spaces in an ID or PIN stay inside
                                    // their own parameter; apiVersion is a fixed literal.
                                    url += "?mechanic_ref="+Uri.encode(driverIdString)+"&pin="+Uri.encode(pinNumber);
                                    url += "&appVersion="+Uri.encode(appVersion);
                                    url += "&apiVersion=0.1";
                                    url += "&imei=" + Uri.encode(GetPhoneImei.getPhoneImei(MainActivity.this));

                            // A new worker is created for each valid click, with its isBlocker
                            // flag set to true.
                            new GetAuthToken(MainActivity.this, true).execute(url);
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When no token is in memory, persisted state is read from file and the result is logged.
        if(appState.authAndProfile.authToken.isEmpty()) {
            String addingState = AppFileStateManager.inst().readAppState(getApplicationContext());

            LogActivityContents.inst().append("[MainActivity.onStart] reading from File: " + addingState);
        }

        // This is checked again after the file read rather than in an else, so the outcome depends
        // on the token's value after readAppState has run.
        if(!appState.authAndProfile.authToken.isEmpty()) {
            LogActivityContents.inst().append("[MainActivity.onStart] authToken is present. Go to MainMenu straight away, " + appState.authAndProfile.mechanic_ref);

            // Shift info is requested only on this automatic path; the sign-in button path does
            // not make this call.
            GlobalInfo.byDisplay.shiftInfo_State.receive.requestTodaysShiftInfo_AndSubscribe_IfNeededToday_High(this, false, null);

            // false marks this as a resumed session rather than a login, so MainmenuActivity skips
            // push registration.
            goToMainMenu(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // With a token present, this returns before focusing the ID field, because onStart has
        // already started the main menu.
        if(!appState.authAndProfile.authToken.isEmpty()) {
            LogActivityContents.inst().append("[MainActivity.onResume] Can go to MainMenu straight away, but i dont " + appState.authAndProfile.mechanic_ref);

            return;
        }

        // for requesting auto focus
        txt_driveid.post(new Runnable() {
            @Override
            public void run() {
                txt_driveid.setFocusableInTouchMode(true);
                txt_driveid.requestFocus();
                // Also show keyboard
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txt_driveid, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        ActionBarManager.inst().onCreateOptionsMenu( getMenuInflater(), menu );

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared ActionBarManager handles items first; the framework default runs only for
        // items it does not consume.
        if (ActionBarManager.inst().onOptionsItemSelected(this, item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // Runs after the framework has saved view state, and passes the class simple name to the
        // helper together with the bundle.
        CommonActivity_Part_ManipInstanceState.onSaveInstanceState_Low(savedInstanceState, getClass().getSimpleName());
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        CommonActivity_Part_ManipInstanceState.onRestoreInstanceState_Low(getApplicationContext(), savedInstanceState, "onRestoreInstanceState", getClass().getSimpleName());
    }

    /**
     * Sends the token and driver ID as extras under keys that MainmenuActivity reads with
     * identical strings. This activity does not finish, so it stays beneath the menu on the back
     * stack.
     */
    private void goToMainMenu(boolean isLoginEvent) {
        Intent intent = new Intent(MainActivity.this, MainmenuActivity.class);
        intent.putExtra(TAG_AUTHTOKEN, appState.authAndProfile.authToken);
        intent.putExtra(TAG_DRIVEID, appState.authAndProfile.mechanic_ref);
        intent.putExtra("isLoginEvent", isLoginEvent);
        startActivity(intent);
        MainActivity.this.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }

    /**
     * These values must match the TAG constants in MainmenuActivity, which reads the extras with
     * the same keys.
     */
    private static final String TAG_AUTHTOKEN = "authToken";
    private static final String TAG_DRIVEID = "driveId";

    @Override
    protected void onDestroy() {
        LogMain.inst().debug("[MainActivity] onDestroy()");
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so that it can write appState and call goToMainMenu on its
     * enclosing activity.
     */
    private class GetAuthToken extends ApiRequestAsyncClientWorker {
        public GetAuthToken(Context context, boolean isBlocker) {
            super(context, isBlocker);
        }

        @Override
        protected ApiTipResult doInBackground(String... uri) {
            // The superclass call comes first; apiBigResult is read only after it returns.
            super.doInBackground(uri);

            //parsing the tip by wrapper access
            if( apiBigResult.getMeta().isSuccess() == false)
                return null;

            // succeeded
            Log.i("login", "success");

            // Reached only when the response meta reports success. On failure the method returns
            // before touching appState, so the token keeps its previous value.
            JSONObject json = apiBigResult.getResponseDataAsJsonObject();
            JsonShortenAccessPath jsonFlat = new JsonShortenAccessPath(json);

            // getString throws JSONException when authToken or the mechanic Name is absent. The
            // catch shows a toast and skips saveAppState, but a token already set by the first
            // line stays in memory.
            try {
                appState.authAndProfile.setAuthToken(json.getString(TAG_AUTHTOKEN));
                JSONObject mechanic = json.optJSONObject("mechanic");
                // The name, the photo flag and the credentials are set only when the response
                // contains a mechanic object.
                if (mechanic != null) {
                    appState.authAndProfile.mechanic_name = mechanic.getString("Name");
                    // optInt yields 0 when the field is missing, so only a value equal to 1
                    // enables photo upload.
                    appState.authAndProfile.allow_photo_upload = mechanic.optInt("allow_photo_upload") == 1;

                    // set temp (in-memory) credentials
                    AWSCredentials awsCredentials = appState.awsCredentials;
                    {
                        // Both keys are read along the same path, app then awsCredentials then
                        // acc, of the response data.
                        awsCredentials.aws_access_key = jsonFlat.next("app").n("awsCredentials").nl("acc").getString("key");
                        awsCredentials.aws_secret_key = jsonFlat.next("app").n("awsCredentials").nl("acc").getString("secret");
                    }
                }

                // Saves state only after every field above has been read without an exception.
                AppFileStateManager.inst().saveAppState(getApplicationContext());
            }catch (JSONException e) {
                e.printStackTrace();

                GlobalInfo.byDisplay.anyDisplay.needBetterHandlingException_Toast.toast_ExceptionOccured(e);
            }

            // Every path returns null, so onPostExecute cannot rely on its argument and checks the
            // shared token instead.
            return null;
        }

        @Override
        protected void onPostExecute(ApiTipResult result) {
            super.onPostExecute(result);

            // Check whether success login.
            if(appState.authAndProfile.authToken.equals(""))
                return;

            // Reached only with a non-empty token. Navigation is posted to a Handler on this
            // thread with a 100 ms delay and flagged as a login event, so the main menu registers
            // for push notifications.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMainMenu(true);
                }
            }, 100);

        }
    }

    private void alertDialog__Deprecated_ForHistory(String eMessage) {
    }

}
