/*
 * Stamps the closest shift in the given state with an actual start time taken from a calendar. It
 * writes into the shift's map in place and does nothing when there is no closest shift info or
 * that info carries no shift.
 */
package com.weltanix.recoveryonair.activity.people.driver.shift.helper;

import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.ShiftInfo_State_Low;
import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.UnixTimestampToCalendar;

import java.util.Calendar;

public class ShiftActivityHelper {

    public static void shift_set_actual_start(ShiftInfo_State_Low stateLow,
                                              Calendar calendar) {

        if (stateLow.closestShiftInfo == null) {
            return;
        }

        Shift shift = stateLow.closestShiftInfo.shift;

        if (shift == null) {
            return;
        }

        // The timestamp is stored as its decimal string, so a value of 1500000000 is put under
        // "actual_start" as "1500000000".
        long timeL = UnixTimestampToCalendar.calendarToLondonUnixTimestamp(calendar);
        String time = Long.toString(timeL);

        shift.getShift_AsMap().put("actual_start", time);
    }
}
