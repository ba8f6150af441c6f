/*
 * Shows the vehicle-condition step of the driver worksheet, including the photo work delegated to
 * S02_GraphicalVals. onCreateView reads job_id and the received time from the arguments into
 * standardJobParams. It then wires the base interfaces, builds the view through S02_UiHelper, and
 * binds graphicalVals to that view. Last, S02_SysComm connects the outbound interface to both
 * helpers. Activity results are forwarded to graphicalVals.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.WorksheetFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.graphicalVals.S02_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.sysComm.S02_SysComm;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui.S02_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S02VehicleCondition;

public class S02VehicleConditionFragment extends WorksheetFragment<S02VehicleCondition> {
    /**
     * Filled from the arguments and handed to S02_GraphicalVals when that object is first created.
     */
    private StandardJobParams standardJobParams = new StandardJobParams();

    //<editor-fold desc="Fields">
    private S02_UiHelper uiHelper;
    private S02_GraphicalVals graphicalVals;
    //</editor-fold>

    //<editor-fold desc="Fragment lifecycle">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setup_communication_ReadInboundData();
        parent_setupCommunicationInterfaces();
        // Built before graphicalVals is bound, because setup02View needs the inflated view.
        View vw = setup_Ui(inflater, container);
        // Built once: the step's view is rebuilt each time it is shown, and the photos taken so
        // far stay with graphicalVals.
        if (this.graphicalVals == null)
            this.graphicalVals = new S02_GraphicalVals(this, this.standardJobParams);
        // Runs on every onCreateView, so a reused graphicalVals is attached to each newly built
        // view.
        this.graphicalVals.setup02View(vw);
        // Called last because it takes both uiHelper and graphicalVals, and both are set only by
        // this point.
        setupCommunicationOutbound();
        return vw;
    }

    /**
     * Every result is passed on without checking requestCode; graphicalVals sorts out which
     * requests are its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.graphicalVals.onActivityResult(requestCode, resultCode, data);
    }
    //</editor-fold>

    //<editor-fold desc="Communication">

    private void setup_communication_ReadInboundData(){
        Bundle args = this.getArguments();
        if (args != null) {
            this.standardJobParams.job_id = args.getString("job_id");
            // The key is read with this exact spelling, so the caller must use "Receieved_Time"
            // for the value to arrive.
            this.standardJobParams.receieved_Time = args.getString("Receieved_Time");
        }
    }

    private void setupCommunicationOutbound(){
        // A new S02_SysComm is made on every view build and not kept; only the wiring it sets up
        // on the outbound interface remains.
        S02_SysComm s02SysComm = new S02_SysComm();
        s02SysComm.setup_OutboundInterface(this.communicationOutbound.fragmOutboundInterface, this.uiHelper, this.graphicalVals);
    }
    //</editor-fold>

    //<editor-fold desc="UI">
    private View setup_Ui(LayoutInflater inflater, ViewGroup container) {
        View vwRet;
        // Unlike step 1, this helper gets no upper-information object, only the context and the
        // two interfaces.
        this.uiHelper = new S02_UiHelper(getContext(), this.communicationInbound.topController_FormFragment_UserInteraction, this.communicationOutbound.fragmOutboundInterface);
        vwRet = this.uiHelper.setupUi_onCreateView(inflater, container);
        return vwRet;
    }
    //</editor-fold>

    @Override
    public void displayModel(S02VehicleCondition modelPart) {
        this.uiHelper.displayModel(modelPart);
    }

    @Override
    protected DWorksheet_Step_Enum getStepId(){ return DWorksheet_Step_Enum.s2_veh_cond; }
}
