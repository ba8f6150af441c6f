/*
 * Holds the state of one form send: whether a send is in flight, whether a network send has
 * completed, and when the latest submit started. Each setter writes under one shared mutex.
 * process_nw_request_completed is the completion hook that clears sending and marks completion.
 * isAlreadySubmittedToday compares the stored time with local midnight.
 */
package com.weltanix.recoveryonair.third.comm.nw.var01.send;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

import java.util.GregorianCalendar;

/**
 * Util for Submitting Form
 */
public class Nw_Send_Transport_Low
{
    /**
     * Lock used by all three setters.
     */
    private final Object mutex = new Object();

    private boolean isSending = false;

    /**
     * Only process_nw_request_completed sets this, and it always passes true.
     */
    private boolean isNetworkSendingCompleted = false;

    /**
     * Null until the first submit, then the start time of the latest one.
     */
    private GregorianCalendar formSubmittedTime;

    public boolean isSending()
    {
        return isSending;
    }

    public void setSending(boolean sending)
    {
        synchronized (mutex) { isSending = sending; }
    }

    public GregorianCalendar getFormSubmittedTime()
    {
        return formSubmittedTime;
    }

    public void setFormSubmittedTime(GregorianCalendar formSubmittedTime)
    {
        synchronized (mutex) { this.formSubmittedTime = formSubmittedTime; }
    }

    public void setNetworkSendingCompleted(boolean networkSendingCompleted)
    {
        synchronized (mutex) { isNetworkSendingCompleted = networkSendingCompleted; }
    }

    /**
     * Returns true when the last submit was at or after midnight at the start of today. A null
     * time means nothing was sent.
     */
    public boolean isAlreadySubmittedToday()
    {
        if (formSubmittedTime == null)
            return false;

        // -- Get start of today
        GregorianCalendar gc = new GregorianCalendar();
        // Zeroing these fields on a calendar for now gives local midnight today. For example, at
        // 14:30 it gives 00:00 today, so a submit at 09:00 today returns true and one at 23:00
        // yesterday returns false.
        gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
        gc.set(GregorianCalendar.MINUTE, 0);
        gc.set(GregorianCalendar.SECOND, 0);
        gc.set(GregorianCalendar.MILLISECOND, 0);

        return (formSubmittedTime.compareTo(gc) >= 0); // Means formSubmittedTime is after that moment today.
    }


    public void process_nw_request_completed(
            TaskPackage taskPackage,
            RequestState requestState,
            ServiceHandler.CommResponse commResponse,
            ApiTipResult apiResponseTip)
    {
        // Runs for every completion whatever requestState holds, so a failed request also clears
        // sending and marks completion.
        setSending(false);
        setNetworkSendingCompleted(true);
    }

}
