/*
 * Checks the driver chat screen against the backend seed. It covers the conversation rows, sending
 * a message, pull-to-refresh with a running and with a stopped backend, the back button, and
 * ReloadMessagingActivity with and without a session. Each test starts a fresh backend, logs in as
 * D1001, and waits for the seeded rows before acting, since they arrive asynchronously. tearDown
 * logs out and stops whichever backend the field holds at the end.
 */
package com.weltanix.recoveryonair.app.messaging.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltanix.recoveryonair.MainActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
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

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MessagingActivityTest {
    /**
     * Reassigned in pullRefreshesAndBackReturnsToMenu after a stop, so tearDown stops the one that
     * is running.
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
    public void showsConversationAndSendsMessage() {
        // The seed holds two messages; row index 1 is control's.
        MessagingActivity chat = openChat();
        ListView list = chat.findViewById(R.id.lvChat);
        waitForRows(list, 2);
        View control = list.getChildAt(1);
        assertEquals("New job MET-4471-A on the A406 sent to you, police on scene.", text(control, R.id.tvBody));
        // seed: today 07:41 London time, shown in the device's zone
        Date sent = Date.from(LocalDate.now(ZoneId.of("Europe/London")).atTime(7, 41).atZone(ZoneId.of("Europe/London")).toInstant());
        // The info line is the sender, a line break, then the time as MMM-dd HH:mm with US month
        // names, formatted in the device's zone like the app.
        assertEquals("Control - Priya" + System.lineSeparator() + new SimpleDateFormat("MMM-dd HH:mm", Locale.US).format(sent),
                text(control, R.id.tvInfoLeft));
        // Control's messages show only the left avatar.
        assertEquals(View.VISIBLE, control.findViewById(R.id.ivProfileLeft).getVisibility());
        assertEquals(View.GONE, control.findViewById(R.id.ivProfileRight).getVisibility());

        ((TextView) chat.findViewById(R.id.etMessage)).setText("On my way, 20 minutes");
        // Sending clears the field at once; the toast and the backend log confirm that the message
        // was stored.
        chat.findViewById(R.id.btSend).performClick();
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.etMessage));
        AppHost.waitFor("the sent toast", () -> ShadowToast.showedToast("Sent ok"));
        assertTrue(backend.log().toString().contains("sendMessage.php D1001: stored message \"On my way, 20 minutes\""));
        // After sending, the list reloads with the message as a third row.
        waitForRows(list, 3);
        View mine = list.getChildAt(2);
        assertEquals("On my way, 20 minutes", text(mine, R.id.tvBody));
        // The driver's own messages align right and show only the right avatar.
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((TextView) mine.findViewById(R.id.tvBody)).getGravity());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ivProfileRight).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ivProfileLeft).getVisibility());
        // Only the shape of the time is checked, since it depends on when the message was sent.
        assertTrue(text(mine, R.id.tvInfoRight).matches("\\w{3}-\\d\\d \\d\\d:\\d\\d"));
        // a row of mine reused for control's message keeps no time of mine
        assertEquals("", text(list.getAdapter().getView(1, mine, list), R.id.tvInfoRight));
    }

    @Test
    public void pullRefreshesAndBackReturnsToMenu() {
        MessagingActivity chat = openChat();
        waitForRows(chat.findViewById(R.id.lvChat), 2);

        // The opening load and this refresh each log the same two-message answer, so a count of 2
        // means the refresh reached the backend.
        Flows.pullToRefresh(chat.findViewById(R.id.chat_listview_swipe_container));
        assertEquals("Refresh", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor("the reload", () -> backend.log().stream().filter(l -> l.contains("getLastMessages.php D1001: answered 2 messages")).count() == 2);
        // a reload that fails stops the spinner too
        SwipeRefreshLayout swipe = chat.findViewById(R.id.chat_listview_swipe_container);
        // With the backend down the reload fails; setting the spinner on first makes its stopping
        // the failure path's doing.
        backend.stop();
        swipe.setRefreshing(true);
        Flows.pullToRefresh(swipe);
        AppHost.waitFor("the spinner to stop", () -> !swipe.isRefreshing());
        // Restarted so that tearDown has a running backend to stop.
        backend = Backend.start();

        // Back starts the main menu with the session's auth token in its intent and finishes the
        // chat.
        chat.findViewById(R.id.activity_backButton).performClick();
        MainmenuActivity menu = AppHost.nextActivity(MainmenuActivity.class);
        assertEquals(GlobalInfo.appState.authAndProfile.authToken, menu.getIntent().getStringExtra("authToken"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void reloadOpensChatOrLoginWithoutSession() {
        // With a session, ReloadMessagingActivity forwards to the chat with the driver id in its
        // intent.
        Flows.logIn("D1001", "1234");
        Robolectric.buildActivity(ReloadMessagingActivity.class).setup();
        MessagingActivity chat = AppHost.awaitActivity(MessagingActivity.class);
        assertEquals("D1001", chat.getIntent().getStringExtra("driveId"));
        waitForRows(chat.findViewById(R.id.lvChat), 2);

        // After logging out, the same entry leads to MainActivity instead.
        Flows.logOut();
        Robolectric.buildActivity(ReloadMessagingActivity.class).setup();
        AppHost.awaitActivity(MainActivity.class);
    }

    private MessagingActivity openChat() {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        menu.findViewById(R.id.btn_messaging).performClick();
        return AppHost.awaitActivity(MessagingActivity.class);
    }

    private static void waitForRows(ListView list, int rows) {
        // Counts laid-out child views, not the adapter's items, so the rows are really on screen.
        AppHost.waitFor(rows + " messages", () -> list.getChildCount() == rows);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
