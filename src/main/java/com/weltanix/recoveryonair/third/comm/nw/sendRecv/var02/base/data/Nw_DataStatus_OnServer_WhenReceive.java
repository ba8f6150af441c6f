/*
 * States for whether received data is on the server, including unknown and a check still in
 * progress.
 */
package com.weltanix.recoveryonair.third.comm.nw.sendRecv.var02.base.data;

public enum  Nw_DataStatus_OnServer_WhenReceive {
    unknown,
    yes,
    no,
    checkingInProgress,

    ;

}
