/*
 * Questions a sender answers about its data: submission time, whether it was submitted, whether it
 * reached the server, and whether its network operation finished or is still running.
 */
package com.weltanix.recoveryonair.third.comm.nw.sendRecv.var02.base.questions.iface;

import java.util.GregorianCalendar;

public interface Nw_Questions_WhenSend {
    public boolean isDataReachedTheServer();
    public GregorianCalendar getSubmittedTime();
    public boolean isDataSubmittedTobeSent();
    public boolean isNetworkOperationCompleted();
    public boolean isNetworkOperationInProgress();
}
