/*
 * Answers the send-status questions with fixed values. Every boolean query returns false and the
 * submitted time is null, so callers always see nothing submitted, nothing in progress and nothing
 * completed.
 */
package com.weltanix.recoveryonair.third.comm.nw.sendRecv.var02.base.transport.impl;

import com.weltanix.recoveryonair.third.comm.nw.sendRecv.var02.base.questions.iface.Nw_Questions_WhenSend;

import java.util.GregorianCalendar;

public class Nw2_Send_Transport_Low
        implements Nw_Questions_WhenSend {
    //  Interface
    @Override
    public boolean isDataReachedTheServer() {
        return false;
    }
    @Override
    public GregorianCalendar getSubmittedTime() {
        return null;
    }
    @Override
    public boolean isDataSubmittedTobeSent() {
        return false;
    }
    @Override
    public boolean isNetworkOperationCompleted() {
        return false;
    }
    @Override
    public boolean isNetworkOperationInProgress() {
        return false;
    }

}
