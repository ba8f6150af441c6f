/*
 * Handles user actions from the driver worksheet's form fragments by first storing the current
 * step's input and then navigating, submitting or exiting. rememberFormValues is the shared first
 * step. It writes the step's model part into modelBig and records a signature with a path and any
 * photo paths in localDisk_InfoForModel. The two navigation events use different managers: going
 * next uses Dws_FragmMan_Nav, while the top nav buttons use Dws_FragmManHigh3 with a direction
 * flag. Submit builds a Dws_SubmitForm over the same modelBig and local disk info, so everything
 * stored by earlier steps goes out together. The exit and signature-fragment events store nothing
 * and just pass the request on.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction;

import android.app.Activity;
import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.DriverWorksheetActivity;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.localDisk.Dws_LocalDisk_InfoForModel;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.big.Dws_ModelBig;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmManHigh3;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmMan_Nav;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.Dws_SubmitForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;

public class Dws_TopController_FormFragment_UserInteraction {
    private Context applicationContext;
    private UserAuthVars userAuthVars;
    private Dws_FragmManHigh3 fragmentManagerHigh;
    private Dws_FragmMan_Nav fragmentNavManager;
    private Dws_ModelBig modelBig;
    private Dws_LocalDisk_InfoForModel localDisk_InfoForModel;
    private DriverWorksheetActivity driverWorksheetActivity;
    /**
     * Shared with the Dws_SubmitForm built at submit time, together with modelBig and
     * localDisk_InfoForModel.
     */
    private StandardJobParams standardJobParams;

    public Dws_TopController_FormFragment_UserInteraction(Context applicationContext,
                                                          Activity activity,
                                                          UserAuthVars userAuthVars,
                                                          Dws_FragmManHigh3 fragmentManagerHigh,
                                                          Dws_FragmMan_Nav fragmentNavManager,
                                                          Dws_ModelBig modelBig,
                                                          Dws_LocalDisk_InfoForModel localDisk_InfoForModel,
                                                          StandardJobParams standardJobParams) {

        this.applicationContext = applicationContext;
        this.userAuthVars = userAuthVars;
        this.fragmentManagerHigh = fragmentManagerHigh;
        this.fragmentNavManager = fragmentNavManager;
        this.modelBig = modelBig;
        this.localDisk_InfoForModel = localDisk_InfoForModel;
        this.standardJobParams = standardJobParams;

        // The activity must be a DriverWorksheetActivity, otherwise this cast throws
        // ClassCastException when the controller is built.
        driverWorksheetActivity = (DriverWorksheetActivity) activity;
    }


    /*
    * 1) When user navigates, remember model data to MODEL
    * 2) Change fragment
    * */
    public void event_UserWants_GoingNext(
            DWorksheet_Step_Enum stepEnum,
            Dws_ModelPart dws_formDivision,
            SignatureStructOutbound signatureStructOutbound,
            VehCond_PhotoLocalPaths vehCond_photoLocalPaths) {

        // model
        rememberFormValues(stepEnum, dws_formDivision, signatureStructOutbound, vehCond_photoLocalPaths);

        // fragment
        fragmentNavManager.gotoNextFragment();
    }


    /*
    * 1) When user clicks on button, remember model data to MODEL
    * 2) Submit form to server
    * */
    public void event_UserWants_SubmitForm(
            DWorksheet_Step_Enum stepEnum,
            Dws_ModelPart dws_formDivision,
            SignatureStructOutbound signatureStructOutbound,
            VehCond_PhotoLocalPaths vehCond_photoLocalPaths) {

        // The current step's values are stored first, so the submit also includes what is on
        // screen now and not only earlier steps.
        rememberFormValues(stepEnum, dws_formDivision, signatureStructOutbound, vehCond_photoLocalPaths);

        // send
        Dws_SubmitForm submitForm = new Dws_SubmitForm(applicationContext, driverWorksheetActivity, userAuthVars, modelBig, localDisk_InfoForModel, standardJobParams);
        // A new submitter is made for each submit request, and it reads the shared model objects
        // at that moment.
        submitForm.submitFormToServer();
    }


    /**
     * Every navigation and submit event calls this before acting, so leaving a step always keeps
     * its input.
     */
    private void rememberFormValues(DWorksheet_Step_Enum dws_step_enum,
                                    Dws_ModelPart dws_formDivision,
                                    SignatureStructOutbound signatureStructOutbound,
                                    VehCond_PhotoLocalPaths vehCond_photoLocalPaths) {

        // remember form data
        modelBig.modelCompound_Accessible.setObject_ByStep(dws_step_enum, dws_formDivision);

        // signature
        if (signatureStructOutbound != null
                && signatureStructOutbound.signaturePath != null) {

            // Keyed by signature name, so a newer signature with the same name replaces the older
            // one. A struct whose path is null is ignored and leaves any earlier entry in place.
            localDisk_InfoForModel.signatures_Localdisk.put(signatureStructOutbound.signatureName, signatureStructOutbound);
        }

        // photo
        if (vehCond_photoLocalPaths != null) {
            // Photo paths are handed over only when present, so steps without photos leave earlier
            // stored paths alone.
            localDisk_InfoForModel.s2_photoPaths_DoCopy(vehCond_photoLocalPaths);
        }
    }


    /*
    * Ask the activity (not the fragment) to show its exit alert
    * */
    public void event_UserWants_ToExit() {
        // Delegates to the activity's exit alert and stores no form values first.
        driverWorksheetActivity.alertExit();
    }


    /*
    * Remember state and change to next/prev fragment
    * */
    public void event_UserClicked_NavButtonOnTop(
            boolean isForward,
            DWorksheet_Step_Enum dws_step_enum,
            Dws_ModelPart dws_formDivision,
            SignatureStructOutbound signature_localdisk,
            VehCond_PhotoLocalPaths vehCond_photoLocalPaths) {

        // remember current
        rememberFormValues(dws_step_enum, dws_formDivision, signature_localdisk, vehCond_photoLocalPaths);

        // Unlike event_UserWants_GoingNext, this goes through the high-level manager and can move
        // in either direction depending on isForward.
        fragmentManagerHigh.showFragment(isForward);
    }


    /**
     * Opens the given signature fragment directly, with true as the second argument, without
     * storing the current step's values first.
     */
    public void event_UserWants_ShowSignatureFragment(SignatureFragment signatureFragment) {
        fragmentManagerHigh.showFragment(signatureFragment, true);
    }


}
