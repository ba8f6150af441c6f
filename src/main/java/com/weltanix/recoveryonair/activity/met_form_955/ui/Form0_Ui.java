/*
 * Binds the vehicle step form views to a Mf955Model_Step_0_Veh. setupUi finds the views and
 * attaches listeners. populateUi_FromModel copies model values into the views, and
 * gatherTheFieldsValues copies them back. setupUi must run first, because the other methods
 * dereference the view fields it assigns. dataWasModified and tvStatus track unsaved edits: any
 * text change sets the flag and hides the status, and setStatusSavedOnServer clears the flag and
 * shows the saved message.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.activity.met_form_955.SpinnerArrayAdapter;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_0_Veh;
import com.weltanix.recoveryonair.helper.SpinnerItemSelector;

public class Form0_Ui {
    private Mf955Model_Step_0_Veh model0 = new Mf955Model_Step_0_Veh();
    /**
     * Position 0 is a placeholder label, which gatherTheFieldsValues stores in the model as an
     * empty string.
     */
    private String[] keyLocations = {"Select", "With Vehicle", "Not with Vehicle", "Locked in Vehicle"};
    private AlertDialog exitDialog;

    public EditText etVin,
            etPoundBay, etEid, etVrm, etMileage,
            etCadRef, etFalseVrm, etColour;
    public String selectedKeyLocation;
    private Spinner spKeyLock;
    public TextView tvStatus;

    /**
     * Starts true, so a form never saved counts as modified; only setStatusSavedOnServer clears
     * it.
     */
    public boolean dataWasModified = true;

    /**
     * When called after setupUi, each setText fires the shared text watcher, leaving
     * dataWasModified true and tvStatus hidden. Call setRestoredMessageVisible afterwards to show
     * the status.
     */
    public void populateUi_FromModel() {
        //info Populate UI based on the model values
        etVin.setText(model0.getVin());
        etPoundBay.setText(model0.getPoundBay());
        etEid.setText(model0.getEid());
        etVrm.setText(model0.getVrm());
        etMileage.setText(model0.getMileage());
        etCadRef.setText(model0.getCadRef());
        etFalseVrm.setText(model0.getFalseVrm());
        etColour.setText(model0.getColour());

        // Spinner
        SpinnerItemSelector spinnerItemSelector = new SpinnerItemSelector();
        // Delegates choosing the spinner entry for the stored key location to SpinnerItemSelector,
        // passing the same label array the adapter uses.
        spinnerItemSelector.select(spKeyLock, keyLocations, model0.getKeyLock());
    }

    public Form0_Ui() {
        // Constructor
    }

    /**
     * Assigns every view field the other methods use, so it must precede populateUi_FromModel,
     * gatherTheFieldsValues and the status setters.
     */
    public void setupUi(View rootView) {
        tvStatus = (TextView) rootView.findViewById(R.id.tvRestored);

        etVin = (EditText) rootView.findViewById(R.id.editTextVin);
        etPoundBay = (EditText) rootView.findViewById(R.id.editTextPoundBay);

        etEid = (EditText) rootView.findViewById(R.id.editTextEID);
        etVrm = (EditText) rootView.findViewById(R.id.editTextVRM);
        etMileage = (EditText) rootView.findViewById(R.id.editTextMileage);

        etCadRef = (EditText) rootView.findViewById(R.id.editTextCadRef);
        etFalseVrm = (EditText) rootView.findViewById(R.id.editTextFalseVrm);
        etColour = (EditText) rootView.findViewById(R.id.editTextColour);

        // Spinner
        spKeyLock = (Spinner) rootView.findViewById(R.id.spinnerTextKeyLoc);
        final SpinnerArrayAdapter spinnerAdapter =
                new SpinnerArrayAdapter(rootView.getContext(),
                        android.R.layout.simple_spinner_item,
                        keyLocations);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKeyLock.setAdapter(spinnerAdapter);
        spKeyLock.setOnItemSelectedListener(
                new Spinner.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id)
                    {
                        // Stores the visible label text, not the position; the placeholder is
                        // converted to empty only when values are gathered.
                        selectedKeyLocation = parent.getItemAtPosition(position).toString();
                    }

                    public void onNothingSelected(AdapterView<?> parent)
                    {
                        selectedKeyLocation = "";
                    }
                });

        // One watcher instance serves all eight text fields. The spinner is not watched, so
        // changing only the key location does not set dataWasModified.
        etVin.addTextChangedListener(textWatcher);
        etPoundBay.addTextChangedListener(textWatcher);

        etEid.addTextChangedListener(textWatcher);
        etVrm.addTextChangedListener(textWatcher);
        etMileage.addTextChangedListener(textWatcher);

        etCadRef.addTextChangedListener(textWatcher);
        etFalseVrm.addTextChangedListener(textWatcher);
        etColour.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        // Any edit, including programmatic setText, marks the form as modified and hides the
        // restored/saved status.
        public void afterTextChanged(Editable s) {
            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE); //hide status text
        }
    };

    public void gatherTheFieldsValues() {
        //info Store the fields' values into the model
        model0.setVin(etVin.getText().toString());
        model0.setPoundBay(etPoundBay.getText().toString());
        // The placeholder becomes an empty model value. For example, position 0 gives "" and
        // position 2 gives "Not with Vehicle".
        if (selectedKeyLocation.equals("Select"))
            model0.setKeyLock("");
        else
            model0.setKeyLock(selectedKeyLocation);
        model0.setEid(etEid.getText().toString());
        model0.setVrm(etVrm.getText().toString());
        model0.setMileage(etMileage.getText().toString());
        model0.setCadRef(etCadRef.getText().toString());
        model0.setFalseVrm(etFalseVrm.getText().toString());
        model0.setColour(etColour.getText().toString());
    }

    public Mf955Model_Step_0_Veh getModel() {
        return model0;
    }

    /**
     * Replaces the model reference only; the views keep showing old values until
     * populateUi_FromModel is called.
     */
    public void setModel(Mf955Model_Step_0_Veh ref) {
        model0 = ref;
    }

    /**
     * Builds a fresh dialog on each call. The field is assigned before the click listeners can
     * run, since both read it to dismiss.
     */
    public void showExitDialog(final Context ctx) {
        View exitDialogLayout = LayoutInflater.from(ctx)
                .inflate(R.layout.exit_dialog, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(exitDialogLayout);
        exitDialog = dialogBuilder.create();
        exitDialogLayout.findViewById(R.id.cancel_exit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
        exitDialogLayout.findViewById(R.id.confirm_exit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        // The activity is finished only when ctx is a MetFormActivity; for any
                        // other context, confirming just dismisses the dialog.
                        if (ctx instanceof MetFormActivity) {
                            ((MetFormActivity) ctx).finish();
                        }
                    }
                });
        // getWindow is available once create has run, so the background is set before show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        exitDialog.show();
    }

    /**
     * Leaves the text unchanged and shows whatever tvStatus currently holds.
     */
    public void setRestoredMessageVisible() {
        tvStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the modified flag; the next text edit sets it again and hides this message.
     */
    public void setStatusSavedOnServer() {
        tvStatus.setText(R.string.info_saved);
        tvStatus.setVisibility(View.VISIBLE);
        dataWasModified = false;
    }
}
