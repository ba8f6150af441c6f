/*
 * Checks the first form page's fields in a fixed order and reports the first blank one as a short
 * toast on the stored context. validateData reads the edit texts and the selected key location
 * straight from the Form0_Ui it is given, so that UI must already be set up before the call. It
 * returns 1 when every field has text and 0 after showing a message. Only one toast appears per
 * call, however many fields are blank.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.validate;

import android.content.Context;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.met_form_955.ui.Form0_Ui;

public class Form0_Validate {

    private Context activityContext;

    public Form0_Validate(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * The else-if chain stops at the first failing check, so the order of the branches decides
     * which message the user sees. For example, with VIN filled but Pound Bay and colour blank,
     * only "Fill Pound Bay" shows. Text is not trimmed, so a field holding only spaces counts as
     * filled.
     */
    public int validateData(Form0_Ui formUi) {

        // validate data from the ui fields



        if (formUi.etVin.getText().toString().isEmpty()
                || formUi.etVin.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill VIN", Toast.LENGTH_SHORT).show();


        } else if (formUi.etPoundBay.getText().toString().isEmpty()
                || formUi.etPoundBay.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill Pound Bay", Toast.LENGTH_SHORT).show();

        } else if (formUi.selectedKeyLocation.isEmpty()
                || formUi.selectedKeyLocation.equals("")) {

            Toast.makeText(this.activityContext, "Fill Key Lock", Toast.LENGTH_SHORT).show();

        }



    else if (formUi.etEid.getText().toString().isEmpty()
                || formUi.etEid.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill EID", Toast.LENGTH_SHORT).show();

        } else if (formUi.etVrm.getText().toString().isEmpty()
                || formUi.etVrm.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill VRM", Toast.LENGTH_SHORT).show();

        } else if (formUi.etMileage.getText().toString().isEmpty()
                || formUi.etMileage.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill mileage", Toast.LENGTH_SHORT).show();

        } else if (formUi.etCadRef.getText().toString().isEmpty()
                || formUi.etCadRef.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill CAD Ref", Toast.LENGTH_SHORT).show();

        } else if (formUi.etFalseVrm.getText().toString().isEmpty()
                || formUi.etFalseVrm.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill false VRM", Toast.LENGTH_SHORT).show();

        } else if (formUi.etColour.getText().toString().isEmpty()
                || formUi.etColour.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill colour", Toast.LENGTH_SHORT).show();

        } else {
            return 1;
        }

        return 0;
    }
}
