/*
 * Bundles the shift-info display state with the receive and send logic that works on it.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo;

import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.receive.ShiftInfo_Receive;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.send.ShiftInfo_Send;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.ShiftInfo_State_Low;

public class ShiftInfo_State {

    //STATE!!!!
    public ShiftInfo_State_Low state;

    // ---------- LOGIC ----------
    public ShiftInfo_Receive receive;
    public ShiftInfo_Send send;

    public ShiftInfo_State() { // -------- constructor --------
        // Created first because the receiver is built around this same instance and writes
        // received shift data into it.
        state = new ShiftInfo_State_Low();
        receive = new ShiftInfo_Receive(state);
        send = new ShiftInfo_Send();
    }


}
