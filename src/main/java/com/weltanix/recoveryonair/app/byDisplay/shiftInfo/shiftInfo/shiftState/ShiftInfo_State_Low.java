/*
 * Holds a single public ClosestShiftInfo reference, which stays null until it is assigned.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState;

import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.virt.ClosestShiftInfo;

public class ShiftInfo_State_Low {

    public ClosestShiftInfo closestShiftInfo;

}
