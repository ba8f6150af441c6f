/*
 * Groups a login submitter and a logout submitter, and reports sending while either one's
 * low-level transport is still sending.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.send;

public class ShiftInfo_Send {
    public ShiftInfo_Submit_Login submitLogin = new ShiftInfo_Submit_Login();
    public ShiftInfo_Submit_Logout submitLogout = new ShiftInfo_Submit_Logout();

    public boolean isSending() {
        return (submitLogin.getTransport_Low().isSending()
                || submitLogout.getTransport_Low().isSending());
    }
}
