/*
 * Groups the shift screen's four parts: swipe refresh, scheduled times, actual times and
 * networking status. onCreate must run before display, since each part looks up its views and
 * stores the state there. display redraws only the three parts that show data, in a fixed order.
 */
package com.weltanix.recoveryonair.activity.people.driver.shift.ui;

import android.app.Activity;
import android.view.View;

import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;

public class Shift_Ui_Display {
    private Shift_Ui_SwipeRefresh ui_SwipeRefresh = new Shift_Ui_SwipeRefresh();
    private Shift_Ui_ShiftGeneralInfo ui_Display_ShiftGeneralInfo = new Shift_Ui_ShiftGeneralInfo();
    private Shift_Ui_ShiftActualTime ui_ShiftActualTime = new Shift_Ui_ShiftActualTime();
    private Shift_Ui_Networking ui_Networking = new Shift_Ui_Networking();

    //region -> PROPERTIES

    private Activity activity;
    private View view_activity_profile;
    private ShiftInfo_State shift_State;

    //endregion

    public Shift_Ui_ShiftActualTime getUi_ShiftActualTime() {
        return ui_ShiftActualTime;
    }

    //region -> CONSTRUCTOR

    public Shift_Ui_Display() {}

    //endregion

    public void onCreate(Activity activity,
                         View view_activity_profile,
                         ShiftInfo_State shift_State) {
        this.activity = activity;
        this.view_activity_profile = view_activity_profile;
        this.shift_State = shift_State;
        Activity act = this.activity;
        // The swipe refresh part gets this display back so that a refresh can build a fetcher that
        // calls display() once the new shift data has arrived.
        ui_SwipeRefresh.onCreate(act, shift_State, this);
        ui_Display_ShiftGeneralInfo.onCreate(act, view_activity_profile, shift_State);
        ui_ShiftActualTime.onCreate(act, view_activity_profile, shift_State);
        ui_Networking.onCreate(view_activity_profile, shift_State);
    }

    /**
     * Each part reads the shared state as it is now, so calling this after any change to the state
     * refreshes all three views together.
     */
    public void display() {
        ui_Display_ShiftGeneralInfo.displayShiftGeneralInfo();
        ui_ShiftActualTime.display_actual_time();
        ui_Networking.displayNetworkingState();
    }
}
