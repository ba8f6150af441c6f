/*
 * Launches the sign-in screen under Robolectric and checks that tapping sign in with no driver ID
 * entered shows the "Driver ID is empty." toast.
 */
package com.weltanix.recoveryonair;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void signInWithEmptyDriverIdShowsToast() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks before the button is tapped.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((Button) activity.findViewById(R.id.btn_signin)).performClick();

        assertEquals("Driver ID is empty.", ShadowToast.getTextOfLatestToast());
    }
}
