/*
 * Robolectric tests of the driver daily checks rules: what the form records when only "no defects"
 * is ticked, when the app reminds the driver to fill the form, and which queued task's outcome
 * ends the sending state. The reminder test drives the global shift-info receiving flag and the
 * state's own sending flag, resetting each after use. The last test passes task outcomes to the
 * global stale-queue subscribers and relies on the newly built state being among them.
 */
package com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.dailyChecks.DriverDailyChecks_UiInput;
import com.weltanix.recoveryonair.activity.people.driver.dailyChecks.DriverDailyChecks_UiNetworking;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_AlreadyFilledForm_State;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_FilledForm;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.receive.ShiftInfo_Receive_Transport;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.notifUtil.InterimNotifUtil;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class DailyChecksRulesTest {

    @Test
    public void noDefectsNeedsNoRowAnswered() {
        // A bare Activity only supplies a context; the layout is inflated without a parent and
        // only its form view is kept.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View form = LayoutInflater.from(activity).inflate(R.layout.activity_driverdailycheckslview, null)
                .findViewById(R.id.driverDailyChecks_form);
        DriverDailyChecks_UiInput ui = new DriverDailyChecks_UiInput(activity);
        // Fresh, empty states, so nothing from earlier tests feeds the form.
        ui.onCreate(new ShiftInfo_State(), new DailyChecks_AlreadyFilledForm_State(), form, new DriverDailyChecks_UiNetworking());

        ((CheckBox) form.findViewById(R.id.checkbox_no_defects)).setChecked(true);
        // Expected result with only the no-defects box ticked and no other row of the form
        // touched.
        assertFalse(ui.validateFieldValues());
        // The ticked box is gathered as the string "1" under the key no_defects.
        assertEquals("1", ui.gatherFieldStatusesFromUi().filledForm.get("no_defects"));
    }

    @Test
    public void reminderOnlyWhileNoFormIsKnownForToday() {
        DailyChecks_AlreadyFilledForm_State state = new DailyChecks_AlreadyFilledForm_State();
        // The reminder reads the global shift-info state, so that state's receiving flag is
        // switched through its transport here.
        ShiftInfo_Receive_Transport receiving = GlobalInfo.byDisplay.shiftInfo_State.receive.getTransport();
        // With no form known yet and nothing in progress, a reminder is due.
        assertTrue(state.alreadyFilledFormState.isNeedRemindingAboutFillingTheForm());

        receiving.setReceiving(true);
        assertFalse(state.alreadyFilledFormState.isNeedRemindingAboutFillingTheForm());
        // Reset at once: the flag is global and would otherwise hide the reminder in the checks
        // below.
        receiving.setReceiving(false);

        // the server said: no form today
        DailyChecks_FilledForm none = new DailyChecks_FilledForm();
        none.filledForm = null;
        // A known form whose filledForm is null still leaves the reminder due.
        state.alreadyFilledFormState.setAlreadyFilledForm(none);
        assertTrue(state.alreadyFilledFormState.isNeedRemindingAboutFillingTheForm());
        state.sentInfo.setSending(true);
        // While a submit is in progress the reminder is held back.
        assertFalse(state.alreadyFilledFormState.isNeedRemindingAboutFillingTheForm());
        state.sentInfo.setSending(false);

        // A form object left as constructed counts as filled, so the reminder stops.
        state.alreadyFilledFormState.setAlreadyFilledForm(new DailyChecks_FilledForm());
        assertFalse(state.alreadyFilledFormState.isNeedRemindingAboutFillingTheForm());
    }

    @Test
    public void onlyTheSubmitsCompletionClearsTheSendingState() {
        DailyChecks_AlreadyFilledForm_State state = new DailyChecks_AlreadyFilledForm_State();
        state.sentInfo.setSending(true);

        TaskPackage logOn = new TaskPackage();
        logOn.taskTags = tags("nameHuman", "Shift Log On");
        // A log on that completes fine must not touch the flag, since its tags carry no
        // daily-checks submit key.
        InterimNotifUtil.notifyRelatedSubscribers(GlobalInfo.staleQueueManager.subscriptionManager.getSubscribers(), logOn, RequestState.completedOk, null);
        assertTrue(state.sentInfo.isSending());

        // done, even when it failed for good
        TaskPackage submit = new TaskPackage();
        // The driverDailyChecksFormSubmit key marks the task as the form submit; its value is left
        // empty.
        submit.taskTags = tags("nameHuman", "Submit Daily Checks Form", "driverDailyChecksFormSubmit", "");
        InterimNotifUtil.notifyRelatedSubscribers(GlobalInfo.staleQueueManager.subscriptionManager.getSubscribers(), submit, RequestState.fail, null);
        // A final failure ends sending just as success would.
        assertFalse(state.sentInfo.isSending());
    }

    /**
     * Reads the arguments as key, value pairs: ("a", "1", "b", "2") puts a=1 and b=2; an odd count
     * makes kv[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static TaskTags tags(String... kv) {
        TaskTags t = new TaskTags();
        for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i + 1]);
        return t;
    }
}
