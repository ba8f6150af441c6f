/*
 * Robolectric tests that log in through the Flows helper against a backend from Backend.start(),
 * open two debug screens from the action-bar menu and check what they show. setUp starts the
 * backend and tearDown logs out and stops it, so each test begins from a fresh instance.
 * openFromMenu taps a menu item, checks which screen the tap started and returns that intent, and
 * the test then builds the screen from it. The queue test stops the backend before a shift log on
 * so the request is held in the stale queue, then restarts it and waits for the queue to deliver
 * the request and empty.
 */
package com.weltanix.recoveryonair.activity.sys.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.ProfileActivity;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivity;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.activity.sys.debug.staleNetworking.StaleNetworkingStateActivity;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    /**
     * Reassigned inside the queue test, so tearDown stops whichever instance is current at the
     * end.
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
    public void logScreenShowsTheAppsLogLines() {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        // Robolectric records the started intent without launching it, so the screen is built from
        // that intent here.
        LogActivity log = Robolectric.buildActivity(LogActivity.class, openFromMenu(menu, R.id.action_log, LogActivity.class)).setup().get();

        String text = ((TextView) log.findViewById(R.id.logTextview)).getText().toString();
        // (?s) lets the trailing .* run across newlines, so only the start is fixed: a bracketed
        // date and time with seconds, then "app start".
        assertTrue(text, text.matches("(?s)\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d] app start.*"));
        // The menu screen's own creation must have been logged, with no saved state on a first
        // start.
        assertTrue(text, text.contains("] MainmenuActivity [onCreate] savedInstanceState is not null: false"));
    }

    @Test
    public void staleQueueScreenShowsWaitingRequests() {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        menu.findViewById(R.id.mainmenu_profileLink_textview).performClick();
        ProfileActivity profile = AppHost.nextActivity(ProfileActivity.class);
        // With the backend down, the log on tapped next cannot be delivered and is left waiting in
        // the stale queue, the single row checked below.
        backend.stop();
        profile.findViewById(R.id.profile_shift_login_button).performClick();
        ActivityController<StaleNetworkingStateActivity> queue = Robolectric.buildActivity(
                StaleNetworkingStateActivity.class, openFromMenu(profile, R.id.action_stale_queue, StaleNetworkingStateActivity.class)).setup();
        queue.pause().resume(); // the driver comes back to the screen

        TableLayout table = queue.get().findViewById(R.id.stalenetworkingstate);
        // Exactly one waiting request, so no other call made during login is still queued.
        assertEquals(1, table.getChildCount());
        TableRow row = (TableRow) table.getChildAt(0);
        assertEquals("Shift Log On", ((TextView) row.getChildAt(0)).getText().toString());
        // The second cell holds when the request was queued: three word characters, a dash, two
        // digits and an HH:mm:ss time.
        assertTrue(((TextView) row.getChildAt(1)).getText().toString().matches("\\w{3}-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // the queue sends it again once the backend is back (a new stand-in, which no longer knows the token)
        backend = Backend.start();
        // Polls until the new backend's log shows the shift login for driver D1001, which the
        // queue resends without any tap.
        AppHost.waitFor("the queued log on", () -> backend.log().toString().contains("shiftLogin.php D1001"));
        // Delivery alone is not enough: the request must also have been removed from the queue.
        AppHost.waitFor("an empty queue", () -> GlobalInfo.staleQueueManager.staleQueueProcessor.getQueueForRead().isEmpty());
    }

    // Taps the item in the screen's action-bar menu; returns the screen it started.
    private static Intent openFromMenu(Activity screen, int item, Class<? extends Activity> debugScreen) {
        AppHost.idle(100);
        Toolbar actionBar = screen.getWindow().getDecorView().findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem menuItem = actionBar.getMenu().findItem(item);
        // The item must be shown, not merely present in the menu.
        assertTrue(menuItem.isVisible());
        // performIdentifierAction returns true only when some handler took the item.
        assertTrue(actionBar.getMenu().performIdentifierAction(item, 0));
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        // The started intent must name the expected debug screen and not any other activity.
        assertEquals(debugScreen.getName(), started.getComponent().getClassName());
        return started;
    }
}
