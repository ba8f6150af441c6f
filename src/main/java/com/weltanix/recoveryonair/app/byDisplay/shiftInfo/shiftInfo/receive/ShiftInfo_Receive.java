/*
 * Requests today's shift info from the server at most once per calendar day, unless the user
 * forces a refresh, and hands the response to ShiftInfo_Receive_Transport. A request builds a URL
 * with the auth token, mechanic reference, app version and London date, tags it, attaches a
 * callback and dispatches it through the request queue. The transport holds the in-flight flag and
 * the time of the last good receive, which the day check reads; both objects share one mutex
 * created here. The callback lets the transport update state first, then notifies an optional
 * caller callback.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.receive;

import android.content.Context;
import android.support.annotation.Nullable;

import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.ShiftInfo_State_Low;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_ApiResponseParsed;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;
import com.weltanix.recoveryonair.framework.data.app.ver.GetAndroidAppVersion;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ShiftInfo_Receive {
    //threading
    private final Object mutex = new Object();

    //variables - nw receive
    private boolean userForceRefresh = false;


    //--------------SUB LEVEL----------------
    private ShiftInfo_Receive_Transport transport;

    //--------------SUB LEVEL----------------
    public ShiftInfo_Receive_Transport getTransport() {
        return transport;
    }

    //constructor
    public ShiftInfo_Receive(final ShiftInfo_State_Low stateLow) {
        transport = new ShiftInfo_Receive_Transport(mutex, stateLow);
    }


    //is it needed in principle in theory
    private boolean isNeedPullingToday() {
        if(transport.isReceiving()) return false;

        return !isAlreadyPulledToday();
    }


    // ----------------- USE SCENARIO MAIN -----------------

    // ---------- interface ----------
    public interface Shift_Received_Callback {
        void shift_Received_Callback();
    }

    /**
     * Convenience entry that takes the token and mechanic reference from the global auth profile.
     */
    public void requestTodaysShiftInfo_AndSubscribe_IfNeededToday_High(
            final Context context, final boolean userForceRefresh
            , @Nullable final Shift_Received_Callback shift_Received_Callback) {
        //pull shift info
        requestTodaysShiftInfo_AndSubscribe_IfNeededToday(
                context, userForceRefresh
                , GlobalInfo.appState.authAndProfile.authToken
                , GlobalInfo.appState.authAndProfile.mechanic_ref
                , shift_Received_Callback);
    }

    //Using this
    public void requestTodaysShiftInfo_AndSubscribe_IfNeededToday(
            final Context context, final boolean userForceRefresh, final String authToken, final String mechanic_ref
            , @Nullable final Shift_Received_Callback shift_Received_Callback_External
            ) {

        //is it needed in principle in theory
        if(!userForceRefresh && !isNeedPullingToday()) {
            return;
        }

        // ---------- Form ----------
        transport.setReceiving(true);

        final String androidAppVersion = GetAndroidAppVersion.getAppVersion(context);

        // ---------- url ----------
        final UrlHelper url = new UrlHelper();
        url.setUrl("driver/shift/getTodaysShiftInfo.php"); //NO DASH!!

        //add fields
        url.addArg("authToken", authToken);
        url.addArg("mechanic_ref", mechanic_ref);
        url.addArg("appVersion", androidAppVersion);
        url.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

        // ---------- make data / payload ----------
        //NET - use normal method
        final TaskTags task_Tags = new TaskTags();
        task_Tags.setNameHuman("Get Today's Shift Info");
        // This tag key is the one the transport's subscriber registers with, so tagged
        // notifications for this request can reach that subscriber.
        task_Tags.put("getTodaysShiftInfo", ""); //get

        final TaskPackage tp = new TaskPackage();
        tp.request = url;
        tp.taskTags = task_Tags;

        // ---------- add callback ----------
        //NET - callback
        RequestCompletedCallback_ApiResponseParsed requestCompletedCallback_ApiResponseParsed = new RequestCompletedCallback_ApiResponseParsed() {
            @Override
            public void requestCompletedCallback(TaskPackage taskPackage, RequestState requestState, ServiceHandler.CommResponse commResponse, ApiTipResult apiTipResult) {
                // The transport runs first so the external callback sees the updated shift state
                // and receive time.
                transport.shiftReceivedCallback(taskPackage, requestState, commResponse, apiTipResult);

                //notify the external callback if one was given
                if(shift_Received_Callback_External != null) {
                    shift_Received_Callback_External.shift_Received_Callback();
                }
            }
        };

        final CallbackPack callback_Actually = new CallbackPack();
        callback_Actually.callback_with_apiResponse = requestCompletedCallback_ApiResponseParsed;

        tp.callback = callback_Actually;

        // The queue does not retry a failed request; the transport clears the receive time
        // instead, so the next non-forced call asks again.
        tp.taskMeta.doNotReattemptOnError = true;

        //NET dispatch
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(context, tp);

    }




    //questionable
    //should be variable
    public boolean isAlreadyPulledToday(){
        // ---------- see if now > todaytime ----------
        final GregorianCalendar today_ReceivedTime = transport.getTodays_ReceivedTime();

        //check if null
        if(today_ReceivedTime == null) {
            return false; //of course not
        }


        //0:00:00 of today
        final GregorianCalendar todayAt0_00_00 = new GregorianCalendar();
        todayAt0_00_00.set(Calendar.HOUR_OF_DAY, 0);
        todayAt0_00_00.set(Calendar.MINUTE, 0);
        todayAt0_00_00.set(Calendar.SECOND, 0);
        todayAt0_00_00.set(Calendar.MILLISECOND, 0);

        //compare
            //-1 today_calc_data.timeOfShifInfoCache is before
            //0 equal -> we have an issue here. if they're equal at this point??? 0:00:00
            //1 today_calc_data.timeOfShifInfoCache is after
        final int compare_To_result = today_ReceivedTime.compareTo(todayAt0_00_00);

        // A receive stamped exactly at midnight compares as 0 and counts as today.
        if (compare_To_result >= 0) {
            //already pulled today
            return true;
        }

        //hasn't pulled today
        return false;

    }


}
