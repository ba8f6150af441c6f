package com.weltanix.recoveryonair;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        backend.stop();
    }

    @Test
    public void rightPinOpensMainMenuWithDriverName() {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");

        String profile = ((TextView) menu.findViewById(R.id.mainmenu_profileLink_textview)).getText().toString();
        assertTrue(profile, profile.contains("Alan Driver"));
    }
}
