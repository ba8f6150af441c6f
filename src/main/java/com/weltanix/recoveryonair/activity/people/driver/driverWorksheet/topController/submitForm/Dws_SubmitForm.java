/*
 * Drives the final submit of a driver worksheet. It sends the whole form's values for the job,
 * then the signatures, then the photos found on local disk. Each step builds or reuses a helper
 * that sends its own data. The job id comes from StandardJobParams, the form values from
 * Dws_ModelBig and the photo paths from Dws_LocalDisk_InfoForModel.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm;

import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.DriverWorksheetActivity;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.localDisk.Dws_LocalDisk_InfoForModel;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.big.Dws_ModelBig;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.var3WholeForm.WholeForm_SendToServer_2;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.submitPhotos.Dws_SubmitPhotos;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.uploadSignature.Dws_Submit_Signatures;

public class Dws_SubmitForm {

    // Vars
    private Context applicationContext;
    private DriverWorksheetActivity driverWorksheetActivity;
    private UserAuthVars userAuthVars;
    private Dws_ModelBig modelBig;
    private Dws_LocalDisk_InfoForModel localDisk_InfoForModel;
    private StandardJobParams standardJobParams;
    /**
     * This is built once in the constructor and reused on every submit. The whole-form and
     * signature senders, by contrast, are made anew each time.
     */
    private Dws_SubmitPhotos submitPhotos;

    // Constructor
    public Dws_SubmitForm(
            Context applicationContext,
            DriverWorksheetActivity driverWorksheetActivity,
            UserAuthVars userAuthVars,
            Dws_ModelBig modelBig,
            Dws_LocalDisk_InfoForModel localDisk_InfoForModel,
            StandardJobParams standardJobParams
    ) {
        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
        this.modelBig = modelBig;
        this.localDisk_InfoForModel = localDisk_InfoForModel;
        this.standardJobParams = standardJobParams;

        this.driverWorksheetActivity = driverWorksheetActivity;

        this.submitPhotos = new Dws_SubmitPhotos(
                applicationContext,
                driverWorksheetActivity,
                userAuthVars,
                standardJobParams
        );
    }

    // Submits the form in 3 steps: the whole form's values, then the signatures, then the photos.
    public void submitFormToServer() {
        // The three steps are called one after another with no check of any result. A later step
        // runs whether or not an earlier step's request succeeded.
        step1_submitTextValues();
        step2_submitSignatures();
        step3_submitPhotos();
    }

    private void step1_submitTextValues() {
        WholeForm_SendToServer_2 wholeForm_sendToServer_2 = new WholeForm_SendToServer_2(
                applicationContext, userAuthVars);
        // The model is read from modelBig at call time, so any edits made before
        // submitFormToServer are in the JSON that is sent.
        wholeForm_sendToServer_2.sendWholeFormToServer(
                standardJobParams.job_id,
                modelBig.modelCompound_Accessible.getModel()
        );
    }

    private void step2_submitSignatures() {
        Dws_Submit_Signatures dws_Submit_Signatures = new Dws_Submit_Signatures(
                applicationContext,
                driverWorksheetActivity,
                userAuthVars,
                modelBig,
                localDisk_InfoForModel,
                standardJobParams
        );

        dws_Submit_Signatures.submitSignatures();
    }

    private void step3_submitPhotos() {
        // The photo paths are read from the local disk info field when this step runs, not when
        // the object was built.
        submitPhotos.doSubmitUpload(
                localDisk_InfoForModel.s02_photoPaths_Localdisk
        );
    }
}
