/*
 * Copies a model's payment amount, email address and driver name into the matching shared EditText
 * fields. This is the reverse of S05_Ui_DataGatherer and needs the views to be found first.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S05PaymentConfirmation;

public class S05_Ui_DisplayTheModel {
    private S05_Ui_Elements uiEls;

    public S05_Ui_DisplayTheModel(S05_Ui_Elements uiEls) { this.uiEls = uiEls; }

    public void displayTheModel(S05PaymentConfirmation m) {
        // # assign values to views ...
        uiEls.paymentAmountInput.setText(m.paymentAmount);
        uiEls.emailInput.setText(m.emailAddress);
        uiEls.driverNameInput.setText(m.driverName);
    }
}
