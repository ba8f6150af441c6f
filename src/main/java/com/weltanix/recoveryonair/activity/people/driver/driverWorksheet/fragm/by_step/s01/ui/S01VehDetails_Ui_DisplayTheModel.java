/*
 * Writes a stored S01VehicleDetails back into the shared step 1 views: text fields directly and
 * risk choosers by enum position. The views must already be bound by the UI helper.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s01.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.RiskAssessment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S01VehicleDetails;

public class S01VehDetails_Ui_DisplayTheModel {

    private S01VehDetails_Ui_Elements uiEls;
    public S01VehDetails_Ui_DisplayTheModel (S01VehDetails_Ui_Elements uiEls) {
        this.uiEls = uiEls;
    }


    /**
     * Sets every field from the model except jobNumberInput, which keeps whatever text it already
     * shows.
     */
    public void displayTheModel(S01VehicleDetails model) {

        this.uiEls.organisationInput.setText(model.organisation);
        this.uiEls.membersNameInput.setText(model.membersName);
        this.uiEls.makeInput.setText(model.make);
        this.uiEls.modelInput.setText(model.model);
        this.uiEls.vrmInput.setText(model.vrm);
        this.uiEls.colourInput.setText(model.colour);
        this.uiEls.mileageInput.setText(model.mileage);
        this.uiEls.vehicleLocationInput.setText(model.vehicleLocation);
        this.uiEls.recoveryDestinationInput.setText(model.recoveryDestination);
        this.uiEls.faultGivenInput.setText(model.faultGiven);
        this.uiEls.suspectedFaultInput.setText(model.suspectedFault);
        this.uiEls.notesInput.setText(model.notes);

        this.uiEls.onSceneTimeInput.setText(model.onSceneTime);
        this.uiEls.onSceneDateInput.setText(model.onSceneDate);
        this.uiEls.clearTimeInput.setText(model.clearTime);
        this.uiEls.clearDateInput.setText(model.clearDate);

        this.displayRiskAssessment(this.uiEls.trafficRiskAssessmentChooser, model.traffic);
        this.displayRiskAssessment(this.uiEls.locationRiskAssessmentChooser, model.location);
        this.displayRiskAssessment(this.uiEls.vehicleRiskAssessmentChooser, model.vehicle);
        this.displayRiskAssessment(this.uiEls.passengerRiskAssessmentChooser, model.passenger);
    }

    private void displayRiskAssessment(RadioGroup riskAssessmentGroupView, RiskAssessment riskAssessment) {

        // Defaults to the first button: a null assessment, or one not found in values(), selects
        // child 0.
        int mustBeSelectedIdx = 0;

        if (riskAssessment != null) {

            RiskAssessment [] riskAssessmentsAll = RiskAssessment.values();
            // Finds the enum position that matches; it mirrors the gatherer's child-index mapping.
            // For example, the second constant selects child 1.
            for ( int idx = 0; idx <  riskAssessmentsAll.length; idx++) {

                if (riskAssessmentsAll[idx].equals(riskAssessment)) {
                    mustBeSelectedIdx = idx;
                    break;
                }
            }
        }

        RadioButton radioButtonSelected =
                (RadioButton)
                        riskAssessmentGroupView.getChildAt(mustBeSelectedIdx);

        // RadioButton.toggle only checks an unchecked button and never unchecks one, so the chosen
        // button ends up checked and the group clears its previous choice.
        radioButtonSelected.toggle();
    }
}
