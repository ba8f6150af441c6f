package com.weltanix.recoveryonair.testutil;

import android.widget.Button;
import android.widget.EditText;

import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;

import org.robolectric.Robolectric;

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
}
