/*
 * Runs the driver's daily-checks reminder end to end against a test backend. After login, the
 * reminder bubble must appear on the main menu, profile and live jobs screens. Once today's form
 * has been submitted, it must be gone from all three. The helpers move between screens by tapping
 * a button and waiting for the next activity. They wait past the bubble's delay with AppHost.idle
 * and find the bubble as a TextView added directly to the activity's content frame.
 */
package com.weltanix.recoveryonair.activity.people.driver.dailyChecks.obtrusiveBubbleReminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltanix.recoveryonair.LivejobsActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.DriverDailyChecksActivity;
import com.weltanix.recoveryonair.activity.ProfileActivity;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DailyChecks_ObtrusiveBubbleReminderTest {
    /**
     * A fresh backend is started for each test. Its log is how the test learns that the form
     * reached the server.
     */
    private StandIn backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Flows.logOut();
        backend.stop();
    }

    @Test
    public void bubbleShowsUntilTodaysFormIsFilled() {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        // The main menu anchors its bubble on the daily checks button, with shorter text. The
        // other two screens anchor it on their title container.
        assertBubble(menu, "Need Running Checks", R.id.btn_driverDailyChecks);
        ProfileActivity profile = open(menu, R.id.mainmenu_profileLink_textview, ProfileActivity.class);
        assertBubble(profile, "Need Running Daily Checks", R.id.common_title_container);
        // The screen returned by open is the new activity, and every later tap or lookup must use
        // it.
        menu = open(profile, R.id.activity_back_button, MainmenuActivity.class);
        LivejobsActivity jobs = open(menu, R.id.btn_livejobs, LivejobsActivity.class);
        assertBubble(jobs, "Need Running Daily Checks", R.id.common_title_container);

        // fill in today's form
        menu = open(jobs, R.id.livejob_back, MainmenuActivity.class);
        DriverDailyChecksActivity checks = open(menu, R.id.btn_driverDailyChecks, DriverDailyChecksActivity.class);
        // The checkbox and submit are used only after the shift info receive has finished, so the
        // clicks act on the loaded form.
        AppHost.waitFor("today's form", () -> !GlobalInfo.byDisplay.shiftInfo_State.receive.getTransport().isReceiving());
        checks.findViewById(R.id.checkbox_special_all_ok).performClick();
        checks.findViewById(R.id.btn_submit).performClick();
        // The test waits for the backend's log line rather than the UI, so the server has stored
        // the checks before any screen is checked again.
        AppHost.waitFor("the form sent", () -> backend.log().toString().contains("stored daily checks"));

        menu = open(checks, R.id.driverdailychecks_back, MainmenuActivity.class);
        // Idling past the 4 s delay before each null check gives a bubble that would still appear
        // the time to do so.
        AppHost.idle(4500);
        assertNull(bubble(menu));
        profile = open(menu, R.id.mainmenu_profileLink_textview, ProfileActivity.class);
        AppHost.idle(4500);
        assertNull(bubble(profile));
        menu = open(profile, R.id.activity_back_button, MainmenuActivity.class);
        jobs = open(menu, R.id.btn_livejobs, LivejobsActivity.class);
        AppHost.idle(4500);
        assertNull(bubble(jobs));
    }

    /**
     * Taps the button on the given screen and waits for the named activity to start.
     */
    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return AppHost.awaitActivity(screen);
    }

    // The bubble appears after 4 s, with its text, for its anchor.
    private static void assertBubble(Activity screen, String text, int anchorId) {
        // 4.5 s covers the 4 s delay with a margin.
        AppHost.idle(4500);
        TextView bubble = bubble(screen);
        // The text is compared first, so a missing bubble fails here as an assertion instead of as
        // a NullPointerException on the next line.
        assertEquals(text, bubble == null ? null : bubble.getText().toString());
        // The bubble carries its anchor view's id in labelFor.
        assertEquals(anchorId, bubble.getLabelFor());
    }

    /**
     * Scans only the direct children of the content frame and returns the first TextView, or null
     * when there is none.
     */
    private static TextView bubble(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof TextView) return (TextView) content.getChildAt(i);
        return null;
    }
}
