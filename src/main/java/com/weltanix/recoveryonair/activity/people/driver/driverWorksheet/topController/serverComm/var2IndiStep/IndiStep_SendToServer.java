/*
 * Sends a single worksheet step to the server: the step's model part is serialized to JSON and
 * passed, with the step id and an optional signature path, to the submit API.
 * sendStepValues_ToServer_High sends without a signature. The signature uploader built in
 * init_OnActivityCreated is used by SignatureUploadedCallback to turn a local signature path into
 * its server path, so init must run before that callback fires.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var2IndiStep;

import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.sub.signature.upload.Form955_Signature_Upload;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.general.FormSerializeToJson;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var2IndiStep.apiLow.Api_DriverWorksheet_Submit;

public class IndiStep_SendToServer {
    private UserAuthVars userAuthVars;
    private Context applicationContext;

    // for signature upload
    Form955_Signature_Upload signatureUpload;


    public IndiStep_SendToServer(Context applicationContext, UserAuthVars userAuthVars) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
    }

    public void init_OnActivityCreated(Context screenContext) {
        signatureUpload = new Form955_Signature_Upload(this.applicationContext, screenContext, null);
    }

    public void sendStepValues_ToServer_High(String stepIdStr, Dws_ModelPart modelPart) {
        this.sendStepValues_ToServer(stepIdStr, modelPart, null);
    }

    /**
     * A null model part serializes to the text null, as happens when the signature-upload callback
     * sends only the signature path.
     */
    public void sendStepValues_ToServer(String stepIdStr, Dws_ModelPart modelPart, String signatureFullPath_toSendToServer) {
        // (r) serialize values
        String modelPart_json = FormSerializeToJson.serializeModelToJson_ByStep(modelPart);


        // lower to API
        Api_DriverWorksheet_Submit api_driverWorksheet_submit = new Api_DriverWorksheet_Submit(this.applicationContext, this.userAuthVars);

        api_driverWorksheet_submit.driverWorksheet_submit(stepIdStr, modelPart_json, signatureFullPath_toSendToServer);
    }



}
