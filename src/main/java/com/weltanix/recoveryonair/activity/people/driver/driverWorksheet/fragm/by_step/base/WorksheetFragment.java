/*
 * Base class for the worksheet step fragments, which keeps each step's values on the local disk.
 * Construction builds a per-step storage helper that gets this fragment as its model displayer,
 * and it captures the auth token and driver reference from the global app state. When the view is
 * created the helper reads the stored values. On pause the helper saves the model part that the
 * outbound interface returns. Subclasses must call parent_setupCommunicationInterfaces and must
 * set the outbound interface's fragmDataModelReturner before the first pause, because onPause goes
 * through both.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.DriverWorksheetActivity;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.localDiskStorage.fragmRelated.LocallyStored_FragmGeneral;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

public abstract class WorksheetFragment<T> extends Fragment implements LocallyStored_FragmGeneral.ModelDisplayer<T> {


    // Communication...
    protected CommunicationOutbound communicationOutbound;
    protected CommunicationInbound communicationInbound;
    // OUTBOUND
    public class CommunicationOutbound {
        public FragmOutboundInterface fragmOutboundInterface;

        public CommunicationOutbound() {
            this.fragmOutboundInterface = new FragmOutboundInterface();
        }
    }

    // INBOUND
    public class CommunicationInbound {
        public Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;
    }



    /**
     * Throws a NullPointerException if parent_setupCommunicationInterfaces has not run yet,
     * because communicationOutbound is only created there.
     */
    public FragmOutboundInterface getOutboundInterface() {
        return this.communicationOutbound.fragmOutboundInterface;
    }
    /**
     * Called from the instance initializer, which runs before a subclass's own field initializers,
     * so implementations must not read subclass fields.
     */
    protected  abstract DWorksheet_Step_Enum getStepId();

    private LocallyStored_FragmGeneral<T> locallyStored_FragmGeneral;


    private UserAuthVars userAuthVars;
    // defaults
    {
        // Runs during construction, before any lifecycle callback, so the storage helper and auth
        // values exist by onViewCreated.
        locallyStored_FragmGeneral = new LocallyStored_FragmGeneral
                <T>(this.getStepId(), this);

        userAuthVars = new UserAuthVars();
        userAuthVars.authtoken = GlobalInfo.appState.authAndProfile.authToken;
        userAuthVars.driveid = GlobalInfo.appState.authAndProfile.mechanic_ref;
    }

    AlertDialog exitDialog;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getApplicationContext();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locallyStored_FragmGeneral.readFromFile_onViewCreated();
    }

    /**
     * Leaving the step (for another step, the signature pad or out of the worksheet) keeps its
     * values on the local disk; the step shows them again when the worksheet is reopened.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Gathers the current model part from the UI and hands it to the storage helper;
        // fragmDataModelReturner must be set by then, or this throws.
        locallyStored_FragmGeneral.saveModelToLocalDisk_BeforeSendToServer(getOutboundInterface().fragmDataModelReturner.getModelPart());
    }

    protected void parent_setupCommunicationInterfaces() {

        // The host activity must be a DriverWorksheetActivity, otherwise this cast throws a
        // ClassCastException.
        DriverWorksheetActivity topController =
                (DriverWorksheetActivity)this.getActivity();

        this.communicationInbound = new  CommunicationInbound();
        this.communicationInbound.topController_FormFragment_UserInteraction =
                topController.get_topController_FormFragment_UserInteraction();


        this.communicationOutbound = new  CommunicationOutbound();
        // Stamps the step id so that outbound consumers can tell which step the data belongs to.
        this.communicationOutbound.fragmOutboundInterface.step_id_str = this.getStepId();
    }
}
