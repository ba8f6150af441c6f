/*
 * Shows the service-acceptance statements step of the worksheet, reported as s3_rsas. onCreateView
 * wires the base interfaces and builds the view with S03_UiHelper. It then creates
 * S03_GraphicalVals with the user-interaction controller and this step's id, and initialises it on
 * the new view. Finally S03_SysComm joins the outbound interface to both helpers. The fragment
 * reads no arguments.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.WorksheetFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.graphicalVals.S03_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.sysComm.S03_SysComm;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui.S03_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S03ServiceAcceptance;

public class S03ServiceAcceptanceStatementsFragment extends WorksheetFragment<S03ServiceAcceptance> {
    //<editor-fold desc="Fields">
    private S03_UiHelper uiHelper;
    /**
     * Replaced on every onCreateView, so any state it holds lasts only as long as the current
     * view.
     */
    private S03_GraphicalVals graphicalVals;
    //</editor-fold>

    //<editor-fold desc="Fragment lifecycle">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before setup_Ui and the graphicalVals constructor, since both read the
        // communication interfaces.
        parent_setupCommunicationInterfaces();
        View vw = setup_Ui(inflater, container);
        // Receives the step id from getStepId, so its calls to the controller are tagged as step
        // s3_rsas.
        this.graphicalVals = new S03_GraphicalVals
                (   this.communicationInbound.topController_FormFragment_UserInteraction,
                    this.getStepId()
                );
        this.graphicalVals.init_onCreateView(vw);
        // Runs after uiHelper and graphicalVals are both set, because it passes both to
        // S03_SysComm.
        setupCommunicationOutbound();
        return vw;
    }
    //</editor-fold>

    //<editor-fold desc="Communication">
    private void setupCommunicationOutbound(){
        S03_SysComm s03SysComm = new S03_SysComm();
        s03SysComm.setup_OutboundInterface(this.communicationOutbound.fragmOutboundInterface, this.uiHelper, this.graphicalVals);
    }
    //</editor-fold>

    //<editor-fold desc="UI">
    private View setup_Ui(LayoutInflater inflater, ViewGroup container) {
        View vwRet;
        this.uiHelper = new S03_UiHelper
                (   getContext(),
                    this.communicationInbound.topController_FormFragment_UserInteraction,
                    this.communicationOutbound.fragmOutboundInterface
                );
        vwRet = this.uiHelper.setupUi_onCreateView(inflater, container);
        return vwRet;
    }
    //</editor-fold>

    @Override
    public void displayModel(S03ServiceAcceptance modelPart) {
        // Assumes onCreateView has run; uiHelper is null until setup_Ui assigns it.
        this.uiHelper.displayModel(modelPart);
    }

    @Override
    protected DWorksheet_Step_Enum getStepId(){ return DWorksheet_Step_Enum.s3_rsas; }
}
