/*
 * Wraps a raw shift record map with a Shift_SequentialType and decides whether the shift is
 * started or completed from the record's actual_start and actual_end strings. The constructor
 * ignores its now argument, so raw_record and sequentialType stay null until their setters run.
 * The helpers therefore need raw_record to be set first.
 */
package com.weltanix.recoveryonair.app.byEntity.people.driver.shift.sequential.shiftAsSeq;

import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift_AsMap;

import java.util.GregorianCalendar;

public class Shift_AsSequential   {

    // BEGIN: members ----------------------------------------------------------------

    public Shift_AsMap raw_record;
    private Shift_SequentialType sequentialType;

    // END: members ----------------------------------------------------------------

    public Shift_AsSequential(
            GregorianCalendar now)
    {
    }

    // BEGIN: get/set ----------------------------------------------------------------

    public Shift_AsMap getRawRecord() {
        return raw_record;
    }

    public void setRawRecord(Shift_AsMap raw_record) {
        this.raw_record = raw_record;
    }

    public Shift_SequentialType getSequentialType() {
        return sequentialType;
    }

    public void setSequentialType(Shift_SequentialType sequentialType) {
        this.sequentialType = sequentialType;
    }

    // END: get/set ----------------------------------------------------------------


    // BEGIN: helpers ----------------------------------------------------------------

    public boolean isStarted() {
        // Each key must be present, because a missing key makes get return null and isEmpty then
        // throws. For example, start set and end empty returns true, while both set returns false.
        boolean actualStartIsEmpty = raw_record.get("actual_start").isEmpty();
        boolean actualEndIsEmpty = raw_record.get("actual_end").isEmpty();
        return (!actualStartIsEmpty && actualEndIsEmpty);
    }

    public boolean isCompleted() {
        // Only actual_end decides this, so a record with an end and an empty start still counts as
        // completed.
        return ! raw_record.get("actual_end").isEmpty();
    }

    // END: helpers ----------------------------------------------------------------

}
