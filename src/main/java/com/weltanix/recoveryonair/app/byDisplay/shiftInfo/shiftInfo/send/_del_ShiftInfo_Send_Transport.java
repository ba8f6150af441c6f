/*
 * Tracks the sending state and submission time of one form, and clears the sending flag when the
 * stale request queue reports a completed request. The constructor subscribes this object to the
 * queue's subscription manager under the "driverDailyChecksFormSubmit" tag. Completion then
 * arrives through requestCompletedCallback, which clears isSending and marks network sending as
 * completed. Every setter writes under the shared mutex, while the getters read without taking it.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.send;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_RawNetworkingResponse;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.tags.TaskTagSingle;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class _del_ShiftInfo_Send_Transport implements RequestCompletedCallback_RawNetworkingResponse {

    private final Object mutex = new Object();
    private boolean isSending = false;
    private GregorianCalendar formSubmittedTime;
    private boolean isSubscribedForNetworkEvents = false;
    /**
     * Set to true by requestCompletedCallback once the queue reports a completion.
     */
    private boolean isNetworkSendingCompleted = false;

    public _del_ShiftInfo_Send_Transport() {
        subscribeForNetworkEvents();
    }

    public void subscribeForNetworkEvents() {

        // Guards against a second registration, so constructing the object and then calling this
        // method again still leaves one subscription.
        if (isSubscribedForNetworkEvents) {
            return;
        }
        // subscribe for network events
        GlobalInfo.staleQueueManager.subscriptionManager.addSubscriber(
                new TaskTagSingle(
                        "driverDailyChecksFormSubmit",
                        ""
                ),
                this
        );
        isSubscribedForNetworkEvents = true;
    }


    public boolean isSending() {
        return isSending;
    }

    public void setSending(boolean sending) {
        synchronized (mutex) {
            isSending = sending;
        }
    }

    public GregorianCalendar getFormSubmittedTime() {
        return formSubmittedTime;
    }

    public void setFormSubmittedTime(GregorianCalendar formSubmittedTime) {
        synchronized (mutex) {
            this.formSubmittedTime = formSubmittedTime;
        }
    }

    public void setNetworkSendingCompleted(boolean networkSendingCompleted) {
        synchronized (mutex) {
            isNetworkSendingCompleted = networkSendingCompleted;
        }
    }

    public boolean isAlreadySubmittedToday() {
        // With no recorded submission time, the form counts as not submitted today.
        if (formSubmittedTime == null) {
            return false;
        } else {
            GregorianCalendar cal = new GregorianCalendar();
            // Midnight at the start of today. At 14:30 today the threshold becomes 00:00:00.000
            // today, so only a submission made today counts.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            // A time at or after midnight counts as today; for example, 23:59 yesterday compares
            // below the threshold and returns false.
            return (formSubmittedTime.compareTo(cal) >= 0);
        }
    }

    @Override
    public void requestCompletedCallback(TaskPackage taskPackage, RequestState requestState, ServiceHandler.CommResponse commResponse) {
        // Any completion, whatever its RequestState or response, clears sending; the outcome
        // itself is not inspected.
        setSending(false);
        setNetworkSendingCompleted(true);
    }
}
