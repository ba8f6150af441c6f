/*
 * Validates a vehicle-detail form page. Each required field is checked in order, and the first
 * empty one, or a commercial weight that is not a plain number, raises a short toast. validateData
 * returns 1 only when all checks pass and 0 otherwise, showing at most one message per call.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.validate;

import android.content.Context;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.met_form_955.ui.Form1_Ui;

public class Form1_Validate {

    private Context activityContext;

    public Form1_Validate(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * Commercial weight gets two checks: blank first, then numeric. An empty weight therefore
     * shows the "Fill" message rather than the format one. The removal method is a string chosen
     * in the UI rather than a text view, and it is checked last.
     */
    public int validateData(Form1_Ui formUi) {

        // validate data from the ui fields



        if (formUi.etMake.getText().toString().isEmpty()
                || formUi.etMake.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill make", Toast.LENGTH_SHORT).show();


        } else if (formUi.etModel.getText().toString().isEmpty()
                || formUi.etModel.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill Model", Toast.LENGTH_SHORT).show();

        } else if (formUi.etRemCat.getText().toString().isEmpty()
                || formUi.etRemCat.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill Rem Cat", Toast.LENGTH_SHORT).show();
        }


        //incomming-location
        else  if( formUi.etLocation.getText().toString().isEmpty()
                || formUi.etLocation.getText().toString().equals("")){

            Toast.makeText(this.activityContext, "Fill location",Toast.LENGTH_SHORT).show();

        }

        //Commercial Weight
        else if (formUi.etCommWeight.getText().toString().isEmpty()
                || formUi.etCommWeight.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill commercial weight", Toast.LENGTH_SHORT).show();

        } else if (!isNumeric(formUi.etCommWeight.getText().toString()))
        {
            Toast.makeText(this.activityContext, "Commercial weight must be an digital value!", Toast.LENGTH_SHORT).show();
        }

        //removal method
        else if (formUi.selectedRemovalMethod.isEmpty() || formUi.selectedRemovalMethod.equals("")) {

            Toast.makeText(this.activityContext, "Fill removal method", Toast.LENGTH_SHORT).show();
        } else {
            return 1;
        }

        return 0;
    }

    /**
     * Accepts an optional leading minus, one or more digits, and an optional fraction with at
     * least one digit after the dot. For example, "12" and "-3.5" pass, while "12.", ".5" and
     * "1e3" fail.
     */
    public static boolean isNumeric(String str)
    {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }
}
