package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S04RecoveryAcceptance;

public class S04_Ui_DisplayTheModel {
    private S04_Ui_Elements uiEls;

    public S04_Ui_DisplayTheModel(S04_Ui_Elements uiEls) {
        this.uiEls = uiEls;
    }

    /**
     * Checkbox state comes from statementsAcceptance1__deprecated by index. The array must hold at
     * least as many entries as there are checkboxes (four), or indexing throws. A null array also
     * throws.
     */
    public void displayTheModel(S04RecoveryAcceptance s04RecoveryAcceptance) {

        int checkboxes = uiEls.statementAcceptanceCheckboxes.size();
        boolean[] boolArray = s04RecoveryAcceptance.statementsAcceptance1__deprecated;
        // This is a single dimensional array with as many booleans inside as there are checkboxes:
        // the data that stores the checked-ness of a statement will always do so with the same index,
        // which disparages later changes to the layout.

        for (int i = 0; i < checkboxes; i++) {
            uiEls.statementAcceptanceCheckboxes.get(i).setChecked(boolArray[i]);
        }

        // Text fields are set after the checkboxes, from the model's plain string fields.
        uiEls.printNameInput.setText(s04RecoveryAcceptance.printName);
        uiEls.formCopyEmailInput.setText(s04RecoveryAcceptance.emailAddress);
        uiEls.dateLabel.setText(s04RecoveryAcceptance.date);
        uiEls.timeLabel.setText(s04RecoveryAcceptance.time);
    }
}
