/*
 * Validates a sign-off page by checking the print name, company name, signature path, date and
 * time in that order, and shows a toast for the first missing one. validateData returns 1 when all
 * are present and 0 after one message.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.validate;

import android.content.Context;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.met_form_955.ui.Form5_Ui;

public class Form5_Validate {

    private Context activityContext;

    public Form5_Validate(Context activityContext) {
        this.activityContext = activityContext;
    }

    public int validateData(Form5_Ui formUi) {

        // validate data from the ui fields



        if (formUi.etPrintName.getText().toString().isEmpty()
                || formUi.etPrintName.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill name", Toast.LENGTH_SHORT).show();


        } else if (formUi.etCompanyName.getText().toString().isEmpty()
                || formUi.etCompanyName.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill Company Name", Toast.LENGTH_SHORT).show();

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
