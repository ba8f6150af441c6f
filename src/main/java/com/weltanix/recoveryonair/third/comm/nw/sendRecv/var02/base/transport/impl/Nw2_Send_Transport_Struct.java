/*
 * Holds send state: the time data was submitted and whether the network operation completed, with
 * each setter writing under one mutex. A null submitted time means nothing was submitted. A set
 * time with the completion flag false means the operation is in progress. reset_Sync returns both
 * fields to that initial state.
 */
package com.weltanix.recoveryonair.third.comm.nw.sendRecv.var02.base.transport.impl;

import java.util.GregorianCalendar;

public class Nw2_Send_Transport_Struct {
    private final Object mutex = new Object();
    private GregorianCalendar dataSubmittedTime;
    private boolean isNetworkOperationCompleted = false;

    public void reset_Sync() {
        setDataSubmittedTime_Sync(null);
        setNetworkOperationCompleted_Sync(false);
    }
    /**
     * Example: with a time set and completed false, this returns true. With a time set and
     * completed true, it returns false. With no time set, it returns false whatever the flag
     * holds.
     */
    public boolean isNetworkOperationInProgress() {
        synchronized (mutex){
            //  nothing submitted yet
            if (dataSubmittedTime == null)
                return false;
            //  nw inprogress : if nw op is not complete
            return (!isNetworkOperationCompleted);
        }
    }


    public GregorianCalendar getDataSubmittedTime() {
        return dataSubmittedTime;
    }
    public void setDataSubmittedTime_Sync(GregorianCalendar dataSubmittedTime) {
        synchronized (mutex){
            this.dataSubmittedTime = dataSubmittedTime;
        }
    }
    public boolean isNetworkOperationCompleted() {
        return isNetworkOperationCompleted;
    }
    public void setNetworkOperationCompleted_Sync(boolean networkOperationCompleted) {
        synchronized (mutex){
            isNetworkOperationCompleted = networkOperationCompleted;
        }
    }

    public boolean isDataSubmittedTobeSent() {
        return (dataSubmittedTime != null);
    }
}
