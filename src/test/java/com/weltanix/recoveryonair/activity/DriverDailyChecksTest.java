/*
 * Drives the driver daily checks screen against the backend from Backend.start() under
 * Robolectric. Each test logs in as D1001, opens the screen from the main menu and inspects its
 * table of 25 check rows. openChecks covers a screen that opened before today's form arrived: it
 * waits for the receive and opens the screen again. The tests check the row labels and stripes,
 * the all-OK checkbox, the marking of missing rows and the sending of the form, and a new fetch of
 * shift info received the day before. tearDown logs out and stops the backend, so every test
 * begins from the login screen.
 */
package com.weltanix.recoveryonair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DriverDailyChecksTest {
    /**
     * A new backend is started for each test, so its log holds only that test's requests.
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
    public void showsTheRowsTheVehicleAndStripes() {
        // Only rows 0, 19 and 24 are checked by label; the other labels count only toward the
        // number of rows ending in "*".
        DriverDailyChecksActivity checks = openChecks();

        TableLayout table = checks.findViewById(R.id.ddc_fields_table);
        assertEquals(25, table.getChildCount());
        int optional = 0;
        for (int i = 0; i < 25; i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            String label = ((TextView) row.findViewById(R.id.textview_field_name)).getText().toString();
            // A trailing "*" marks a row the later tests treat as not required: all OK leaves it
            // unticked and a failed submit leaves its border alone.
            if (label.endsWith("*")) optional++;
            // Stripes alternate by index: row 0 is white, row 1 takes 0xFFEEEEEE, row 2 is white
            // again, and so on for all 25 rows.
            assertEquals(i % 2 == 0 ? Color.WHITE : 0xFFEEEEEE, ((ColorDrawable) row.getBackground()).getColor());
        }
        assertEquals("Fuel Leaks", label(table, 0));
        assertEquals("Brakes & Electrical Couplings*", label(table, 19));
        assertEquals("Tachograph Unit (In Calibration)", label(table, 24));
        assertEquals(5, optional);
        assertEquals("RT07", ((EditText) checks.findViewById(R.id.edit_veh_id)).getText().toString());
    }

    @Test
    public void allOkTicksAndClearsTheRequiredRowsEachTime() {
        DriverDailyChecksActivity checks = openChecks();
        TableLayout table = checks.findViewById(R.id.ddc_fields_table);
        CheckBox allOk = checks.findViewById(R.id.checkbox_special_all_ok);

        // Each click toggles the checkbox, so the three passes tick, clear and tick it again;
        // required rows must follow it every time, while starred rows stay unchecked in all three.
        for (boolean ticked : new boolean[]{true, false, true}) {
            allOk.performClick();
            for (int i = 0; i < 25; i++)
                assertEquals(label(table, i), ticked && !label(table, i).endsWith("*"), ok(table, i).isChecked());
        }
    }

    @Test
    public void submitMarksMissingRowsThenSendsTheForm() throws Exception {
        DriverDailyChecksActivity checks = openChecks();
        TableLayout table = checks.findViewById(R.id.ddc_fields_table);
        View submit = checks.findViewById(R.id.btn_submit);

        // With nothing filled in, submit is refused: the warning toast appears and exactly the
        // required rows get the my_border_red background, found by the drawable resource they were
        // built from.
        submit.performClick();
        assertEquals("Some Required Fields Are Not Filled", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 25; i++) {
            boolean red = shadowOf(table.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.my_border_red;
            assertEquals(label(table, i), !label(table, i).endsWith("*"), red);
        }

        // Second attempt: all OK ticks every required row, then row 5 is switched to problem and a
        // comment is typed, so the form passes validation.
        checks.findViewById(R.id.checkbox_special_all_ok).performClick();
        ((RadioButton) table.getChildAt(5).findViewById(R.id.radiobutton_problem)).setChecked(true);
        ((EditText) checks.findViewById(R.id.txt_comments)).setText("Horn weak");
        submit.performClick();
        // A grey LTGRAY submit button and a sending flag that is already true show that the form
        // was queued, not yet sent, when the click returned.
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.LTGRAY, ((ColorDrawable) submit.getBackground()).getColor());
        assertTrue(GlobalInfo.byDisplay.driverDailyChecks_AlreadyFilledForm_State.sentInfo.isSending());

        // The send runs off the click, so the test polls until the flag drops before it reads the
        // backend log.
        AppHost.waitFor("the queue to finish the submit",
                () -> !GlobalInfo.byDisplay.driverDailyChecks_AlreadyFilledForm_State.sentInfo.isSending());
        assertTrue(backend.log().toString().contains(
                "drvDailyCheck_submit.php D1001: stored daily checks (29 fields, no_defects=0, veh_id=RT07)"));
        // The form is read back straight from the backend with the app's own token, so these
        // values are what the server stored, not what the screen shows.
        JSONObject form = todaysShiftInfo().getJSONObject("data").getJSONObject("alreadyFilledForm");
        assertEquals("2", form.getString("horn"));
        assertEquals("1", form.getString("fuel_leaks"));
        assertEquals("0", form.getString("tail_lift"));
        assertEquals("Horn weak", form.getString("comments"));
        // date_time must be exactly ten digits.
        assertTrue(form.getString("date_time").matches("\\d{10}"));
    }

    @Test
    public void shiftInfoReceivedYesterdayIsFetchedAgainToday() {
        // The screen is opened first so that the shift info has been received before its receive
        // time is changed.
        DriverDailyChecksActivity checks = openChecks();
        GregorianCalendar yesterday = new GregorianCalendar();
        // The receive time is moved to 15:00 on the previous calendar day, so the stored shift
        // info counts as received yesterday.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 15);
        GlobalInfo.byDisplay.shiftInfo_State.receive.getTransport().setTodays_ReceivedTime(yesterday);
        // Fetches are counted before the reopen so the wait below can tell a new request from the
        // one made at login.
        long fetched = shiftInfoFetches();

        checks.findViewById(R.id.driverdailychecks_back).performClick();
        // Leaving and reopening the screen is what makes the app check the receive date again.
        AppHost.awaitActivity(MainmenuActivity.class).findViewById(R.id.btn_driverDailyChecks).performClick();
        AppHost.awaitActivity(DriverDailyChecksActivity.class);
        AppHost.waitFor("today's shift info", () -> shiftInfoFetches() > fetched);
    }

    private long shiftInfoFetches() {
        // Counts every backend log line for a shift-info request by D1001, whether made at login
        // or on opening the screen.
        return backend.log().stream().filter(l -> l.contains("getTodaysShiftInfo.php D1001")).count();
    }

    // Main menu -> Daily checks; when the screen is still receiving today's form, back and open it again.
    private DriverDailyChecksActivity openChecks() {
        // Each test logs in here, and tearDown logs out again.
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        menu.findViewById(R.id.btn_driverDailyChecks).performClick();
        DriverDailyChecksActivity checks = AppHost.awaitActivity(DriverDailyChecksActivity.class);
        TextView state = checks.findViewById(R.id.txt_networking_state);
        // A visible networking label means the screen opened before today's form arrived, so it
        // was built without it.
        if (state.getVisibility() == View.VISIBLE) {
            assertEquals("Receiving the Form (please reload) ...", state.getText().toString());
            // Once the receive is over, going back and opening the screen again builds it with the
            // form in place.
            AppHost.waitFor("today's form", () -> !GlobalInfo.byDisplay.shiftInfo_State.receive.getTransport().isReceiving());
            checks.findViewById(R.id.driverdailychecks_back).performClick();
            AppHost.awaitActivity(MainmenuActivity.class).findViewById(R.id.btn_driverDailyChecks).performClick();
            checks = AppHost.awaitActivity(DriverDailyChecksActivity.class);
        }
        // Toasts from the login and the reopen are cleared, so a test's toast checks only see its
        // own toasts.
        ShadowToast.reset();
        return checks;
    }

    private JSONObject todaysShiftInfo() throws Exception {
        // The same URL the app uses for today's shift, built from the configured base, the current
        // auth token and D1001.
        String url = GlobalInfo.appState.config.backend.apiUrlBase + "/driver/shift/getTodaysShiftInfo.php?authToken="
                + GlobalInfo.appState.authAndProfile.authToken + "&mechanic_ref=D1001";
        // try-with-resources closes the stream even when the JSON fails to parse.
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Reads the field name shown in the given row of the checks table.
     */
    private static String label(TableLayout table, int row) {
        return ((TextView) table.getChildAt(row).findViewById(R.id.textview_field_name)).getText().toString();
    }

    /**
     * The row's OK radio button, which all OK ticks and clears.
     */
    private static RadioButton ok(TableLayout table, int row) {
        return table.getChildAt(row).findViewById(R.id.radiobutton_ok);
    }
}
