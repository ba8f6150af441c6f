/*
 * Builds a new S04RecoveryAcceptance on each call from the widgets in the shared S04_Ui_Elements,
 * taking trimmed text from the inputs and from the date and time labels. Checkbox states are
 * stored twice: in named fields and in an index-ordered array.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.dataGatherer.TextInputReadAndTrim;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S04RecoveryAcceptance;

public class S04_Ui_DataGatherer {
    private S04_Ui_Elements uiEls;

    public S04_Ui_DataGatherer(S04_Ui_Elements uiEls) {
        this.uiEls = uiEls;
    }

    public S04RecoveryAcceptance gatherDataFromUi() {
        S04RecoveryAcceptance s04ra = new S04RecoveryAcceptance();

        s04ra.printName = TextInputReadAndTrim.getText(uiEls.printNameInput);
        s04ra.emailAddress = TextInputReadAndTrim.getText(uiEls.formCopyEmailInput);

        // These labels are filled by the date and time pickers, so they are read as plain text
        // like the inputs.
        s04ra.date = TextInputReadAndTrim.getText(uiEls.dateLabel);
        s04ra.time = TextInputReadAndTrim.getText(uiEls.timeLabel);

        S04RecoveryAcceptance.StatementsAcceptanceStruct sas = s04ra.statementsAcceptance;
        // Indexes follow the order in which step1 of S04_UiHelper adds the boxes: 0 is the seventh
        // statement and 3 the tenth.
        sas.s7_accidental_damage_moving = uiEls.statementAcceptanceCheckboxes.get(0).isChecked();
        sas.s8_insp_unpractical_arrival = uiEls.statementAcceptanceCheckboxes.get(1).isChecked();
        sas.s9_unatt_delivery = uiEls.statementAcceptanceCheckboxes.get(2).isChecked();
        sas.s10_overview_of_condition = uiEls.statementAcceptanceCheckboxes.get(3).isChecked();
        // S04_Ui_DisplayTheModel reads the checkboxes back from this array.
        iterateCheckboxesSample(s04ra);

        return s04ra;
    }

    private void iterateCheckboxesSample(S04RecoveryAcceptance s04ra) {
        int checkboxesAmount = uiEls.statementAcceptanceCheckboxes.size();

        // Sized from the list, so the four boxes give boolean[4], with index i holding the same
        // box as get(i).
        s04ra.statementsAcceptance1__deprecated = new boolean[checkboxesAmount];
        boolean[] boolArray = s04ra.statementsAcceptance1__deprecated;
        for (int i = 0; i < checkboxesAmount; i++) {
            boolArray[i] = uiEls.statementAcceptanceCheckboxes.get(i).isChecked();
        }
    }

}
