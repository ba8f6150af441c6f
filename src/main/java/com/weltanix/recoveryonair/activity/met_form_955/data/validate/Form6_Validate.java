/*
 * Validates a form page holding pound or garage, staff number, signature, date and time, checking
 * them in that order. It shows a short toast for the first missing one and returns 1 when all are
 * present, 0 otherwise.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.validate;

import android.content.Context;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.met_form_955.ui.Form6_Ui;

public class Form6_Validate {

    private Context activityContext;

    public Form6_Validate(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * Each call shows at most one toast, so a page with several gaps needs several attempts before
     * every gap has been reported.
     */
    public int validateData(Form6_Ui formUi) {

        // validate data from the ui fields



        if (formUi.etPoundOrGarage.getText().toString().isEmpty()
                || formUi.etPoundOrGarage.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill pound/garage", Toast.LENGTH_SHORT).show();


        } else if (formUi.etStaffNo.getText().toString().isEmpty()
                || formUi.etStaffNo.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill staff No", Toast.LENGTH_SHORT).show();

        } else if (formUi.pathToSignature == null || formUi.pathToSignature.isEmpty()
                || formUi.pathToSignature.equals("")) {

            Toast.makeText(this.activityContext, "Fill signature", Toast.LENGTH_SHORT).show();

        } else if (formUi.tvDate.getText().toString().isEmpty()
                || formUi.tvDate.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill date", Toast.LENGTH_SHORT).show();

        } else if (formUi.tvTime.getText().toString().isEmpty()
                || formUi.tvTime.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill time", Toast.LENGTH_SHORT).show();

        } else {
            return 1;
        }

        return 0;
    }
}
