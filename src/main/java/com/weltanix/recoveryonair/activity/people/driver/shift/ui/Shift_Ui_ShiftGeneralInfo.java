/*
 * Shows the scheduled start and end of the closest shift as a two-row table. The container is
 * visible only while a shift exists. onCreate must bind the container and table helper before
 * displayShiftGeneralInfo is called.
 */
package com.weltanix.recoveryonair.activity.people.driver.shift.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift;
import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift_AdapterFromRaw;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.toHuman.CalendarToHuman;
import com.weltanix.recoveryonair.framework.ui.view.specific.table.displayPairsAsTable.DisplayPairsAsTable;

import java.util.ArrayList;

public class Shift_Ui_ShiftGeneralInfo {
    private View profile_view;
    private LinearLayout shift_general_info;
    private DisplayPairsAsTable displayAsTable;

    private ShiftInfo_State shift_State;

    public void onCreate(Context context,
                         View view_activity_profile,
                         ShiftInfo_State shift_State) {
        profile_view = view_activity_profile;
        this.shift_State = shift_State;
        shift_general_info = (LinearLayout) view_activity_profile.findViewById(R.id.shift_general_info);
        displayAsTable = new DisplayPairsAsTable();
        displayAsTable.onCreate(context, shift_general_info);
    }

    public void displayShiftGeneralInfo() {

        if (displayShiftGeneralInfo_Low()) {
            shift_general_info.setVisibility(View.VISIBLE);
        } else {
            shift_general_info.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without touching the table when there is no closest shift info or no shift. On
     * true the table has already been redrawn, and the caller sets visibility afterwards.
     */
    public boolean displayShiftGeneralInfo_Low() {

        if (shift_State.state.closestShiftInfo == null) {
            return false;
        }

        Shift shift = shift_State.state.closestShiftInfo.shift;

        if (shift == null) {
            return false;
        }

        Shift_AdapterFromRaw shiftInfo = shift.getAdapter();

        ArrayList<Pair<String, String>> schedWorkTime = new ArrayList<>();

        // Unlike the actual times, the scheduled times go to the formatter with no null check, so
        // both rows are always present once a shift exists.
        schedWorkTime.add(new Pair<String, String>("Scheduled start:",
                CalendarToHuman.calendarToHuman_MMMdhm(shiftInfo.expect_start())));
        schedWorkTime.add(new Pair<String, String>("Scheduled end:",
                CalendarToHuman.calendarToHuman_MMMdhm(shiftInfo.expect_end())));

        displayAsTable.displayTable(schedWorkTime);
        return true;
    }

}
