/*
 * Logout submitter that inherits all of its sending behaviour from Nw_Send_Transport_High.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.send;

import com.weltanix.recoveryonair.third.comm.nw.var01.send.Nw_Send_Transport_High;

public class ShiftInfo_Submit_Logout extends Nw_Send_Transport_High {
}
