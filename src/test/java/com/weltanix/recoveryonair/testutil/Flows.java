package com.weltanix.recoveryonair.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.EditText;

import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.ProfileActivity;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Ways into the app that several tests share, run as a driver would.
 */
public final class Flows {
    private Flows() {}

    /** Starts the launcher, types the Driver ID and PIN, taps Sign in and returns the main menu. */
    public static MainmenuActivity logIn(String driverId, String pin) {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_driveID)).setText(driverId);
        ((EditText) login.findViewById(R.id.edt_pinnumber)).setText(pin);
        ((Button) login.findViewById(R.id.btn_signin)).performClick();
        return AppHost.awaitActivity(MainmenuActivity.class);
    }

    /** Logs out with the profile screen's Logout, if logged in, so the next test starts at the login screen. */
    public static void logOut() {
        if (GlobalInfo.appState.authAndProfile.authToken.isEmpty()) return;
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.logoutButton).performClick();
        AppHost.awaitActivity(MainActivity.class);
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) ;
    }

    /**
     * Pull to refresh: calls the listener that the screen gave its SwipeRefreshLayout, as the layout
     * does at the end of its spinner animation (a view animation, which Robolectric does not draw).
     */
    public static void pullToRefresh(SwipeRefreshLayout swipeLayout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
