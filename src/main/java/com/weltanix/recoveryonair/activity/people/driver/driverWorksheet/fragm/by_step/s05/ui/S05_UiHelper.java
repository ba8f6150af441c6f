/*
 * Builds and coordinates the step 5 payment confirmation form. The constructor creates one
 * S05_Ui_Elements holder and passes it to the interaction and display helpers. Its EditText fields
 * stay empty until setupUi_onCreateView inflates the layout and fills them. That method then wires
 * the Done and Exit buttons, prefills the driver name from the data passed in, and creates the
 * data gatherer. All helpers share the same elements object, so each sees the views found in step
 * 1. displayModel and getUiDataGatherer only work after setupUi_onCreateView has run. Before that,
 * the gatherer is null and the view fields are unset.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.S05PaymentConfirmationFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S05PaymentConfirmation;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class S05_UiHelper {
    private final Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;
    private final FragmOutboundInterface fragmOutboundInterface;

    /**
     * Read in step 3 to prefill the driver name; it must not be null by then.
     */
    private S05PaymentConfirmationFragment.DataUpperInformation dataUpperInformation;

    private S05_Ui_Elements uiEls;
    private S05_Ui_Interactions uiInteractions;
    private S05_Ui_DisplayTheModel uiDisplayTheModel;
    private S05_Ui_DataGatherer uiDataGatherer;

    // # ------------------------- construct -----------------------------------
    public S05_UiHelper(Context fragmentContext,
                        Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
                        FragmOutboundInterface fragmOutboundInterface,
                        S05PaymentConfirmationFragment.DataUpperInformation dataUpperInformation) {
        this.topController_FormFragment_UserInteraction = topController_FormFragment_UserInteraction;
        this.fragmOutboundInterface = fragmOutboundInterface;
        this.dataUpperInformation = dataUpperInformation;

        // Created empty; its fields are assigned in step1_ui_initialInflation.
        this.uiEls = new S05_Ui_Elements();

        // Receives the elements holder before its views exist; it only wires buttons from the root
        // view later.
        this.uiInteractions = new S05_Ui_Interactions(fragmentContext, this.topController_FormFragment_UserInteraction,
                this.fragmOutboundInterface, getUiElements());

        // Writes into the shared view fields, so it must not be used before the layout is
        // inflated.
        this.uiDisplayTheModel = new S05_Ui_DisplayTheModel(getUiElements());

        // Currently does nothing.
        construct_SomeObjects();
    }

    // # --------------------- business methods --------------------------------
    public S05_Ui_Elements getUiElements() {
        return uiEls;
    }

    /**
     * Returns null until step4_ui_setup_DataGatherer has run.
     */
    public S05_Ui_DataGatherer getUiDataGatherer() {
        return uiDataGatherer;
    }

    /**
     * Calling this after setup overwrites the driver name prefilled in step 3 with the model's
     * value.
     */
    public void displayModel(S05PaymentConfirmation dataModel) {
        uiDisplayTheModel.displayTheModel(dataModel);
    }

    // --------------------------- setup methods ----------------------------
    public View setupUi_onCreateView(LayoutInflater inflater, ViewGroup container) {
        // # order matters: the data gatherer is created after the views are found
        View v = step1_ui_initialInflation(inflater, container);
        step2_ui_setup_Interactions(v);
        // Runs after the views are found, because it writes into driverNameInput.
        step3_ui_populateInitialData();
        step4_ui_setup_DataGatherer();
        return v;
    }


    // --------------------------- setup methods impl ----------------------------
    private void construct_SomeObjects() {

    }

    private View step1_ui_initialInflation(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false: the container only supplies layout parameters, and the returned
        // view is attached by the caller.
        View v = inflater.inflate(R.layout.dws_s05_payment_confirmation, container, false);

        // # find views:
        uiEls.paymentAmountInput = v.findViewById(R.id.paymentAmountInput);
        uiEls.emailInput = v.findViewById(R.id.emailInput);
        uiEls.driverNameInput = v.findViewById(R.id.driverNameInput);

        return v;
    }

    private void step2_ui_setup_Interactions(View v) {
        uiInteractions.setupUiInteractions_onCreateView(v);
    }

    private void step3_ui_populateInitialData() {
        uiEls.driverNameInput.setText(dataUpperInformation.driverNameFull);
    }

    private void step4_ui_setup_DataGatherer() {
        this.uiDataGatherer = new S05_Ui_DataGatherer(getUiElements());
    }

}
