/*
 * Runs after a signature file has been uploaded: it converts the local source path to the
 * destination path and sends the step with that path. The model part sent is null, so the step
 * JSON is the text null. parent.signatureUpload must already exist, which init_OnActivityCreated
 * on the parent ensures.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var2IndiStep;

import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low.FormUploader_File;

    class SignatureUploadedCallback extends FormUploader_File.FileUploadedCallback {

        final IndiStep_SendToServer parent;
        final String signatureFilenameFull_source;
        final String stepIdStr;

        SignatureUploadedCallback(IndiStep_SendToServer parent, String signatureFilenameFull_source, String stepIdStr) {
            this.parent = parent; this.signatureFilenameFull_source = signatureFilenameFull_source; this.stepIdStr = stepIdStr;
        }

        @Override
        public void onFileUploaded(Object toDiscardNull) {
            // (r) convert to destination name
            String signatureFullPath_toSendToServer = parent.signatureUpload.convert_SignaturePath_SourceToDest(signatureFilenameFull_source).filePathDest.getFileFullPath();

            // send the step with the uploaded signature path
            parent.sendStepValues_ToServer(this.stepIdStr, null, signatureFullPath_toSendToServer);
        }
    }
