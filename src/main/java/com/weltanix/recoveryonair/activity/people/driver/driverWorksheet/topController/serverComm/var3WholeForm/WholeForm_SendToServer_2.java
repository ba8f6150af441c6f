/*
 * Turns a whole driver worksheet model into JSON and hands it, with its job id, to
 * Api_WholeForm_SendToServer. The serializing is done here, so the API class takes plain strings.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var3WholeForm;

import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.compound.DWorksheet_ModelCompound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.general.FormSerializeToJson;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var3WholeForm.apiLow.Api_WholeForm_SendToServer;

public class WholeForm_SendToServer_2 {

    // Vars
    private Context applicationContext;
    private UserAuthVars userAuthVars;

    // Constructor
    public WholeForm_SendToServer_2(Context applicationContext, UserAuthVars userAuthVars) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
    }

    public void sendWholeFormToServer(
            String p_jobId,
            DWorksheet_ModelCompound p_wholeFormModelCompound
    ) {
        // A fresh API object is built on every call from the same context and auth vars. The JSON
        // comes from serializeModelToJson_ByStep, so its shape follows that step-based serializer.
        Api_WholeForm_SendToServer api_wholeForm_sendToServer = new Api_WholeForm_SendToServer(
                applicationContext, userAuthVars);
        String formJson = FormSerializeToJson.serializeModelToJson_ByStep(p_wholeFormModelCompound);

        api_wholeForm_sendToServer.sendWholeFormToServer(p_jobId, formJson);
    }
}
