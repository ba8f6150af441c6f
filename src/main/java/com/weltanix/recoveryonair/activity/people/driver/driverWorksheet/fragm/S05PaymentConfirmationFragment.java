/*
 * Shows the payment-confirmation step of the worksheet, reported as s5_paym. The driver's full
 * name is taken from the global app state into dataUpperInformation, which S05_UiHelper receives
 * when the view is built. onCreateView wires the base interfaces, builds the view, and creates
 * S05_GraphicalVals for this step on that view. S05_SysComm then joins the outbound interface to
 * both helpers. No fragment arguments are read.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.WorksheetFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.graphicalVals.S05_GraphicalVals;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.sysComm.S05_SysComm;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui.S05_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S05PaymentConfirmation;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

public class S05PaymentConfirmationFragment extends WorksheetFragment<S05PaymentConfirmation> {

    //<editor-fold desc="Fields">
    private S05_UiHelper uiHelper;
    /**
     * Rebuilt on each onCreateView along with the view it is set up on.
     */
    private S05_GraphicalVals graphicalVals;

    public class DataUpperInformation {
        /**
         * Read once, when the fragment's field initialisers run, so a later change to
         * mechanic_name does not reach an existing fragment.
         */
        public String driverNameFull = GlobalInfo.appState.authAndProfile.mechanic_name;
    }
    /**
     * Created with the fragment, so the name is fixed before onCreateView and passed by reference
     * to the UI helper.
     */
    private DataUpperInformation dataUpperInformation = new DataUpperInformation();
    //</editor-fold>

    //<editor-fold desc="Fragment lifecycle">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before setup_Ui and the graphicalVals constructor, which both read the
        // communication interfaces.
        parent_setupCommunicationInterfaces();
        View vw = setup_Ui(inflater, container);
        this.graphicalVals = new S05_GraphicalVals
                (   this.communicationInbound.topController_FormFragment_UserInteraction,
                    this.getStepId()
                );
        this.graphicalVals.setup_onCreateView(vw);
        // Called last, since it passes both uiHelper and graphicalVals on to S05_SysComm.
        setupCommunicationOutbound();
        return vw;
    }
    //</editor-fold>

    //<editor-fold desc="Communication">
    private void setupCommunicationOutbound(){
        S05_SysComm s05SysComm = new S05_SysComm();
        s05SysComm.setup_OutboundInterface(this.communicationOutbound.fragmOutboundInterface, this.uiHelper, this.graphicalVals);
    }
    //</editor-fold>

    //<editor-fold desc="UI">
    private View setup_Ui(LayoutInflater inflater, ViewGroup container) {
        View vwRet;
        // Only step 1 and this step hand an upper-information object to their helper; here it
        // carries the driver's name.
        this.uiHelper = new S05_UiHelper(
                getContext(),
                this.communicationInbound.topController_FormFragment_UserInteraction,
                this.communicationOutbound.fragmOutboundInterface,
                this.dataUpperInformation
            );
        vwRet = this.uiHelper.setupUi_onCreateView(inflater, container);
        return vwRet;
    }
    //</editor-fold>

    @Override
    public void displayModel(S05PaymentConfirmation modelPart) {
        // Delegates display to the helper, which exists only after onCreateView.
        this.uiHelper.displayModel(modelPart);
    }

    /**
     * Step identifier also passed to S05_GraphicalVals during onCreateView.
     */
    @Override
    protected DWorksheet_Step_Enum getStepId(){ return DWorksheet_Step_Enum.s5_paym; }
}
