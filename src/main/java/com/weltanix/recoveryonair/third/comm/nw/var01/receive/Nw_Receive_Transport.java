/*
 * Tracks a shift-info receive: whether one is running and when the last successful response
 * arrived, writing both under a mutex supplied by its creator. On construction it subscribes
 * itself to the request queue for tasks tagged getTodaysShiftInfo. Responses to those tasks are
 * expected back in requestCompletedCallback. That callback clears the receiving flag, then records
 * the current time on success or clears it on an API error. An already-pulled-today check reads
 * that time.
 */
package com.weltanix.recoveryonair.third.comm.nw.var01.receive;

import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_AlreadyFilledForm_State;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.ShiftInfo_State_Low;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription.SubscriberInfo;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_ApiResponseParsed;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;
import com.weltanix.recoveryonair.framework.ui.networkError.NetworkErrorDisplay;

import java.util.GregorianCalendar;

public class Nw_Receive_Transport
        implements RequestCompletedCallback_ApiResponseParsed {
    private boolean isReceiving = false;
    /**
     * Null means no successful receive has been recorded, or the latest one failed. Otherwise it
     * holds the local time at which a successful response was handled.
     */
    private GregorianCalendar todays_ReceivedTime;
    private ShiftInfo_State_Low shiftState;
    private DailyChecks_AlreadyFilledForm_State dailyChecks_AlreadyFilledForm_State;
    private boolean isSubscribedForNetworkEvents = false;
    /**
     * Supplied by the constructor's caller, so that caller can lock the same object around its own
     * reads of these fields.
     */
    private final Object mutex;

    public Nw_Receive_Transport(Object mutex, ShiftInfo_State_Low shiftInfo_State) {
        this.mutex = mutex;
        this.shiftState = shiftInfo_State;
        this.dailyChecks_AlreadyFilledForm_State = GlobalInfo.byDisplay.driverDailyChecks_AlreadyFilledForm_State;
        //  |--   Subscribe for today's shift info
        subscribeForNetworkEvents();
    }

    public boolean isReceiving() {
        return isReceiving;
    }
    public void setReceiving(boolean receiving) {
        synchronized (mutex){
            isReceiving = receiving;
        }
    }
    public GregorianCalendar getTodays_ReceivedTime() {
        return todays_ReceivedTime;
    }
    public void setTodays_ReceivedTime(GregorianCalendar todays_ReceivedTime) {
        synchronized (mutex){
            this.todays_ReceivedTime = todays_ReceivedTime;
        }
    }

    private void subscribeForNetworkEvents() {
        if (isSubscribedForNetworkEvents)
            return ;
        final TaskTags taskTags = new TaskTags();
            // Uses the same getTodaysShiftInfo tag that the shift-info request is queued with,
            // which ties this subscription to those tasks.
            taskTags.put("getTodaysShiftInfo","");
        final SubscriberInfo subscriberInfo = new SubscriberInfo(taskTags);
        subscriberInfo.callbackPack = new CallbackPack();           // Callback when response arrives
        subscriberInfo.callbackPack.callback_with_apiResponse = this;

        // Subscribe
        GlobalInfo.staleQueueManager.subscriptionManager.addSubscriber(subscriberInfo);
    }

    //  Interface: RequestCompletedCallback_ApiResponseParsed
    @Override
    public void requestCompletedCallback(final TaskPackage tp, final RequestState requestState,
                                         final ServiceHandler.CommResponse commResponse, final ApiTipResult apiResponse) {
        //  the receive attempt is over
        setReceiving(false);
        apiResponse.getResponseDataAsJsonObject();
        //  |--   |--   Figure out state. ignore json data.
        if (apiResponse.getMeta().isError()) {
            // On an API error a message is shown and the received time is cleared. A later
            // already-pulled check then sees no receive for today and allows a new request.
            NetworkErrorDisplay.apiErrorSimple("DailyChecks Form", apiResponse.getMeta().getBigErrorMessage());
            setTodays_ReceivedTime(null);
        }
        else
        {
            // new GregorianCalendar() is the device's current local time, so a comparison against
            // today's 00:00 counts this receive as today's.
            setTodays_ReceivedTime(new GregorianCalendar());
        }
    }
}
