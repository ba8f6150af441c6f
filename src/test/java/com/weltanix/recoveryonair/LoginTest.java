package com.weltanix.recoveryonair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weltanix.recoveryonair.activity.DriverDailyChecksActivity;
import com.weltanix.recoveryonair.activity.ProfileActivity;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.messaging.ui.activity.MessagingActivity;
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

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void eachMissingOrTooLongFieldShowsItsToast() {
        assertEquals("Driver ID should be less than 8 characters.", signIn("D10010000", "1234"));
        assertEquals("Pin number is empty.", signIn("D1001000", ""));
        assertFalse(backend.log().toString().contains("auth/login.php"));
    }

    @Test
    public void wrongPinShowsTheStandInsError() {
        signIn("D1001", "9999");
        AppHost.waitFor("the login reply", () -> ShadowToast.shownToastCount() > 0);

        assertEquals("[Api-error] Wrong Driver ID or PIN", ShadowToast.getTextOfLatestToast());
        assertTrue(GlobalInfo.appState.authAndProfile.authToken.isEmpty());
        AppHost.idle(500);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void replyThatIsNotJsonShowsParseError() throws Exception {
        backend.stop();
        HttpServer proxy = Backend.replying("<html><body>502 Bad Gateway</body></html>");
        try {
            signIn("D1001", "1234");
            AppHost.waitFor("the login reply", () -> ShadowToast.shownToastCount() > 0);
        } finally {
            proxy.stop(0);
            backend = Backend.start();
        }

        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().startsWith("[Api-error] [Could not parse json]"));
        assertTrue(GlobalInfo.appState.authAndProfile.authToken.isEmpty());
    }

    @Test
    public void rightPinOpensMainMenuAndKeepsSession() {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");

        String profile = ((TextView) menu.findViewById(R.id.mainmenu_profileLink_textview)).getText().toString();
        assertEquals("Profile: Alan Driver", profile.trim());
        String token = GlobalInfo.appState.authAndProfile.authToken;
        assertTrue(backend.log().toString().contains("login ok, authToken " + token));
        assertTrue(GlobalInfo.appState.authAndProfile.allow_photo_upload);
        assertEquals("AKIASTANDIND1001KEY", GlobalInfo.appState.awsCredentials.aws_access_key);

        SharedPreferences saved = AppHost.app().getSharedPreferences("recoveryonair", Context.MODE_PRIVATE);
        assertEquals(token, saved.getString("authToken", null));
        assertEquals("D1001", saved.getString("mechanic_ref", null));
        assertEquals("Alan Driver", saved.getString("mechanic_name", null));
        assertTrue(saved.getBoolean("allow_photo_upload", false));
        assertEquals("AKIASTANDIND1001KEY", saved.getString("[app] aws_access_key", null));
        assertEquals("standin-secret-D1001-0000000000000000", saved.getString("[app] aws_secret_key", null));
    }

    @Test
    public void freshLoginRegistersForPush() {
        Flows.logIn("D1001", "1234");

        AppHost.waitFor("the registration id at the stand-in",
                () -> backend.log().toString().contains("googleGcm/tellGcmRegistrationId.php D1001: stored registration_id stub-"));
        AppHost.waitFor("the push toast",
                () -> "Registering for push notifications: OK".equals(ShadowToast.getTextOfLatestToast()));
        String told = backend.log().stream().filter(l -> l.contains("stored registration_id ")).findFirst().get();
        assertEquals(told.substring(told.lastIndexOf(' ') + 1),
                AppHost.app().getSharedPreferences("recoveryonair", Context.MODE_PRIVATE).getString("registration_id", null));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mainMenuOpensEachScreen() {
        Flows.logIn("D1001", "1234");
        String token = GlobalInfo.appState.authAndProfile.authToken;
        Object[][] links = {
                {R.id.mainmenu_profileLink_textview, ProfileActivity.class},
                {R.id.btn_livejobs, LivejobsActivity.class},
                {R.id.btn_completedjobs, CompletedjobsActivity.class},
                {R.id.btn_driverDailyChecks, DriverDailyChecksActivity.class},
                {R.id.btn_messaging, MessagingActivity.class}};
        for (Object[] link : links) {
            Intent intent = new Intent(AppHost.app(), MainmenuActivity.class)
                    .putExtra("authToken", token).putExtra("driveId", "D1001");
            MainmenuActivity menu = Robolectric.buildActivity(MainmenuActivity.class, intent).setup().get();
            menu.findViewById((Integer) link[0]).performClick();
            Activity screen = AppHost.awaitActivity((Class<? extends Activity>) link[1]);
            assertTrue(menu.isFinishing());
            assertFalse(screen.isFinishing());
        }
    }

    private String signIn(String driverId, String pin) {
        ShadowToast.reset();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_driveID)).setText(driverId);
        ((EditText) login.findViewById(R.id.edt_pinnumber)).setText(pin);
        ((Button) login.findViewById(R.id.btn_signin)).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
