/*
 * Sends the signatures of a job, keyed by step name, to the server. The map is not a compound
 * model, so it is serialized straight to a JSON object, and a new low-level API object queues it
 * as one request.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.signatures;

import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.general.FormSerializeToJson;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.signatures.apiLow.Signatures_SendToServer_LowApi;

import java.util.Map;

public class Signatures_SendToServer_High {
    private UserAuthVars userAuthVars;
    private Context applicationContext;


    public Signatures_SendToServer_High(Context applicationContext, UserAuthVars userAuthVars) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
    }

    public void sendToServer(String job_id, Map<String, SignatureStructOutbound> signatures_ByStepName) {
        // serialize
        String signatures_json = FormSerializeToJson.serializeModelToJson_ByStep(signatures_ByStepName);


        // A new low-level sender is made on each call, using the application context and auth
        // values given at construction.
        new Signatures_SendToServer_LowApi(this.applicationContext, this.userAuthVars).sendToServer(job_id, signatures_json);
    }

}
