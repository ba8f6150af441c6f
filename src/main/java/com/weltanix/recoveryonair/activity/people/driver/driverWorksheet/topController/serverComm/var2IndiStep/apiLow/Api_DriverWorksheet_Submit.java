package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var2IndiStep.apiLow;

import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_ApiResponseParsed;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

/**
 * Queues one worksheet step for upload to the server: either that step's JSON value or a signature
 * URI.
 */
public class Api_DriverWorksheet_Submit {

    // Vars
    private Context applicationContext;
    private UserAuthVars userAuthVars;

    // Constructor
    public Api_DriverWorksheet_Submit(
            Context applicationContext,
            UserAuthVars userAuthVars
    ) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
    }

    // Calls driver/form/driverWorksheet/driverWorksheet_submit.php
    // if $p_signatureUri is null, then $p_jsonStr_forProp is for that prop.
    public void driverWorksheet_submit(
            String p_propName, String p_jsonStr_forProp,
            String p_signatureUri) {

        // A register of what method to run, when a response comes back from the server.
        RequestCompletedCallback_ApiResponseParsed requestCompletedCallback_apiResponseParsed = new RequestCompletedCallback_ApiResponseParsed() {
            @Override
            public void requestCompletedCallback(TaskPackage taskPackage, RequestState requestState, ServiceHandler.CommResponse commResponse, ApiTipResult responseParsed) {
            }
        };

        // Make the request
        UrlHelper requestHelper = new UrlHelper();
        requestHelper.setUrl("driver/form/driverWorksheet/driverWorksheet_submit.php");
        requestHelper.addArg("step_id_str", p_propName);

        // if there is a signature, then the proper signature is uploaded by another service,
        // which will have a URI and instead of the json string, this method will receive the uri.
        boolean isSignature = (p_signatureUri != null);
        // Only a null URI means "not a signature"; an empty string still sends is_signature=1 with
        // an empty signature_uri. Exactly one of signature_uri and step_value_json is ever sent,
        // so p_jsonStr_forProp is ignored whenever a URI is given.
        requestHelper.addArg("is_signature", isSignature ? "1" : "0");

        // If this is a signature upload, we don't want any step_values in here.
        // If it isn't a signature upload, we don't want any signature_uri in here.
        if (isSignature) {
            requestHelper.addArg("signature_uri", p_signatureUri);
        } else {
            requestHelper.addArg("step_value_json", p_jsonStr_forProp);
        }

        userAuthVars.outer.putIntoUrlArgs(requestHelper);
        // The date is taken now, while the request is built, not when the queue sends it. A
        // request that waits in the queue keeps its build time.
        requestHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

        // Make the task package
        TaskTags taskTags = new TaskTags();
        taskTags.put("nameHuman", "Worksheet");
        taskTags.put("WorksheetSubmit", "");
        // This tag mirrors the step_id_str request argument, so the task can be linked to its step
        // without reading the request.
        taskTags.put("step_id_str", p_propName);

        TaskPackage taskPackage = new TaskPackage();
        taskPackage.request = requestHelper;
        taskPackage.taskTags = taskTags;
        taskPackage.callback = new CallbackPack();
        taskPackage.callback.callback_with_apiResponse = requestCompletedCallback_apiResponseParsed;
        // The queue is told not to reattempt this task after an error. A failed step has to be
        // submitted again by a caller.
        taskPackage.taskMeta.doNotReattemptOnError = true;

        // Nothing comes back from this method; the server's answer reaches only the callback
        // above.
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(applicationContext, taskPackage);
    }

}
