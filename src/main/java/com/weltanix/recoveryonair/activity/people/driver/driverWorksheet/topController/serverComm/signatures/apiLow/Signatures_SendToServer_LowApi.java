/*
 * Builds one server request that submits a job's signatures as JSON and hands it to the request
 * queue. The URL carries the job id, the JSON, the user's auth values and the current London time.
 * Tags give the task a readable name, and the completion callback does nothing, so the caller
 * learns nothing of the outcome.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.signatures.apiLow;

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

public class Signatures_SendToServer_LowApi {
    private UserAuthVars userAuthVars;
    private Context applicationContext;


    public Signatures_SendToServer_LowApi(Context applicationContext, UserAuthVars userAuthVars) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
    }

    public void sendToServer(String job_id, String signatures_json) {
        // execute in background; the response is ignored
        RequestCompletedCallback_ApiResponseParsed request_completed_callback = new RequestCompletedCallback_ApiResponseParsed() {
            @Override
            public void requestCompletedCallback(TaskPackage taskPackage, RequestState requestState, ServiceHandler.CommResponse commResponse, ApiTipResult requestResponseData) {
            }
        };


        // request params
        UrlHelper urlHelper = new UrlHelper();
        urlHelper.setUrl("driver/form/driverWorksheet/driverWorksheet_submit_signatures.php");
        urlHelper.addArg("job_id", job_id);
        urlHelper.addArg("signatures_json", signatures_json);
        // The user's auth object adds its own arguments to the URL, after the job id and
        // signatures.
        this.userAuthVars.outer.putIntoUrlArgs(urlHelper);

        // send also the current London time
        urlHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());


        // tags
        TaskTags taskTags = new TaskTags();
        // nameHuman holds the readable label; the script name is added as a tag key with an empty
        // value.
        taskTags.put("nameHuman", "Worksheet Signatures");
        taskTags.put("driverWorksheet_submit_signatures.php", "");

        // task package
        TaskPackage taskPackage = new TaskPackage();
        taskPackage.request = urlHelper;
        taskPackage.taskTags = taskTags;

        CallbackPack callbackPack = new CallbackPack();
        taskPackage.callback = callbackPack;

        // The empty callback is still attached, so the queue has something to call when the
        // request completes.
        callbackPack.callback_with_apiResponse = request_completed_callback;

        // single attempt, no retries on error
        taskPackage.taskMeta.doNotReattemptOnError = true;


        // Every field of the package, including the no-retry flag, is set before it is handed to
        // the queue here.
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(this.applicationContext, taskPackage);
    }
}
