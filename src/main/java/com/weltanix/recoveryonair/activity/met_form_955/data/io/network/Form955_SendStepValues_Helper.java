/*
 * Queues the submission of one form 955 step to the server. The constructor keeps the activity
 * context, the user auth values, the compound form model and the job id. Each send call then
 * builds a request to form955_submit.php from these, wraps it in a TaskPackage with tags and the
 * caller's callback, and passes it to AddRequestToQueueAndExecute. The step's value or signature
 * uri is read from the model at call time, so the model must already hold it.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.network;

import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormModelUIInput;
import com.weltanix.recoveryonair.activity.met_form_955.model.MetForm955ModelCompound;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_ApiResponseParsed;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

public class Form955_SendStepValues_Helper {
    //region: vars
    private Context activityContext;
    private UserAuthVars userAuthVars;
    private MetForm955ModelCompound metFormModel;
    private String job_id;
    //endregion

    //region: constructor
    public Form955_SendStepValues_Helper(
            Context activityContext,
            UserAuthVars userAuthVars,
            MetForm955ModelCompound m,
            String job_id
    ) {
        this.activityContext = activityContext;
        this.userAuthVars = userAuthVars;
        this.metFormModel = m;
        this.job_id = job_id;
    }
    //endregion

    //region: usage
    /*
    - queues the submission of one step to the server,
      sending either the step value or the signature uri of that step
     */
    public void sendStepValues_ToServer(
            Form955_Step_Enum step,
            boolean isAssociatedWithSignature,
            String personNameForTask,
            RequestCompletedCallback_ApiResponseParsed callback_with_apiResponse
    ) {
        // prepare request
        UrlHelper req = new UrlHelper();
        req.setUrl("job/form/met_form_955/form955_submit.php");
        req.addArg("step_id_str", step.toString());
        // The server receives the flag as "1" or "0". The same flag decides that the request
        // carries exactly one of signature_uri and step_value_json.
        String is_signature = isAssociatedWithSignature ? "1" : "0";
        req.addArg("is_signature", is_signature);

        // add either step value or associated person signature uri
        if(isAssociatedWithSignature) {
            // Looked up from the model by step, so it is whatever signature uri the model holds
            // when this method is called.
            String sigUri = this.metFormModel.insightAccess.getSignatureUri_ByStep(step);
            req.addArg("signature_uri", sigUri);
        }
        else {
            // The step's part of the model is serialized to JSON now, so later edits to the model
            // are not included in this queued request.
            String stepValueJson = MetFormModelUIInput.serializeModelToJson_ByStep(
                    this.metFormModel, step);
            req.addArg("step_value_json", stepValueJson);
        }

        // add other fields
        this.userAuthVars.outer.putIntoUrlArgs(req);
        req.addArg("job_id", job_id);
        // The timestamp is fixed when the request is built, in London time, not when the queued
        // request later runs.
        String now = CurrentTimeLondon.getCurrentTimeLondonTimezone_Str();
        req.addArg("date", now);

        // task meta
        TaskTags taskTags = new TaskTags();
        // The tags label the task in the queue with the person's name, a MetFormSubmit marker that
        // has an empty value, and the step id.
        taskTags.put("nameHuman", personNameForTask);
        taskTags.put("MetFormSubmit", "");
        taskTags.put("step_id_str",step.toString());

        TaskPackage pack = new TaskPackage();
        pack.request = req;
        pack.taskTags = taskTags;
        // A new CallbackPack is made for each task, and only its callback_with_apiResponse field
        // is filled.
        pack.callback = new CallbackPack();
        pack.callback.callback_with_apiResponse =  callback_with_apiResponse;
        pack.taskMeta.doNotReattemptOnError = true;

        // send it
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(this.activityContext, pack);
    }
    //endregion
}
