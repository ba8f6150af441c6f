/*
 * Delivers a request result to a CallbackPack in one of three ways: the raw-response callback if
 * set, otherwise a parsed ApiTipResult for the parsed callback, otherwise a network problem
 * report. callbackInvoke_High sends a task's result to the task's own CallbackPack, while
 * InterimNotifUtil sends it to each matching subscriber's pack.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.callbackInvoke;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parser.tip.fromNetworkResponse.ParseTipFromNetworkResponse;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;
import com.weltanix.recoveryonair.framework.ui.networkError.NetworkErrorDisplay;

/*
* CallbackInvoke
* invokes the callbacks of a CallbackPack with the result of a request.
* a raw networking response callback takes precedence over a parsed api response callback
* */

public class CallbackInvoke
{
    /**
     * callbackPack must be non-null, and the chosen callback runs directly on the calling thread
     * before this method returns.
     */
    public static void callbackInvoke(CallbackPack callbackPack, TaskPackage thisTask, RequestState requestState,ServiceHandler.CommResponse commResponse) {
        boolean wantApiResponse = callbackPack.isWantApiResponse();


        if (callbackPack.isWantRawResponse())
        {
            callbackPack.callback_with_rawNetworkingResponse.requestCompletedCallback(thisTask,requestState, commResponse);
        }
        else if (wantApiResponse)
        {
            // pack this for the caller
            ApiTipResult apiResponse = new ApiTipResult();

            // The parser fills the fresh ApiTipResult in place, so each call gives the callback a
            // new object built from this response alone.
            ParseTipFromNetworkResponse.parseTipFromNetworkResponse(apiResponse,commResponse);

            callbackPack.callback_with_apiResponse.requestCompletedCallback(thisTask,requestState,commResponse,apiResponse);
        }
        else
        {
            // Reached when both callbacks are null, so a CallbackPack with nothing set still
            // produces a report instead of being dropped silently.
            NetworkErrorDisplay.subscriber_NetworkProblem("CallbackInvoke","No subscription method");
        }

    }

    public static void callbackInvoke_High(TaskPackage thisTask,RequestState requestState, ServiceHandler.CommResponse commResponse) {
        // tasks without a callback are not notified
        if (thisTask.callback==null) return;

        callbackInvoke(thisTask.callback,thisTask,requestState,commResponse);
    }


}
