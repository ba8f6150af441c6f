/*
 * Builds a table of the actual start and completion times for the closest shift, hiding the
 * container when neither is known. The start time comes from the shift itself and, if that gives
 * none, falls back to the time the login form was submitted through the send side. The completion
 * time comes only from the shift. onCreate binds the container and its table helper and must run
 * before display_actual_time.
 */
package com.weltanix.recoveryonair.activity.people.driver.shift.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.virt.ClosestShiftInfo;
import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.toHuman.CalendarToHuman;
import com.weltanix.recoveryonair.framework.ui.view.specific.table.displayPairsAsTable.DisplayPairsAsTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Shift_Ui_ShiftActualTime {
    private View profile_view;
    private LinearLayout shift_actual_time_info;
    private DisplayPairsAsTable displayAsTable;
    private ShiftInfo_State shift_State;

    public void onCreate(Context context,
                         View view_activity_profile,
                         ShiftInfo_State shift_State) {
        this.profile_view = view_activity_profile;
        this.shift_State = shift_State;
        shift_actual_time_info = (LinearLayout) view_activity_profile.findViewById(R.id.shift_actual_time_info);
        displayAsTable = new DisplayPairsAsTable();
        displayAsTable.onCreate(context, shift_actual_time_info);
    }

    public void display_actual_time() {

        ArrayList<Pair<String, String>> stringStrings = display_actual_time_low();

        // An empty list means neither time is known; the container is hidden and the old table is
        // left as it was, not cleared.
        if (stringStrings.isEmpty()) {
            shift_actual_time_info.setVisibility(View.GONE);
        } else {
            displayAsTable.displayTable(stringStrings);
            shift_actual_time_info.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<Pair<String, String>> display_actual_time_low() {

        ArrayList<Pair<String, String>> stringStrings = new ArrayList<>();

        Calendar actual_start = get_actual_start();
        Calendar actual_end = get_actual_end();

        // Rows always appear in the order Started, then Completed, and either may be missing, so
        // the table holds zero, one or two rows.
        if (actual_start != null) {
            stringStrings.add(new Pair<String, String>(
                    "Started at:",
                    CalendarToHuman.calendarToHuman_MMMdhm(actual_start)));
        }

        if (actual_end != null) {
            stringStrings.add(new Pair<String, String>(
                    "Completed at:",
                    CalendarToHuman.calendarToHuman_MMMdhm(actual_end)));}

        return stringStrings;
    }

    /**
     * The fallback is used whenever the shift value is null: with no closest info, no shift, or a
     * null actual_start from its adapter. If the submitted time is null too, no Started row is
     * shown.
     */
    private Calendar get_actual_start() {

        Calendar start_from_shift = get_actual_start_FromShift();

        if (start_from_shift != null) {
            return start_from_shift;
        }

        Calendar start_from_networking = get_actual_start_FromNetworking();
        return start_from_networking;
    }

    private Calendar get_actual_start_FromShift() {
        Shift shift_FromState = getShift_FromState();
        if (shift_FromState == null) {
            return null;
        }
        return shift_FromState.getAdapter().actual_start();
    }

    /**
     * The GregorianCalendar is returned as a plain Calendar, and a null from the transport passes
     * straight through as null.
     */
    private Calendar get_actual_start_FromNetworking() {
        GregorianCalendar formSubmittedTime = shift_State.send.submitLogin.getTransport_Low().getFormSubmittedTime();
        if (formSubmittedTime == null) {
            return null;
        }
        return formSubmittedTime;
    }

    /**
     * There is no fallback here, so the Completed row can only come from the shift's own data.
     */
    private Calendar get_actual_end() {
        Shift shift_FromState = getShift_FromState();
        if (shift_FromState == null) {
            return null;
        }
        return shift_FromState.getAdapter().actual_end();
    }

    /**
     * Shared by the start and end lookups; it yields null when the state has no closest shift info
     * or that info holds no shift.
     */
    private Shift getShift_FromState() {
        ClosestShiftInfo closestShiftInfo = shift_State.state.closestShiftInfo;
        if (closestShiftInfo == null) {
            return null;
        }
        Shift shift = closestShiftInfo.shift;
        if (shift == null) {
            return null;
        }
        return shift;
    }
}
