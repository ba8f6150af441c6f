/*
 * Holds the step's three input views, filled by S05_UiHelper and shared with its helpers.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui;

import android.widget.EditText;

public class S05_Ui_Elements {
    public EditText paymentAmountInput;
    public EditText emailInput;
    public EditText driverNameInput;
}
