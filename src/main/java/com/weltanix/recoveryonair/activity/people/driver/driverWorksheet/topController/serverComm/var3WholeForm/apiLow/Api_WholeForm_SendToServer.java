/*
 * Builds a request to the whole-form submit script that carries the job id, the form JSON, the
 * user's auth arguments and the current London time. It wraps the request in a TaskPackage with
 * tags and a response callback, then passes it to AddRequestToQueueAndExecute. Nothing is returned
 * to the caller.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var3WholeForm.apiLow;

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

public class Api_WholeForm_SendToServer {

    // Vars
    private Context applicationContext;
    private UserAuthVars userAuthVars;

    // Constructor
    public Api_WholeForm_SendToServer(Context applicationContext, UserAuthVars userAuthVars) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
    }

    /**
     * p_formJson is sent as given in the form_json argument. This method does no checks on it or
     * on p_jobId, so a null or empty value goes into the request however UrlHelper handles it.
     */
    public void sendWholeFormToServer(String p_jobId, String p_formJson) {
        // A register of what method to run, when a response comes back from the server.
        RequestCompletedCallback_ApiResponseParsed requestCompletedCallback_apiResponseParsed = new RequestCompletedCallback_ApiResponseParsed() {
            @Override
            public void requestCompletedCallback(
                    TaskPackage taskPackage,
                    RequestState requestState,
                    ServiceHandler.CommResponse commResponse,
                    ApiTipResult responseParsed
            ) {

            }
        };

        // Make the request
        UrlHelper requestHelper = new UrlHelper();
        requestHelper.setUrl("driver/form/driverWorksheet/driverWorksheet_submitWholeForm.php");
        requestHelper.addArg("job_id", p_jobId);
        requestHelper.addArg("form_json", p_formJson);
        // The auth arguments come from the outer part of the shared UserAuthVars. They are added
        // after job_id and form_json and before date.
        userAuthVars.outer.putIntoUrlArgs(requestHelper);
        requestHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

        // Make the task package
        TaskTags taskTags = new TaskTags();
        taskTags.put("nameHuman", "Worksheet");
        // The script file name is used as a tag key with an empty value, so the tag marks the task
        // by its presence alone. Unlike the per-step submit, no step_id_str tag is added, because
        // the whole form goes in one request.
        taskTags.put("driverWorksheet_submitWholeForm.php", "");

        TaskPackage taskPackage = new TaskPackage();
        taskPackage.request = requestHelper;
        taskPackage.taskTags = taskTags;
        taskPackage.callback = new CallbackPack();
        taskPackage.callback.callback_with_apiResponse = requestCompletedCallback_apiResponseParsed;
        // The task is flagged doNotReattemptOnError, the same as in the per-step submit.
        taskPackage.taskMeta.doNotReattemptOnError = true;

        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(applicationContext, taskPackage);
    }
}
