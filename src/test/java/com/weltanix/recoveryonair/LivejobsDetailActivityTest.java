package com.weltanix.recoveryonair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LivejobsDetailActivityTest {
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
    public void openingNewJobShowsItAndTellsItWasRead() {
        LivejobsDetailActivity detail = openJob(0);

        assertEquals("MET-4471-A-New Job", text(detail, R.id.ld_title));
        assertEquals("AC88213", text(detail, R.id.ld_customer));
        assertEquals("07700 900123", text(detail, R.id.ld_contact_number));
        assertEquals("Ford Focus", text(detail, R.id.ld_vehicle));
        assertEquals("RTC - Front offside damage, not driveable", text(detail, R.id.ld_fault));
        assertEquals("A406 North Circular eastbound, near Brent Cross", text(detail, R.id.ld_location_address));
        AppHost.waitFor("the read notice", () -> log().contains("tellJobIsRead.php D1001: job 240117 is_read=1"));
    }

    @Test
    public void statusButtonsReachTheStandInAndTheList() {
        LivejobsDetailActivity detail = openJob(0);

        for (int button : new int[]{R.id.btn_ld_accept, R.id.btn_ld_todestination, R.id.btn_ld_onscene}) {
            detail.findViewById(button).performClick();
            assertEquals("OK", ShadowToast.getTextOfLatestToast());
            assertEquals(Color.LTGRAY, ((ColorDrawable) detail.findViewById(button).getBackground()).getColor());
        }

        assertEquals("MET-4471-A - At Scene", text(detail, R.id.ld_title));
        // a pending status lets the driver leave without being asked
        detail.findViewById(R.id.livejobdetail_back).performClick();
        LivejobsActivity live = AppHost.awaitActivity(LivejobsActivity.class);
        assertEquals("MET-4471-A | Updating ...", LivejobsActivityTest.rows(live).get(0));
        AppHost.waitFor("the three statuses", () -> log().contains("job 240117 status AtScene -> JobStatusCalculated 105"));
        assertTrue(log().contains("job 240117 status JobAccepted -> JobStatusCalculated 6"));
        assertTrue(log().contains("job 240117 status ToDestination -> JobStatusCalculated 6"));
        LivejobsActivityTest.refresh(live);
        assertEquals("MET-4471-A | On Scene", LivejobsActivityTest.rows(live).get(0));
    }

    @Test
    public void leavingNewJobAsksToAcceptIt() {
        LivejobsDetailActivity detail = openJob(0);

        detail.findViewById(R.id.livejobdetail_back).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Should accept this job", shadowOf(ask).getTitle().toString());
        assertEquals("Stay in job", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(200);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        detail.findViewById(R.id.livejobdetail_back).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit job anyway", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.awaitActivity(LivejobsActivity.class);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void navigateOpensMapsOrSaysThereIsNone() {
        LivejobsDetailActivity detail = openJob(2);

        detail.findViewById(R.id.btn_ld_navigate).performClick();
        assertEquals("No google maps app available it seems", ShadowToast.getTextOfLatestToast());

        Intent nav = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=51.3203,-0.4487"))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Navigation";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(nav, maps);
        detail.findViewById(R.id.btn_ld_navigate).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertTrue(nav.filterEquals(started));
    }

    /** Logs in, opens Live jobs, pulls it fresh from the stand-in and taps the row. */
    private LivejobsDetailActivity openJob(int row) {
        Flows.logIn("D1001", "1234").findViewById(R.id.btn_livejobs).performClick();
        LivejobsActivity live = AppHost.awaitActivity(LivejobsActivity.class);
        LivejobsActivityTest.refresh(live);
        assertEquals(Arrays.asList("MET-4471-A | New Job | bold", "MET-4465-C | On Route", "AA-99231 | On Scene"),
                LivejobsActivityTest.rows(live));
        ListView list = live.findViewById(R.id.lst_livejobs);
        list.performItemClick(null, row, row);
        return AppHost.awaitActivity(LivejobsDetailActivity.class);
    }

    private String log() {
        return String.join("\n", backend.log());
    }

    private static String text(LivejobsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
