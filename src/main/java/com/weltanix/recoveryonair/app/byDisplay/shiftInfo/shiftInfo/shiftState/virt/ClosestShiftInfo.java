/*
 * Pairs a Shift with the isShiftIsCurrent flag as plain public fields with no logic; the flag
 * defaults to false.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.virt;

import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift;

public class ClosestShiftInfo {

    public Shift shift;
    public boolean isShiftIsCurrent;

}
