/*
 * Exercises the profile screen reached from the main menu after logging in as D1001, with the
 * backend from Backend.start() running for each test. One test logs the shift on and off, then
 * pulls to refresh. It checks the toasts, the button state, the backend log lines and the shift
 * times rebuilt from the refreshed data. The other test checks that back returns to the menu, and
 * that logout finishes the profile, shows the sign-in screen and clears the token in memory and in
 * the saved preferences. The text helper flattens a view tree into one string so that regexes can
 * check the whole block.
 */
package com.weltanix.recoveryonair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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
    public void shiftLogOnLogOffAndRefreshShowTheStandInsShift() {
        // The profile opens with the logged-in name already shown in the auth state text.
        ProfileActivity profile = openProfile();
        assertEquals("Logged in as: Alan Driver", text(profile.findViewById(R.id.authStateText)));

        View logOn = profile.findViewById(R.id.profile_shift_login_button);
        // Log on answers at once: an "OK" toast, a grey button and a "Started at:" line, while the
        // request reaches the backend later, hence the wait that follows.
        logOn.performClick();
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.LTGRAY, ((ColorDrawable) logOn.getBackground()).getColor());
        assertTrue(text(profile.findViewById(R.id.shift_actual_time_info)), text(profile.findViewById(R.id.shift_actual_time_info)).contains("Started at:"));
        AppHost.waitFor("the log on at the stand-in", () -> backend.log().toString().contains("shiftLogin.php D1001: shift 5001 actual_start="));

        profile.findViewById(R.id.profile_shift_logout_button).performClick();
        // Log off shows nothing on screen to check, so only its request in the backend log is
        // awaited.
        AppHost.waitFor("the log off at the stand-in", () -> backend.log().toString().contains("shiftLogout.php D1001: shift 5001 actual_end="));

        Flows.pullToRefresh(profile.findViewById(R.id.swipe_container));
        // The refresh shows "Refresh" first and "Received" once the answer is in, so waiting for
        // the second means both have shown.
        AppHost.waitFor("the shift received", () -> ShadowToast.showedToast("Received"));
        assertTrue(ShadowToast.showedToast("Refresh"));
        assertTrue(backend.log().toString().contains("getTodaysShiftInfo.php D1001: answered shift 5001 veh RT07 actual_start 1"));
        String shift = text(profile.findViewById(R.id.shift_general_info));
        // (?s) lets . cross line breaks, and the labels and values are joined with no separator by
        // text(), so each value directly follows its label's colon.
        assertTrue(shift, shift.matches("(?s).*Scheduled start:\\w{3,4} \\d+ 08:00.*Scheduled end:\\w{3,4} \\d+ 18:00.*"));
        String actual = text(profile.findViewById(R.id.shift_actual_time_info));
        assertTrue(actual, actual.matches("(?s).*Started at:\\w{3,4} \\d+ \\d\\d:\\d\\d.*Completed at:\\w{3,4} \\d+ \\d\\d:\\d\\d.*"));
    }

    @Test
    public void backReturnsToMenuAndLogoutErasesSession() {
        ProfileActivity profile = openProfile();
        // Back must both start the main menu and finish the profile, not just open a new menu on
        // top.
        profile.findViewById(R.id.activity_back_button).performClick();
        MainmenuActivity menu = AppHost.nextActivity(MainmenuActivity.class);
        assertTrue(profile.isFinishing());

        menu.findViewById(R.id.mainmenu_profileLink_textview).performClick();
        profile = AppHost.nextActivity(ProfileActivity.class);
        // Logout ends on the sign-in screen, and the token must be empty both in GlobalInfo and in
        // the "recoveryonair" preferences, so that a restart does not resume the session.
        profile.findViewById(R.id.logoutButton).performClick();
        AppHost.awaitActivity(MainActivity.class);
        assertTrue(profile.isFinishing());
        assertEquals("", GlobalInfo.appState.authAndProfile.authToken);
        assertEquals("", AppHost.app().getSharedPreferences("recoveryonair", Context.MODE_PRIVATE).getString("authToken", null));
    }

    private ProfileActivity openProfile() {
        // Logs in again for each test, since tearDown logs out.
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        menu.findViewById(R.id.mainmenu_profileLink_textview).performClick();
        return AppHost.nextActivity(ProfileActivity.class);
    }

    // all text under the view, in order
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                s.append(text(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
