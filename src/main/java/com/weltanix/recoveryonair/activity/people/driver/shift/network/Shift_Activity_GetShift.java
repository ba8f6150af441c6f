/*
 * Asks the shared shift state's receive part for today's shift info and, once the callback fires,
 * confirms with a "Received" toast and redraws the whole shift display. One instance is built per
 * request: the swipe refresh makes a fresh one on every pull, passing in the same activity, state
 * and display it was given.
 */
package com.weltanix.recoveryonair.activity.people.driver.shift.network;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.people.driver.shift.ui.Shift_Ui_Display;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.receive.ShiftInfo_Receive;

public class Shift_Activity_GetShift {
    private Activity activity;
    private ShiftInfo_State shiftInfo_State;
    private Shift_Ui_Display shift_Ui_Display;

    public Shift_Activity_GetShift(Activity activity,
                                   ShiftInfo_State shiftInfo_State,
                                   Shift_Ui_Display shift_Ui_Display) {
        this.activity = activity;
        this.shiftInfo_State = shiftInfo_State;
        this.shift_Ui_Display = shift_Ui_Display;
    }

    public void getShift() {

        // Held in a final local so that the anonymous callback and runnable below can capture it.
        final Context context = activity;

        ShiftInfo_Receive.Shift_Received_Callback callback
                = new ShiftInfo_Receive.Shift_Received_Callback() {

            @Override
            public void shift_Received_Callback() {

                // The thread that fires the callback is decided by the receive side, so the toast
                // and the view redraw are posted to the UI thread, the only thread Android lets
                // touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Received", Toast.LENGTH_SHORT).show();
                        shift_Ui_Display.display();
                    }
                });
            }
        };

        shiftInfo_State.receive.requestTodaysShiftInfo_AndSubscribe_IfNeededToday_High(
                context, true, callback);
    }
}
