/*
 * Reads the three form fields through TextInputReadAndTrim and builds a new S05PaymentConfirmation
 * from them. Each call returns a fresh object that reflects the current text.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.dataGatherer.TextInputReadAndTrim;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S05PaymentConfirmation;

public class S05_Ui_DataGatherer {
    private S05_Ui_Elements uiEls;

    public S05_Ui_DataGatherer(S05_Ui_Elements uiEls) { this.uiEls = uiEls; }

    public S05PaymentConfirmation gatherDataFromUi() {
        // Every call creates a new model, so earlier results are unaffected by later edits.
        S05PaymentConfirmation m = new S05PaymentConfirmation();

        m.paymentAmount = TextInputReadAndTrim.getText(uiEls.paymentAmountInput);
        m.emailAddress = TextInputReadAndTrim.getText(uiEls.emailInput);
        m.driverName = TextInputReadAndTrim.getText(uiEls.driverNameInput);

        return m;
    }
}
