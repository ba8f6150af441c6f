/*
 * Reads the current state of the step-three form into a new S03ServiceAcceptance on each call. It
 * takes the name from the input and the date and time from their labels. Each of the six statement
 * checkboxes goes both into a named flag and into a boolean array.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui;

import android.widget.CheckBox;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.dataGatherer.TextInputReadAndTrim;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S03ServiceAcceptance;

public class S03_Ui_DataGatherer {
    private S03_Ui_Elements uiEls;

    public S03_Ui_DataGatherer(S03_Ui_Elements uiEls) {
        this.uiEls = uiEls;
    }

    public S03ServiceAcceptance gatherDataFromUi() {
        S03ServiceAcceptance out = new S03ServiceAcceptance();

        out.printName = TextInputReadAndTrim.getText(uiEls.printNameInput);
        out.date = TextInputReadAndTrim.getText(uiEls.dateLabel);
        out.time = TextInputReadAndTrim.getText(uiEls.timeLabel);

        // Index i is the checkbox added i-th during inflation, so 0 is firstStatementChecker and 5
        // is sixthStatementChecker; the list needs at least six entries or get throws.
        S03ServiceAcceptance.StatementsAcceptanceStruct statementsAcceptance = out.statementsAcceptance;
        statementsAcceptance.s1_full_diagnosis_necessary = uiEls.statementAcceptanceCheckboxes.get(0).isChecked();
        statementsAcceptance.s2_temporary_repair = uiEls.statementAcceptanceCheckboxes.get(1).isChecked();
        statementsAcceptance.s3_permanent_repairs_required = uiEls.statementAcceptanceCheckboxes.get(2).isChecked();
        statementsAcceptance.s4_entry_locked_vehicle = uiEls.statementAcceptanceCheckboxes.get(3).isChecked();
        statementsAcceptance.s5_wheel_nuts_check_required = uiEls.statementAcceptanceCheckboxes.get(4).isChecked();
        statementsAcceptance.s6_advised_no_drive = uiEls.statementAcceptanceCheckboxes.get(5).isChecked();
        // S03_Ui_DisplayTheModel reads the checkboxes back from this array.
        iterateCheckboxesSample(out);

        return out;
    }
    private void iterateCheckboxesSample(S03ServiceAcceptance out) {
        // Sized from the list, so with six checkboxes the array gets six entries in the same order
        // as the named flags.
        out.statementsAcceptance1_deprecated = new boolean[uiEls.statementAcceptanceCheckboxes.size()];
        for(int i = 0; i < uiEls.statementAcceptanceCheckboxes.size(); i++) {
            CheckBox checkBox = uiEls.statementAcceptanceCheckboxes.get(i);
            boolean checked = checkBox.isChecked();
            out.statementsAcceptance1_deprecated[i] = checked;
        }
    }
}
