/*
 * Holds the receive-side state for today's shift request: an in-flight flag and the time of the
 * last successful receive, both written under a mutex shared with ShiftInfo_Receive. When a
 * response arrives, shiftReceivedCallback clears the in-flight flag. On success it parses the same
 * JSON twice, into the global daily-checks filled form and into the closest shift of the shared
 * state, then stamps the receive time. On an API error it reports the error and clears the time so
 * that the next daily check asks again.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.receive;

import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.network.DailyChecks_AlreadyFilledForm_Parser;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.network.Shift_Parser_ClosestShift;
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

import org.json.JSONObject;

public class ShiftInfo_Receive_Transport {
    // ------ variables ------
    private boolean isReceiving = false;

    //threading
    //at the end of the day you only have one mutex
    //and it goes through all layers
    //If you have more mutexes, SIMPLE WILL NOT WORK!!!!
    private final Object mutex;


    // ------ dependencies ------
    private ShiftInfo_State_Low shiftState;

    public boolean isReceiving() {
        return isReceiving;
    }

    public void setReceiving(final boolean isReceiving) {
        synchronized (mutex) {
            this.isReceiving = isReceiving;
        }
    }

    public GregorianCalendar getTodays_ReceivedTime() {
        return todays_ReceivedTime;
    }

    /**
     * Null marks that no successful receive exists, which makes the once-a-day check in
     * ShiftInfo_Receive request again.
     */
    public void setTodays_ReceivedTime(final GregorianCalendar todays_ReceivedTime) {
        synchronized (mutex) {
            this.todays_ReceivedTime = todays_ReceivedTime;
        }
    }

    // ----- auto set fields -----
    private GregorianCalendar todays_ReceivedTime;


    // -------- constructor --------
    public ShiftInfo_Receive_Transport(final Object mutex_Reference, final ShiftInfo_State_Low shiftState_) {
        mutex = mutex_Reference;
        shiftState = shiftState_;
    }


    /**
     * Runs as the request's completion callback. The in-flight flag is cleared before anything
     * else, on success and on error alike, so either outcome lets the next request go out.
     */
    public void shiftReceivedCallback(final TaskPackage tp, final RequestState requestState, final ServiceHandler.CommResponse commResponse, final ApiTipResult apiTipResult) {
        //reset
        setReceiving(false);

        // -------- check for error --------
        final JSONObject result_Json = apiTipResult.getResponseDataAsJsonObject();
        boolean isError = apiTipResult.getMeta().isError();

        // Each parser catches its own failures and returns null, so the receive time is stamped
        // even when either result is null.
        if(!isError) {
            // ---------- try to pull shift ----------
            GlobalInfo.byDisplay.driverDailyChecks_AlreadyFilledForm_State.alreadyFilledFormState.alreadyFilledForm = DailyChecks_AlreadyFilledForm_Parser.parseAlreadyFilledForm_Safe(result_Json);
            // Both parsers read the same top-level JSON, and a failure in one section does not
            // stop the other.
            shiftState.closestShiftInfo = Shift_Parser_ClosestShift.parse_Safe(result_Json);

            // ---------- OK - remember when received ----------
            setTodays_ReceivedTime(new GregorianCalendar());
        } else {
            // ---------- fail / error ----------
            NetworkErrorDisplay.apiErrorSimple("DailyChecks Form", apiTipResult.getMeta().getBigErrorMessage());
            // Clearing the time makes isAlreadyPulledToday false, so the next call retries without
            // a forced refresh.
            setTodays_ReceivedTime(null);
        }
    }


    /**
     * Alternative completion handler that registers itself with the global subscription manager
     * under the getTodaysShiftInfo tag, the tag ShiftInfo_Receive puts on each request.
     */
    public class Shift_Receive_Transport_Old implements RequestCompletedCallback_ApiResponseParsed {

        private boolean isSubscribedForNetworkEvents = false;

        private void subscribeForNetworkEvents() {
            if(isSubscribedForNetworkEvents) return;

            // ---------- subscribe for callback ----------
            //NET - subscribe
            //very important - subscribers are different from DISPATCH LISTENERS (AKA CALLBACKS)
            //they might be the same callback
            //BUT REMEMBER subscribers ARE FAR MORE POWERFUL AND CAN RECEIVE NOTIFICATIONS
            //from everywhere

            //NET - define task tags
            //make task tags into taskmanager
            final TaskTags task_Tags = new TaskTags();
            task_Tags.put("getTodaysShiftInfo", ""); //get

            // The subscriber matches tasks by the tags given here and gets results through the
            // callback pack, which points back at this object.
            final SubscriberInfo subscriberInfo = new SubscriberInfo(task_Tags);
            subscriberInfo.callbackPack = new CallbackPack();
            subscriberInfo.callbackPack.callback_with_apiResponse = this;
            GlobalInfo.staleQueueManager.subscriptionManager.addSubscriber(subscriberInfo);
        }

        @Override
        public void requestCompletedCallback(TaskPackage taskPackage, RequestState requestState, ServiceHandler.CommResponse commResponse, ApiTipResult apiTipResult) {

        }
    }
}
