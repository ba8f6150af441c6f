/*
 * Shows the recovery-acceptance statements step of the worksheet, reported as s4. onCreateView
 * wires the base interfaces and builds the view with S04_UiHelper. It creates S04_GraphicalVals
 * from the user-interaction controller and this step's id, then sets it up on that view.
 * S04_SysComm then connects the outbound interface to both helpers. No fragment arguments are
 * read.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.WorksheetFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.graphicalVals.S04_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.sysComm.S04_SysComm;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui.S04_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S04RecoveryAcceptance;

public class S04RecoveryAcceptanceStatementsFragment extends WorksheetFragment<S04RecoveryAcceptance> {

    //<editor-fold desc="Fields">
    private S04_UiHelper uiHelper;
    /**
     * A fresh instance is created each time the view is built, so nothing it holds survives a
     * rebuild.
     */
    private S04_GraphicalVals graphicalVals;
    //</editor-fold>

    //<editor-fold desc="Fragment lifecycle">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Comes first because setup_Ui and the graphicalVals constructor both read the interfaces
        // set up here.
        parent_setupCommunicationInterfaces();
        View vw = setup_Ui(inflater, container);
        // Tagged with getStepId, so its messages to the controller identify step s4.
        this.graphicalVals = new S04_GraphicalVals(this.communicationInbound.topController_FormFragment_UserInteraction, this.getStepId());
        this.graphicalVals.setup_onCreateView(vw);
        // Needs uiHelper and graphicalVals to be set already, which the two lines above ensure.
        setupCommunicationOutbound();
        return vw;
    }
    //</editor-fold>

    //<editor-fold desc="Communication">
    private void setupCommunicationOutbound(){
        // Kept only as a local; after the call, the outbound interface holds the wiring to the
        // helpers.
        S04_SysComm s04SysComm = new S04_SysComm();
        s04SysComm.setup_OutboundInterface(this.communicationOutbound.fragmOutboundInterface, this.uiHelper, this.graphicalVals);
    }
    //</editor-fold>

    //<editor-fold desc="UI">
    private View setup_Ui(LayoutInflater inflater, ViewGroup container) {
        View vwRet;
        this.uiHelper = new S04_UiHelper(getContext(), this.communicationInbound.topController_FormFragment_UserInteraction, this.communicationOutbound.fragmOutboundInterface);
        vwRet = this.uiHelper.setupUi_onCreateView(inflater, container);
        return vwRet;
    }
    //</editor-fold>

    @Override
    public void displayModel(S04RecoveryAcceptance modelPart) {
        // Works only after onCreateView; before that uiHelper is null.
        this.uiHelper.displayModel(modelPart);
    }

    @Override
    protected DWorksheet_Step_Enum getStepId(){ return DWorksheet_Step_Enum.s4; }
}
