/*
 * Delivers pushes as a RECEIVE broadcast, then runs GcmIntentService's work itself and reads back
 * the notification it posted. The new-job test checks the notification, the buzzer's pull and
 * vibration, the action-bar button, and the notification tap through ReloaderActivity to the live
 * jobs list. The chat test checks the notification, the delayed bring-to-front of
 * MessagingActivity, the keyguard, the wake lock and the notification tap. Each test logs in as
 * D1001 first against its own backend.
 */
package com.weltanix.recoveryonair.pushNotification.incomingReact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltanix.recoveryonair.LivejobsActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.job.ui.activity.ReloadLiveJobsActivity;
import com.weltanix.recoveryonair.app.messaging.ui.activity.MessagingActivity;
import com.weltanix.recoveryonair.app.messaging.ui.activity.ReloadMessagingActivity;
import com.weltanix.recoveryonair.app.ui.activity.reloader.ReloaderActivity;
import com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer.ThereAreUnreadJobsChecker;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import standin.StandIn;

/** Pushes arrive as the push service sends them: a RECEIVE broadcast; the test runs the work the receiver enqueued. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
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
    public void newJobPushNotifiesBuzzesAndOpensTheListWithTheJob() throws Exception {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        // The job is dispatched before the push, so the buzzer's pull finds an unread one.
        backend.dispatchJob("D1001");

        // The payload extra carries a JSON event; new_job_available has no params.
        Notification n = push("payload", "{\"eventName\":\"new_job_available\",\"params\":{}}");

        assertEquals("New job", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New job is available. Reload your live jobs screen", n.extras.getString(Notification.EXTRA_TEXT));
        // the buzzer pulls the jobs and buzzes while one is unread
        AppHost.waitFor("the buzzer's pull", () -> backend.log().stream().anyMatch(l -> l.contains("[240121(0,unread)")));
        // The vibrator records 200 ms once the buzz has fired.
        AppHost.waitFor("a buzz", () -> shadowOf((Vibrator) AppHost.app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() == 200);
        assertTrue(ThereAreUnreadJobsChecker.inst().isThereUnreadJobs());

        // the new-jobs button in the action bar
        View newJobs = menu.findViewById(R.id.action_new_jobs);
        assertNotNull("new-jobs button shown", newJobs);
        // The button goes through ReloadLiveJobsActivity, which then opens the list with the
        // dispatched job first.
        newJobs.performClick();
        AppHost.nextActivity(ReloadLiveJobsActivity.class);
        assertEquals("MET-4480-D", firstRow(AppHost.awaitActivity(LivejobsActivity.class)));

        // the notification
        n.contentIntent.send();
        // Sending the content intent starts ReloaderActivity, which starts ReloadLiveJobsActivity;
        // each is opened in turn.
        AppHost.idle(100);
        AppHost.nextActivity(ReloaderActivity.class);
        AppHost.nextActivity(ReloadLiveJobsActivity.class);
        assertEquals("MET-4480-D", firstRow(AppHost.awaitActivity(LivejobsActivity.class)));
    }

    @Test
    public void chatPushNotifiesAndOpensMessaging() throws Exception {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        // A notice with no payload, sent before the chat push.
        push("message_type", "deleted_messages");

        Notification n = push("payload", "{\"eventName\":\"new_chat_message\",\"params\":{\"message\":\"Call control please\"}}");

        // A chat push titles the notification after control and shows the message text.
        assertEquals("New message from control", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Call control please", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull("new-chat button shown", menu.findViewById(R.id.action_new_chat));
        // the service brings the chat to front after 1 s
        AppHost.idle(1000);
        openedThroughReloader();
        // the push woke the device: the open screen brings the lock screen back, the wake lock ends by itself
        KeyguardManager keyguard = (KeyguardManager) AppHost.app().getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        // Ten minutes of the app's clock pass before the wake lock is checked.
        AppHost.idle(10 * 60 * 1000);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // so does the notification, though another notice came before it
        n.contentIntent.send();
        AppHost.idle(100);
        openedThroughReloader();
    }

    private Notification push(String extra, String value) {
        // Broadcasting runs the receiver's part. Nothing here runs the enqueued work, so the
        // service is then built with the same intent and its onHandleWork is called directly.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra(extra, value);
        AppHost.app().sendBroadcast(message);
        AppHost.idle(100);
        // the receiver enqueued the work (JobScheduler); the system runs it
        Robolectric.buildService(GcmIntentService.class, message).create().get().onHandleWork(message);
        AppHost.idle(100);
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Read back by the service's fixed id, so each push replaces the notification of the one
        // before.
        return shadowOf(nm).getNotification(GcmIntentService.NOTIFICATION_ID);
    }

    private static void openedThroughReloader() {
        // The notification and the timed bring-to-front both go through ReloaderActivity, then
        // ReloadMessagingActivity, then the chat.
        AppHost.nextActivity(ReloaderActivity.class);
        AppHost.nextActivity(ReloadMessagingActivity.class);
        AppHost.awaitActivity(MessagingActivity.class);
    }

    private static String firstRow(LivejobsActivity live) {
        ListView list = live.findViewById(R.id.lst_livejobs);
        AppHost.waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // getView with no recycled row inflates row 0 anew, so its title can be read whether or
        // not the list has been laid out.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.row_jobtitle)).getText().toString();
    }
}
