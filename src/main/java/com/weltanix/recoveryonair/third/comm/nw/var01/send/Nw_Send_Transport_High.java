/*
 * Starts a form submit over the network. It marks the paired low-level transport as sending,
 * stamps the submit time, and attaches a callback that routes the parsed completion back to that
 * transport. It then hands the task package to the request queue. The low transport holds all the
 * state; this class only wires the call.
 */
package com.weltanix.recoveryonair.third.comm.nw.var01.send;

import android.content.Context;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_ApiResponseParsed;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

import java.util.GregorianCalendar;

/**
 * Util for Submitting Form
 */
public class Nw_Send_Transport_High
{
    /**
     * The callback reads this field when the request completes, so completion is reported to the
     * instance held here.
     */
    private Nw_Send_Transport_Low transport_Low = new Nw_Send_Transport_Low();

    public Nw_Send_Transport_Low getTransport_Low() { return transport_Low; }

    /**
     * Gateway To Submitting Data To Network.
     */
    public void send_submit(Context context, TaskPackage tp)
    {
        // Set before the request is queued, so these writes cannot land after an early completion
        // has cleared the flag.
        transport_Low.setSending(true);
        transport_Low.setFormSubmittedTime(new GregorianCalendar());

        // Setup Callback
        tp.callback = new CallbackPack();
        tp.callback.callback_with_apiResponse = new RequestCompletedCallback_ApiResponseParsed() {
            @Override
            public void requestCompletedCallback(TaskPackage tp, RequestState rs, ServiceHandler.CommResponse commResponse, ApiTipResult apiResponse) {
                // Callback. Goes Back To Low
                transport_Low.process_nw_request_completed(tp, rs, commResponse, apiResponse);
            }
        };

        // Send
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(context, tp);
    }
}
