/*
 * Binds the visible-property step of the form: a single EditText shows the visibleProperty string
 * of a Mf955Model_Step_3_VisProperty model. setupUi must run first, because it finds the text
 * field and status view and attaches a watcher. Any edit then marks dataWasModified and hides the
 * status notice. populateUi_FromModel copies the model text into the field, and
 * setStatusSavedOnServer shows the saved text and clears the flag.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_3_VisProperty;

public class Form3_Ui {
    public EditText etProperty;

    public TextView tvStatus;

    /**
     * Starts as an empty instance, so populateUi_FromModel can run before any setModel call.
     */
    private Mf955Model_Step_3_VisProperty model = new Mf955Model_Step_3_VisProperty();

    /**
     * True from the start, so the step counts as unsaved until setStatusSavedOnServer or
     * setDataWasModified clears it.
     */
    public boolean dataWasModified = true;


    /**
     * populates the widgets from the model
     */
    public void populateUi_FromModel() {
        // setText fires textWatcher, which sets dataWasModified and hides tvStatus. Call
        // setRestoredMessageVisible after populating, not before, or the notice is hidden again.
        etProperty.setText(model.getVisibleProperty());
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Covers every edit, whether typed or set in code.
            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    public void setupUi(View thisFormView) {

        etProperty = (EditText) thisFormView.findViewById(R.id.editTextVisibleProperty);
        tvStatus = (TextView) thisFormView.findViewById(R.id.tvRestored);
        // The watcher is attached after both views are found, because afterTextChanged writes to
        // tvStatus.
        etProperty.addTextChangedListener(textWatcher);
    }


    public Mf955Model_Step_3_VisProperty getModel() {
        return model;
    }

    public void setModel(Mf955Model_Step_3_VisProperty model) {
        this.model = model;
    }

    public boolean isDataWasModified() {
        return dataWasModified;
    }

    public void setDataWasModified(boolean dataWasModified) {
        this.dataWasModified = dataWasModified;
    }

    private AlertDialog exitDialog;

    public void showExitDialog(final Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        // Reassigned on each call. The button listeners read the field when clicked, so they act
        // on the most recently created dialog.
        exitDialog = builder.create();


        view.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });


        view.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a MetFormActivity host is finished. Other contexts leave the dialog open.
                if (context instanceof MetFormActivity) {
                    exitDialog.dismiss();
                    ((MetFormActivity) context).finish();
                }

            }
        });

        // The window is available after create, so its background is set between create and show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        exitDialog.show();

    }

    public void setRestoredMessageVisible() {
        tvStatus.setVisibility(View.VISIBLE);
    }

    public void setStatusSavedOnServer() {
        // The tvRestored view is reused for this message, so later setRestoredMessageVisible calls
        // show the saved text.
        tvStatus.setText(R.string.info_saved);
        tvStatus.setVisibility(View.VISIBLE);
        dataWasModified = false;
    }
}
