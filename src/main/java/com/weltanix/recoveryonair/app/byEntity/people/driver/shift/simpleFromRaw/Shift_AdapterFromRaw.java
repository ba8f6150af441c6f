/*
 * Reads the four timestamp fields of a shift from a Shift_AsMap and turns each one into a
 * GregorianCalendar through UnixTimestampToCalendar.unixTimestampLondonToCalendar. Each public
 * accessor passes its key to convTsToCalendar. That method parses the stored string as a long and
 * returns null when the value is 0.
 */
package com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw;

import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.UnixTimestampToCalendar;

import java.util.GregorianCalendar;

public class Shift_AdapterFromRaw  {

    private Shift_AsMap shift_AsMap;

    public Shift_AdapterFromRaw(Shift_AsMap shift_AsMap) {
        this.shift_AsMap = shift_AsMap;
    }

    public Shift_AsMap getShift_AsMap() {
        return shift_AsMap;
    }

    public void setShift_AsMap(Shift_AsMap shift_AsMap) {
        this.shift_AsMap = shift_AsMap;
    }

    public GregorianCalendar expect_start() {
        return convTsToCalendar("expect_start");
    }
    public GregorianCalendar expect_end() {
        return convTsToCalendar("expect_end");
    }
    public GregorianCalendar actual_start() {
        return convTsToCalendar("actual_start");
    }
    public GregorianCalendar actual_end() {
        return convTsToCalendar("actual_end");
    }

    // a timestamp of 0 means the value is not set
    private GregorianCalendar convTsToCalendar(String memberName) {
        // Long.parseLong throws NumberFormatException for a missing (null), empty or non-numeric
        // value, so every key must hold a parsable long; for example, "0" gives null.
        long longval = Long.parseLong(shift_AsMap.get(memberName));
        if (longval == 0) {
            return null;
        } else {
            return UnixTimestampToCalendar.unixTimestampLondonToCalendar(
                    longval);
        }
    }
}
