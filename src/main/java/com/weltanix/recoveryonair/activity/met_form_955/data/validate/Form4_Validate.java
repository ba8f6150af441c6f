/*
 * Validates a form page of name, warrant number, bocu, rank, date and time fields, checked in that
 * order. The first empty one produces a short toast on the stored context. validateData returns 1
 * when all six hold text and 0 after a single message.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.validate;

import android.content.Context;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.met_form_955.ui.Form4_Ui;

public class Form4_Validate {

    private Context activityContext;

    public Form4_Validate(Context activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * The date and time are judged only by the text their views currently show, so any text
     * displayed there counts as filled. The order of the branches decides which missing field is
     * reported when several are blank.
     */
    public int validateData(Form4_Ui formUi) {

        // validate data from the ui fields



        if (formUi.etName.getText().toString().isEmpty()
                || formUi.etName.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill name", Toast.LENGTH_SHORT).show();


        } else if (formUi.etWarrantNo.getText().toString().isEmpty()
                || formUi.etWarrantNo.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill WarrantNo", Toast.LENGTH_SHORT).show();

        } else if (formUi.etBocu.getText().toString().isEmpty()
                || formUi.etBocu.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill bocu", Toast.LENGTH_SHORT).show();

        } else if (formUi.etRank.getText().toString().isEmpty()
                || formUi.etRank.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill Rank", Toast.LENGTH_SHORT).show();

        } else if (formUi.tvDate.getText().toString().isEmpty()
                || formUi.tvDate.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill date", Toast.LENGTH_SHORT).show();

        } else if (formUi.tvTime.getText().toString().isEmpty()
                || formUi.tvTime.getText().toString().equals("")) {

            Toast.makeText(this.activityContext, "Fill recovery on scene arrival time", Toast.LENGTH_SHORT).show();

        } else {
            return 1;
        }

        return 0;
    }
}
