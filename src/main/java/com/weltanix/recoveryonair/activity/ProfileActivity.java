/*
 * Profile screen that shows the logged-in driver, shift details and screen metrics, and offers
 * back, logout, shift log-on and shift log-off. The shift buttons build a UrlHelper request with
 * the global credentials and a London-time date, wrap it with TaskTags in a TaskPackage and hand
 * it to the matching send object on the shared shift state. Logout runs 50 ms after the tap and
 * resets the global credentials, job data and shared state objects before erasing the saved state.
 * onCreate ends by setting up the shift display and showing the daily checks reminder, and a
 * granted permission result opens the driver worksheet.
 */
package com.weltanix.recoveryonair.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.activity.people.driver.dailyChecks.obtrusiveBubbleReminder.DailyChecks_ObtrusiveBubbleReminder;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.DriverWorksheetActivity;
import com.weltanix.recoveryonair.activity.people.driver.shift.helper.ShiftActivityHelper;
import com.weltanix.recoveryonair.activity.people.driver.shift.ui.Shift_Ui_Display;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_AlreadyFilledForm_State;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.global.GlobalJobList;
import com.weltanix.recoveryonair.app.job.updatesMessagesIn.JobUpdatesMessagesInManager;
import com.weltanix.recoveryonair.app.ui.state.AppFileStateManager;
import com.weltanix.recoveryonair.framework.data.app.ver.GetAndroidAppVersion;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.GregorianCalendar;

public class ProfileActivity extends CommonActivity
{
    private Shift_Ui_Display shift_Ui_Display = new Shift_Ui_Display();
    /**
     * Copied from the global at construction; a logout replaces the global object, but this field
     * still points to the old one.
     */
    private ShiftInfo_State shiftInfo_State = GlobalInfo.byDisplay.shiftInfo_State;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        View profile_activity = findViewById(R.id.profile_activity_2);
        TextView authState = findViewById(R.id.authStateText);
        // Falls back to mechanic_ref when the name is empty; mechanic_name must not be null or
        // isEmpty() throws.
        String mechanic_name = !GlobalInfo.appState.authAndProfile.mechanic_name.isEmpty() ? GlobalInfo.appState.authAndProfile.mechanic_name : GlobalInfo.appState.authAndProfile.mechanic_ref;
        authState.setText("Logged in as: " + mechanic_name);

        ImageButton backButton = findViewById(R.id.activity_back_button);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                // Unlike the daily checks screen, the credentials passed to the main menu come
                // from the global profile, not from this activity's intent.
                Intent intent = new Intent(ProfileActivity.this, MainmenuActivity.class);
                intent.putExtra("authToken", GlobalInfo.appState.authAndProfile.authToken);
                intent.putExtra("driveId", GlobalInfo.appState.authAndProfile.mechanic_ref);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                finish();
            }
        });

        Button logoutButton = findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Clears the in-memory credentials and what is held for the driver (jobs, their
                // pending marks, shift and daily-checks state) first, then the saved app state,
                // then returns to MainActivity. The private startActivity(Class) below also
                // finishes this screen.
                Runnable logoutRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        GlobalInfo.appState.authAndProfile.setAuthToken("");
                        GlobalInfo.appState.authAndProfile.mechanic_ref = "";
                        GlobalInfo.appState.authAndProfile.mechanic_name = "";
                        GlobalJobList.inst().clear();
                        JobUpdatesMessagesInManager.inst().clearAll();
                        // New state objects are assigned rather than cleared, so screens created
                        // afterwards read fresh state while existing holders keep the old
                        // instances.
                        GlobalInfo.byDisplay.shiftInfo_State = new ShiftInfo_State();
                        GlobalInfo.byDisplay.driverDailyChecks_AlreadyFilledForm_State = new DailyChecks_AlreadyFilledForm_State();
                        // Runs after the in-memory reset so the saved file is erased only once
                        // memory no longer holds the old login.
                        AppFileStateManager.inst().eraseAppState(getApplicationContext());
                        startActivity(MainActivity.class);
                    }
                };

                Handler handler = new Handler();
                final int delay = 50;
                handler.postDelayed(logoutRunnable, delay);
            }
        });

        Button profile_shift_login_button = (Button) findViewById(R.id.profile_shift_login_button);
        profile_shift_login_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Only the log-on request carries the app version; log-off sends just credentials
                // and date.
                String appVersion = GetAndroidAppVersion.getAppVersion(ProfileActivity.this);
                UrlHelper urlHelper = new UrlHelper();
                urlHelper.setUrl("driver/shift/shiftLogin.php");
                urlHelper.addArg("authToken", GlobalInfo.appState.authAndProfile.authToken);
                urlHelper.addArg("mechanic_ref", GlobalInfo.appState.authAndProfile.mechanic_ref);
                urlHelper.addArg("appVersion", appVersion);
                urlHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

                TaskTags taskTags = new TaskTags();
                taskTags.setNameHuman("Shift Log On");

                TaskPackage taskPackage = new TaskPackage();
                taskPackage.request = urlHelper;
                taskPackage.taskTags = taskTags;
                shiftInfo_State.send.submitLogin.send_submit(ProfileActivity.this, taskPackage);

                // The actual start time is set locally from the device clock right away, not from
                // a server reply, and the display is refreshed from it just below.
                ShiftActivityHelper.shift_set_actual_start(shiftInfo_State.state, new GregorianCalendar());
                Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
                view.setBackgroundColor(Color.LTGRAY);
                shift_Ui_Display.getUi_ShiftActualTime().display_actual_time();
            }
        });

        Button profile_shift_logoff_button = (Button) findViewById(R.id.profile_shift_logout_button);
        profile_shift_logoff_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // Log-off gives the same instant feedback but, unlike log-on, does not change the
                // local shift state here.
                Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
                view.setBackgroundColor(Color.LTGRAY);

                UrlHelper urlHelper = new UrlHelper();
                urlHelper.setUrl("driver/shift/shiftLogout.php");
                urlHelper.addArg("authToken", GlobalInfo.appState.authAndProfile.authToken);
                urlHelper.addArg("mechanic_ref", GlobalInfo.appState.authAndProfile.mechanic_ref);
                urlHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

                TaskTags taskTags = new TaskTags();
                taskTags.setNameHuman("Shift Log Off");

                TaskPackage taskPackage = new TaskPackage();
                taskPackage.request = urlHelper;
                taskPackage.taskTags = taskTags;
                shiftInfo_State.send.submitLogout.send_submit(ProfileActivity.this, taskPackage);
            }
        });

        // The display needs the view and state from onCreate before display() can fill it.
        shift_Ui_Display.onCreate(this, profile_activity, shiftInfo_State);
        shift_Ui_Display.display();
        showScreenSizeInfo();

        DailyChecks_ObtrusiveBubbleReminder.remindAboutFillingDailyChecksForm(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and requestCode is not, so any request whose first
        // permission is granted opens the worksheet.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            // Permission granted.
            startActivity(DriverWorksheetActivity.class);
        }
    }

    /**
     * Overload taking a Class; it builds an explicit Intent, plays the slide animation and
     * finishes this screen, so Back does not return here.
     */
    private void startActivity(Class classID)
    {
        Intent intent = new Intent(this, classID);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        finish();
    }

    private void showScreenSizeInfo()
    {
        String size = screenInfo_Get_ScreenSize();
        String density = screenInfo_Get_Density();
        String textSize = screenInfo_Get_TextSize();

        // Produces three lines under the title: size, density and text size.
        String screenInfo = size + "\n" + density + "\n" + textSize;
        String screenInfo_title = "Screen info: \n";
        String screenInfo_screenInfo = screenInfo_title + screenInfo;

        TextView screenInfoTextView = (TextView) findViewById(R.id.screenSizeInfoContainer);
        screenInfoTextView.setText(screenInfo_screenInfo);
    }

    private String screenInfo_Get_TextSize()
    {
        final float fl = getResources().getDimension(R.dimen.textSize);

        // The dimension is returned as whole pixels.
        final int px = getResources().getDimensionPixelSize(R.dimen.textSize);

        // Convert the pixels to dp, based on density scale
        final float density = getResources().getDisplayMetrics().density;
        // The cast truncates; e.g. 42 px at density 2.625 gives 16.0, so 16 dp, and 43 px gives
        // 16.38, also 16.
        int dp = (int) (px / density);

        String str_size = "Text size. in px: " + px + ", in dp: " + dp;
        return str_size;
    }

    private String screenInfo_Get_ScreenSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Fills size with the display width and height in pixels.
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        String str_size = "Size. width: " + width + ", height: " + height;
        return str_size;
    }

    private String screenInfo_Get_Density()
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // density is the scale factor against a 160 dpi screen, e.g. 480 dpi gives 3.0.
        float density = displayMetrics.density;
        int densityDpi = displayMetrics.densityDpi;
        String str_density = "Density: " + density + ", dpi: " + densityDpi;
        return str_density;
    }
}
