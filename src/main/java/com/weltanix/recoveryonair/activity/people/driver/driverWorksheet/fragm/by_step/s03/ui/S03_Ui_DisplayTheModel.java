/*
 * Writes a stored S03ServiceAcceptance back into the form views: each checkbox by index from the
 * model's boolean array, then the name, date and time text.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S03ServiceAcceptance;

public class S03_Ui_DisplayTheModel {
    private S03_Ui_Elements uiEls;

    public S03_Ui_DisplayTheModel(S03_Ui_Elements uiEls) {
        this.uiEls = uiEls;
    }

    public void displayTheModel(S03ServiceAcceptance fromModel) {
        // Bounded by the checkbox count, so the model's array needs at least six entries.
        for(int i = 0; i < uiEls.statementAcceptanceCheckboxes.size(); i++) {
            boolean fromModel_val = fromModel.statementsAcceptance1_deprecated[i];
            uiEls.statementAcceptanceCheckboxes.get(i).setChecked(fromModel_val);
        }

        uiEls.printNameInput.setText(fromModel.printName);
        uiEls.dateLabel.setText(fromModel.date);
        uiEls.timeLabel.setText(fromModel.time);
    }
}
