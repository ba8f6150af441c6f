/*
 * Shows the main menu after sign-in: a profile link labelled with the mechanic's name or ID, the
 * app version, and buttons that open live jobs, completed jobs, driver daily checks and messaging.
 * The token and driver ID arrive as intent extras from MainActivity and are forwarded to each of
 * those four screens. Push registration instead reads the token and ID from the shared AppState.
 * It runs only when the isLoginEvent extra is true, while the daily-checks reminder is raised at
 * the end of every onCreate.
 */
package com.weltanix.recoveryonair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltanix.recoveryonair.activity.DriverDailyChecksActivity;
import com.weltanix.recoveryonair.activity.ProfileActivity;
import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.activity.people.driver.dailyChecks.obtrusiveBubbleReminder.DailyChecks_ObtrusiveBubbleReminder;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.messaging.ui.activity.MessagingActivity;
import com.weltanix.recoveryonair.app.tech.by_tech.appState.AppState;
import com.weltanix.recoveryonair.framework.sys.debug.log.LogMain.LogMain;
import com.weltanix.recoveryonair.pushNotification.acquire.CheckGooglePlayServicesApk;
import com.weltanix.recoveryonair.pushNotification.acquire.PushNtGetRegistrationId;

public class MainmenuActivity extends CommonActivity {
    /**
     * Copied from the intent extras; both stay null when the activity starts without extras and
     * are then forwarded as null.
     */
    String authtoken;
    String driveid;
    private AppState appState = GlobalInfo.appState;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_mainmenu);

        LogMain.inst().debug("[MainmenuActivity] Start {}", savedInstanceState);

        // for getting data from MainActivity
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            authtoken = extras.getString(TAG_AUTHTOKEN);
            driveid = extras.getString(TAG_DRIVEID);

            // getBoolean returns false when the key is absent, so only MainActivity's login path,
            // which passes true, triggers push setup.
            boolean isLoginEvent = extras.getBoolean("isLoginEvent");
            if(isLoginEvent)
            {
                // receiving from login cases... Usually once from loginEvent
                checkGooglePlayServicesAvailable();
            }
        }

        TextView profileViewer = ((TextView) findViewById(R.id.mainmenu_profileLink_textview));
        // Falls back to the driver ID when the name is empty; with an empty name and ID D123 the
        // link reads Profile: D123.
        profileViewer.setText(Html.fromHtml("<p>" +
                "Profile: " +
                "<font color='#1a39c5'><u>" +
                    (!appState.authAndProfile.mechanic_name.isEmpty() ? appState.authAndProfile.mechanic_name : appState.authAndProfile.mechanic_ref) +
                "</u></font>" +
                "</p>"));
        profileViewer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The profile screen gets no token or ID extras, and this menu finishes itself, so
                // it is not left on the back stack.
                Intent intent = new Intent(MainmenuActivity.this, ProfileActivity.class);
                startActivity(intent);
                MainmenuActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                MainmenuActivity.this.finish();
            }
        });

            TextView txtMsg = ((TextView) findViewById(R.id.txt_appversion_display));
            txtMsg.setText(GlobalInfo.getAppVersionDisplayable(getPackageManager(), getPackageName()) );

        ((Button) findViewById(R.id.btn_livejobs)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each menu button waits 50 ms on a Handler before it starts its screen with the
                // token and ID extras and a slide animation. It then calls finish, removing the
                // menu from the back stack.
                final Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainmenuActivity.this, LivejobsActivity.class);
                        intent.putExtra(TAG_AUTHTOKEN, authtoken);
                        intent.putExtra(TAG_DRIVEID, driveid);
                        startActivity(intent);
                        MainmenuActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                        MainmenuActivity.this.finish();
                    }
                }, 50);
            }
        });

        ((Button) findViewById(R.id.btn_completedjobs)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same delayed start-then-finish sequence as the live jobs button, with
                // CompletedjobsActivity as the target.
                final Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainmenuActivity.this, CompletedjobsActivity.class);
                        intent.putExtra(TAG_AUTHTOKEN, authtoken);
                        intent.putExtra(TAG_DRIVEID, driveid);
                        startActivity(intent);
                        MainmenuActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                        MainmenuActivity.this.finish();
                    }
                }, 50);
            }
        });

        ((Button) findViewById(R.id.btn_driverDailyChecks)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence again, with the daily checks screen as the target.
                final Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainmenuActivity.this, DriverDailyChecksActivity.class);
                        intent.putExtra(TAG_AUTHTOKEN, authtoken);
                        intent.putExtra(TAG_DRIVEID, driveid);
                        startActivity(intent);
                        MainmenuActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                        MainmenuActivity.this.finish();
                    }
                }, 50);
            }
        });

        ((Button) findViewById(R.id.btn_messaging)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same sequence again, with the messaging screen as the target.
                final Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainmenuActivity.this, MessagingActivity.class);
                        intent.putExtra(TAG_AUTHTOKEN, authtoken);
                        intent.putExtra(TAG_DRIVEID, driveid);
                        startActivity(intent);
                        MainmenuActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                        MainmenuActivity.this.finish();
                    }
                }, 50);
            }
        });

        // Runs after all listeners are wired, on every creation of this menu, not only after
        // login.
        DailyChecks_ObtrusiveBubbleReminder.remindAboutFillingDailyChecksForm(this);

    }

    /**
     * Order matters: the Play Services check comes first, then the test sign-in flag, and only
     * then registration. Either early return skips push registration.
     */
    private void checkGooglePlayServicesAvailable() {
        // Check device for Play Services APK; skip push registration on result 1.
        int checkResult = CheckGooglePlayServicesApk.checkPlayServices(this);
        if (checkResult == 1)
            return;

        // Drivers signed in under test mode never register for push.
        if(appState.config.app.testMode.isTestSigninDriver)
            return;

        // Fields are set before registerToPushNotifications is called, and they take the token and
        // ID from appState rather than from authtoken and driveid.
        PushNtGetRegistrationId push = new PushNtGetRegistrationId();
        push.authToken = appState.authAndProfile.authToken;
        push.mechanic_ref = appState.authAndProfile.mechanic_ref;
        push.appContext = getApplicationContext();
        push.registerToPushNotifications();
    }

    /**
     * Keys must equal those MainActivity uses when it puts the extras.
     */
    private static final String TAG_AUTHTOKEN = "authToken";
    private static final String TAG_DRIVEID = "driveId";

}
