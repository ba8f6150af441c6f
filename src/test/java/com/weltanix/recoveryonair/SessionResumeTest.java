package com.weltanix.recoveryonair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

// Own class: the app asks for today's shift only once a day, and the statics live as long as the class.
@RunWith(RobolectricTestRunner.class)
public class SessionResumeTest {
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
    public void savedSessionGoesStraightToMenuAndAsksForShift() {
        // a saved session that the stand-in has forgotten (it was restarted): the shift request answers ok 0
        Flows.logIn("D1001", "1234");
        backend.stop();
        backend = Backend.start();
        restartApp();
        AppHost.waitFor("the shift error toast", () -> ShadowToast.showedToast(
                "DailyChecks Form Not logged in: wrong authToken or mechanic_ref - Api problem"));
        Flows.logOut();

        Flows.logIn("D1001", "1234");
        MainmenuActivity menu = restartApp();
        assertFalse(menu.getIntent().getBooleanExtra("isLoginEvent", true));
        assertEquals(GlobalInfo.appState.authAndProfile.authToken, menu.getIntent().getStringExtra("authToken"));
        AppHost.waitFor("today's shift", () -> GlobalInfo.byDisplay.shiftInfo_State.state.closestShiftInfo != null);
        assertTrue(backend.log().toString().contains("driver/shift/getTodaysShiftInfo.php D1001: answered shift 5001"));
    }

    // Starts the launcher as after a process restart: the session only in the saved state.
    private MainmenuActivity restartApp() {
        AppHost.idle(500);
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) ;
        GlobalInfo.appState.authAndProfile.setAuthToken("");
        GlobalInfo.appState.authAndProfile.mechanic_name = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        return AppHost.nextActivity(MainmenuActivity.class);
    }
}
