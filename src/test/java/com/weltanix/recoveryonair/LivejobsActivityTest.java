package com.weltanix.recoveryonair;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weltanix.recoveryonair.activity.ProfileActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LivejobsActivityTest {
    private static final List<String> SEED_ROWS = Arrays.asList(
            "MET-4471-A | New Job | bold", "MET-4465-C | On Route", "AA-99231 | On Scene");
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
    public void listShowsTheDriversJobsAndRefetchesOnPull() {
        LivejobsActivity live = openLiveJobs();
        long fetches = fetches();

        refresh(live);

        assertEquals("Refresh", ShadowToast.getTextOfLatestToast());
        assertEquals(fetches + 1, fetches());
        assertEquals(SEED_ROWS, rows(live));
        live.findViewById(R.id.livejob_back).performClick();
        AppHost.nextActivity(MainmenuActivity.class);
    }

    @Test
    public void failedRefreshKeepsTheList() {
        LivejobsActivity live = openLiveJobs();
        // a restarted backend no longer knows the session
        backend.stop();
        backend = Backend.start();

        refresh(live);

        AppHost.waitFor("the error", () -> ShadowToast.getTextOfLatestToast().startsWith("[Api-error]"));
        assertEquals("[Api-error] Not logged in: wrong authToken or mechanic_ref", ShadowToast.getTextOfLatestToast());
        assertEquals(SEED_ROWS, rows(live));
    }

    @Test
    public void replyWithoutJobsKeepsTheList() throws Exception {
        LivejobsActivity live = openLiveJobs();
        backend.stop();
        HttpServer proxy = Backend.replying("{\"ok\":1,\"data\":{}}");
        try {
            refresh(live);
        } finally {
            proxy.stop(0);
            backend = Backend.start();
        }
        assertEquals(SEED_ROWS, rows(live));
    }

    /** The rows that the list shows change when the fetch ends, on the UI thread, not while it runs. */
    @Test
    public void pulledJobIsShownWhenTheFetchEnds() throws Exception {
        LivejobsActivity live = openLiveJobs();
        backend.dispatchJob("D1001");

        Flows.pullToRefresh(live.findViewById(R.id.joblist_listview_swipe_container));
        awaitAnswer(backend, "answered live jobs [240121(0,unread)");
        assertEquals(3, ((ListView) live.findViewById(R.id.lst_livejobs)).getAdapter().getCount());

        Dialog wait = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the refetch", () -> !wait.isShowing());
        assertEquals("MET-4480-D | New Job | bold", rows(live).get(0));
    }

    /** Waits, with the UI thread held, until the stand-in has answered and the app has had time to read it. */
    static void awaitAnswer(StandIn backend, String answer) throws InterruptedException {
        for (int i = 0; i < 500 && backend.log().stream().noneMatch(l -> l.contains(answer)); i++) Thread.sleep(20);
        Thread.sleep(500);
    }

    /** Logout drops what the app holds for the driver: the next driver on the phone sees only their own. */
    @Test
    public void nextDriverAfterLogoutSeesOnlyTheirOwnJobsAndShift() {
        LivejobsActivity live = openLiveJobs();
        live.findViewById(R.id.livejob_back).performClick();
        ProfileActivity profile = openProfile(AppHost.nextActivity(MainmenuActivity.class));
        profile.findViewById(R.id.profile_shift_login_button).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.shift_actual_time_info).getVisibility());
        Flows.logOut();

        MainmenuActivity menu = Flows.logIn("D1002", "4321");
        menu.findViewById(R.id.btn_livejobs).performClick();
        LivejobsActivity other = AppHost.awaitActivity(LivejobsActivity.class);
        AppHost.waitFor("D1002's jobs fetched", () -> backend.log().stream().anyMatch(
                l -> l.contains("getAppointedJobs.php D1002: answered live jobs []")));
        Dialog wait = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the fetch", () -> !wait.isShowing());
        assertEquals(new ArrayList<String>(), rows(other));
        assertEquals(View.GONE, openProfile(menu).findViewById(R.id.shift_actual_time_info).getVisibility());
    }

    private static ProfileActivity openProfile(MainmenuActivity menu) {
        menu.findViewById(R.id.mainmenu_profileLink_textview).performClick();
        return AppHost.nextActivity(ProfileActivity.class);
    }

    private LivejobsActivity openLiveJobs() {
        Flows.logIn("D1001", "1234").findViewById(R.id.btn_livejobs).performClick();
        LivejobsActivity live = AppHost.awaitActivity(LivejobsActivity.class);
        AppHost.waitFor("the rows", () -> rows(live).size() == 3);
        assertEquals(SEED_ROWS, rows(live));
        return live;
    }

    private long fetches() {
        return backend.log().stream().filter(l -> l.contains(
                "getAppointedJobs.php D1001: answered live jobs [240117(0,unread), 240112(6), 240108(105)]")).count();
    }

    /** Pulls the list and waits until the fetch has ended (its "Please wait..." dialog is gone). */
    static void refresh(LivejobsActivity live) {
        Flows.pullToRefresh(live.findViewById(R.id.joblist_listview_swipe_container));
        Dialog wait = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the refetch", () -> !wait.isShowing());
    }

    /** "Customer_Ref | status", with " | bold" for a bold row. */
    static List<String> rows(LivejobsActivity live) {
        ListView list = live.findViewById(R.id.lst_livejobs);
        List<String> rows = new ArrayList<>();
        View row = null;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // each row reuses the one before, as a scrolled list does
            row = list.getAdapter().getView(i, row, list);
            TextView ref = row.findViewById(R.id.row_jobtitle);
            TextView status = ((android.view.View) ref.getParent()).findViewById(R.id.row_jobstatus);
            boolean bold = ref.getTypeface() != null && ref.getTypeface().getStyle() == Typeface.BOLD;
            rows.add(ref.getText() + " | " + status.getText() + (bold ? " | bold" : ""));
        }
        return rows;
    }
}
