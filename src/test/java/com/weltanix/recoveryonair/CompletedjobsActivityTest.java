package com.weltanix.recoveryonair;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltanix.recoveryonair.app.global.GlobalInfo;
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

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CompletedjobsActivityTest {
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
    public void clearedJobMovesFromLiveToCompleted() {
        Flows.logIn("D1001", "1234").findViewById(R.id.btn_livejobs).performClick();
        LivejobsActivity live = AppHost.awaitActivity(LivejobsActivity.class);
        LivejobsActivityTest.refresh(live);
        ((ListView) live.findViewById(R.id.lst_livejobs)).performItemClick(null, 2, 2);
        AppHost.awaitActivity(LivejobsDetailActivity.class).findViewById(R.id.btn_ld_clear).performClick();
        ClearjobActivity clear = AppHost.awaitActivity(ClearjobActivity.class);
        assertEquals("CLEAR JOB-AA-99231", ((TextView) clear.findViewById(R.id.txt_clearjobtitle)).getText().toString());

        ((EditText) clear.findViewById(R.id.txt_clearjob_mileage)).setText("42");
        ((EditText) clear.findViewById(R.id.editCommentsTextbox)).setText("Delivered & signed");
        clear.findViewById(R.id.btn_clearjobs).performClick();

        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        live = AppHost.awaitActivity(LivejobsActivity.class);
        AppHost.waitFor("the clear", () -> backend.log().contains(
                "API job/appointed/reportJobStatusClear.php D1001: job 240108 clear (mileage \"42\", comments \"Delivered & signed\"), moved to completed"));
        LivejobsActivityTest.refresh(live);
        assertEquals(Arrays.asList("MET-4471-A | New Job | bold", "MET-4465-C | On Route"), LivejobsActivityTest.rows(live));
        live.findViewById(R.id.livejob_back).performClick();
        AppHost.awaitActivity(MainmenuActivity.class).findViewById(R.id.btn_completedjobs).performClick();
        assertEquals(Arrays.asList("AA-99231 | Clear", "MET-4450-B | Clear"), rows(AppHost.awaitActivity(CompletedjobsActivity.class)));
    }

    @Test
    public void completedListAndDetailWithBack() {
        Flows.logIn("D1001", "1234").findViewById(R.id.btn_completedjobs).performClick();
        CompletedjobsActivity done = AppHost.awaitActivity(CompletedjobsActivity.class);
        assertEquals(Arrays.asList("MET-4450-B | Clear"), rows(done));

        ((ListView) done.findViewById(R.id.lst_completedjobs)).performItemClick(null, 0, 0);
        CompletedjobsDetailActivity detail = AppHost.awaitActivity(CompletedjobsDetailActivity.class);
        assertEquals("MET-4450-B-Clear", ((TextView) detail.findViewById(R.id.ld_title)).getText().toString());
        assertEquals("Renault Clio", ((TextView) detail.findViewById(R.id.ld_vehicle)).getText().toString());

        detail.findViewById(R.id.completedjobdetail_back).performClick();
        done = AppHost.awaitActivity(CompletedjobsActivity.class);
        assertEquals(Arrays.asList("MET-4450-B | Clear"), rows(done));
        done.findViewById(R.id.completedjob_back).performClick();
        AppHost.awaitActivity(MainmenuActivity.class);
    }

    /** The rows that the list shows change when the fetch ends, on the UI thread, not while it runs. */
    @Test
    public void pulledJobIsShownWhenTheFetchEnds() throws Exception {
        Flows.logIn("D1001", "1234").findViewById(R.id.btn_completedjobs).performClick();
        CompletedjobsActivity done = AppHost.awaitActivity(CompletedjobsActivity.class);
        assertEquals(Arrays.asList("MET-4450-B | Clear"), rows(done));
        // the job is cleared from another phone
        new URL(GlobalInfo.appState.config.backend.apiUrlBase + "/job/appointed/reportJobStatusClear.php?authToken="
                + GlobalInfo.appState.authAndProfile.authToken + "&mechanic_ref=D1001&job_id=240108").openStream().close();

        Flows.pullToRefresh(done.findViewById(R.id.joblist_listview_swipe_container));
        LivejobsActivityTest.awaitAnswer(backend, "answered completed jobs [240108");
        assertEquals(1, ((ListView) done.findViewById(R.id.lst_completedjobs)).getAdapter().getCount());

        Dialog wait = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the refetch", () -> !wait.isShowing());
        assertEquals(Arrays.asList("AA-99231 | Clear", "MET-4450-B | Clear"), rows(done));
    }

    private static List<String> rows(CompletedjobsActivity done) {
        ListView list = done.findViewById(R.id.lst_completedjobs);
        AppHost.waitFor("the completed rows", () -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView ref = list.getAdapter().getView(i, null, list).findViewById(R.id.row_jobtitle);
            TextView status = ((android.view.View) ref.getParent()).findViewById(R.id.row_jobstatus);
            rows.add(ref.getText() + " | " + status.getText());
        }
        return rows;
    }
}
