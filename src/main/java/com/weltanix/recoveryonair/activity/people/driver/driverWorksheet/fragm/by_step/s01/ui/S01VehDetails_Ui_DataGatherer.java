/*
 * Reads the step 1 form back into a new S01VehicleDetails. Text inputs go through
 * TextInputReadAndTrim, and each risk chooser maps the position of its checked radio button to a
 * RiskAssessment constant.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s01.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.dataGatherer.TextInputReadAndTrim;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.RiskAssessment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S01VehicleDetails;

public class S01VehDetails_Ui_DataGatherer {

    private S01VehDetails_Ui_Elements uiEls;

    public S01VehDetails_Ui_DataGatherer (S01VehDetails_Ui_Elements uiEls) {

        this.uiEls = uiEls;
    }

    /**
     * Builds a new model on each call; it keeps no state apart from the shared element holder.
     */
    public S01VehicleDetails gatherDataFromUi() {
        S01VehicleDetails detailsStruct = new S01VehicleDetails();

        detailsStruct.organisation = TextInputReadAndTrim.getText(this.uiEls.organisationInput);
        detailsStruct.membersName = TextInputReadAndTrim.getText(this.uiEls.membersNameInput);
        detailsStruct.jobNumber = TextInputReadAndTrim.getText(this.uiEls.jobNumberInput);
        detailsStruct.make = TextInputReadAndTrim.getText(this.uiEls.makeInput);
        detailsStruct.model = TextInputReadAndTrim.getText(this.uiEls.modelInput);
        detailsStruct.vrm = TextInputReadAndTrim.getText(this.uiEls.vrmInput);
        detailsStruct.colour = TextInputReadAndTrim.getText(this.uiEls.colourInput);
        detailsStruct.mileage = TextInputReadAndTrim.getText(this.uiEls.mileageInput);
        detailsStruct.vehicleLocation = TextInputReadAndTrim.getText(this.uiEls.vehicleLocationInput);

        detailsStruct.recoveryDestination = TextInputReadAndTrim.getText(this.uiEls.recoveryDestinationInput);
        detailsStruct.faultGiven = TextInputReadAndTrim.getText(this.uiEls.faultGivenInput);
        detailsStruct.suspectedFault = TextInputReadAndTrim.getText(this.uiEls.suspectedFaultInput);
        detailsStruct.notes = TextInputReadAndTrim.getText(this.uiEls.notesInput);

        detailsStruct.traffic = getRiskAssessment(this.uiEls.trafficRiskAssessmentChooser);
        detailsStruct.location = getRiskAssessment(this.uiEls.locationRiskAssessmentChooser);
        detailsStruct.vehicle = getRiskAssessment(this.uiEls.vehicleRiskAssessmentChooser);
        detailsStruct.passenger = getRiskAssessment(this.uiEls.passengerRiskAssessmentChooser);

        // Time and date are stored as the displayed text, not taken from the calendars in the
        // element holder.
        detailsStruct.clearTime = TextInputReadAndTrim.getText(this.uiEls.clearTimeInput);
        detailsStruct.clearDate = TextInputReadAndTrim.getText(this.uiEls.clearDateInput);
        detailsStruct.onSceneTime = TextInputReadAndTrim.getText(this.uiEls.onSceneTimeInput);
        detailsStruct.onSceneDate = TextInputReadAndTrim.getText(this.uiEls.onSceneDateInput);

        return detailsStruct;
    }

    private RiskAssessment getRiskAssessment(RadioGroup group) {

        // RadioGroup returns -1 when no button is checked; that case is stored as null.
        int radioButtonId = group.getCheckedRadioButtonId();
        if (radioButtonId == -1) {
            return null;
        }
        else {
            View radioButton = group.findViewById(radioButtonId);
            // The child position becomes the enum ordinal, so the group's children must be radio
            // buttons in the same order as RiskAssessment.values(). For example, the third child
            // checked gives values()[2]; a child beyond the enum's length throws an
            // ArrayIndexOutOfBoundsException.
            int idx = group.indexOfChild(radioButton);
            return RiskAssessment.values()[idx];
        }
    }
}
