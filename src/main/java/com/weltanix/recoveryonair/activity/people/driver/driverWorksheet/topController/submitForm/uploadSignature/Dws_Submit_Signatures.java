/*
 * Uploads each signature file recorded on local disk, then sends the signature set to the server.
 * submitSignatures walks the signatures_Localdisk map and skips entries whose file is missing. It
 * registers a marker on a MyLoopPromise for each remaining entry and starts that file's upload
 * through Dws_Upload_Signature. On success, it stores a copy of the entry in modelBig.signatures
 * that carries the remote path in place of the local one, then marks the entry successful. A
 * failure marks the entry as failed. When the loop promise ends, Signatures_SendToServer_High
 * sends the job id and the whole modelBig.signatures map, so a failed key keeps whatever value
 * that map already held.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.uploadSignature;

import android.content.Context;
import android.support.annotation.NonNull;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.DriverWorksheetActivity;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.localDisk.Dws_LocalDisk_InfoForModel;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.big.Dws_ModelBig;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.signatures.Signatures_SendToServer_High;
import com.weltanix.recoveryonair.framework.codeFlow.promise.my.loop.LoopPromiseCallback;
import com.weltanix.recoveryonair.framework.codeFlow.promise.my.loop.MyLoopPromise;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;
import com.weltanix.recoveryonair.framework.sys.debug.log.LogMain.LogMain;

import java.io.File;
import java.util.List;
import java.util.Map;

public class Dws_Submit_Signatures {
    private Context applicationContext;
    private UserAuthVars userAuthVars;
    private Dws_ModelBig modelBig;
    private Dws_LocalDisk_InfoForModel localDisk_InfoForModel;
    private StandardJobParams standardJobParams;
    /**
     * Passed to Dws_Upload_Signature as its activity context.
     */
    private DriverWorksheetActivity driverWorksheetActivity;


    public Dws_Submit_Signatures(Context applicationContext, DriverWorksheetActivity driverWorksheetActivity, UserAuthVars userAuthVars, Dws_ModelBig modelBig, Dws_LocalDisk_InfoForModel localDisk_InfoForModel, StandardJobParams standardJobParams) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
        this.modelBig = modelBig;
        this.localDisk_InfoForModel = localDisk_InfoForModel;
        this.standardJobParams = standardJobParams;
        this.driverWorksheetActivity = driverWorksheetActivity;
    }

    public void submitSignatures() {
        // One uploader serves every signature in this submit, and each of its calls makes its own
        // uploader underneath.
        Dws_Upload_Signature fileUploader = new Dws_Upload_Signature(applicationContext, driverWorksheetActivity, standardJobParams);

        // Keys are signature names and values hold local file paths. The same key is later used in
        // modelBig.signatures and as the loop marker name.
        Map<String, SignatureStructOutbound> localDisk_Signatures = localDisk_InfoForModel.signatures_Localdisk;

        // once every registered upload has finished, send signatures to server
        final MyLoopPromise loopPromise = new MyLoopPromise();
        // The callback is attached before any marker is registered or any upload starts, so it is
        // in place when the last upload reports back.
        loopPromise.loopEnded(new LoopPromiseCallback() {
            @Override
            public void event(List<Object> objects) {

                new Signatures_SendToServer_High(applicationContext, userAuthVars)
                        .sendToServer(standardJobParams.job_id, modelBig.signatures);
            }
        });

        for (Map.Entry<String, SignatureStructOutbound> each : localDisk_Signatures.entrySet()) {

            final SignatureStructOutbound src_SignatureStruct = each.getValue();
            final String src_SignatureName = each.getKey();
            // This path is on local disk. It is replaced by the remote path only in the copy built
            // after a successful upload.
            String signaturePath = src_SignatureStruct.signaturePath;

            // A missing or null path registers no marker, so the loop never waits on that
            // signature and it gets no new entry in modelBig.signatures.
            if (!isFileExists(signaturePath)) {
                LogMain.inst().debug("[Dws_Submit_Signatures] File doesnt exist, skipping it: " + signaturePath);
                continue;
            }
            // The marker is registered before the upload starts so the promise counts this
            // signature as pending.
            loopPromise.registerMarker(src_SignatureName);

            fileUploader.uploadSignature(signaturePath, new Dws_Upload_Signature.FileUploadedCallback() {
                @Override
                public void onFileUploaded(FileAndDir_Var01 fileAndDir_var01) {
                    String file_UrlPath = fileAndDir_var01.getFileFullPath();

                    // The new struct keeps the step id and signature name but swaps in the remote
                    // file path, and it replaces any earlier entry of the same name.
                    SignatureStructOutbound dest_SignatureStruct = new SignatureStructOutbound(src_SignatureStruct.step_id_str, file_UrlPath, src_SignatureName);
                    modelBig.signatures.put(src_SignatureName, dest_SignatureStruct);

                    // After the put: the last upload to end sends the keys from modelBig.signatures.
                    loopPromise.registerEvent_Success(src_SignatureName);
                }

                @Override
                public void onError(int code, Exception e) {
                    // A failed upload still settles its marker, so the other signatures are not
                    // held back.
                    loopPromise.registerEvent_Fail(src_SignatureName);
                    // Calls the callback's default onError, which is empty.
                    super.onError(code, e);
                }
            });
        }
    }

    /**
     * Returns false for null despite the annotation, so entries with no path are skipped rather
     * than throwing.
     */
    private boolean isFileExists(@NonNull String fileFullPath) {
        if (fileFullPath == null) return false;

        File fileTodir = new File(fileFullPath);
        return fileTodir.exists();
    }

}
