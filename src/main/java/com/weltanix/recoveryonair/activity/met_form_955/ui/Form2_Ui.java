/*
 * Binds the vehicle-condition step of the form to a Mf955Model_Step_2_VehCond model. setupUi finds
 * seven radio groups and a comment field. Each radio listener writes 0 or 1 into the model at
 * once, sets dataWasModified and hides the status view. The comment text reaches the model only
 * when gatherTheFieldValues runs. populateUi_FromModel pushes model values back into the widgets
 * and must follow setupUi. The sump-covered choice decides whether the sump detail groups can be
 * used. Damage-location picking is delegated to a VehicleConditionReport_DamageImages_Deprecated
 * built around this instance.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.activity.met_form_955.model.CarView;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_VehCond;

import java.util.ArrayList;
import java.util.List;

public class Form2_Ui {
    private RadioGroup rgignDamage, rgsumpChecked, rgSumpCovered, rgdamagedDuringRemoval, rgSumpWet, rgSumpDry, rgSumpDamaged;
    private EditText etAdditional;
    /**
     * Constructed with this instance and set up and populated from setupUi and
     * populateUi_FromModel, so it follows the same call order as the rest of this form.
     */
    private VehicleConditionReport_DamageImages_Deprecated damageLocationPicking = new VehicleConditionReport_DamageImages_Deprecated(this);
    public TextView tvStatus;

    /**
     * Starts true. Every listener and the text watcher set it, and setStatusSavedOnServer clears
     * it.
     */
    public boolean dataWasModified = true;

    /**
     * Package-private, so classes in this package can reach the model directly as well as through
     * getModel.
     */
    Mf955Model_Step_2_VehCond model = new Mf955Model_Step_2_VehCond();

    /**
     * populates the widgets from the model
     */
    public void populateUi_FromModel() {
        // Any value other than 1 selects the No button. If check changes the selection, the
        // group's listener fires and writes 0 back, so a stored 2 becomes 0. It also sets
        // dataWasModified and hides tvStatus, which means populating can mark the step as
        // modified.
        if (model.getIgnDamage() == 1)
            rgignDamage.check(R.id.rbDamageYes);
        else
            rgignDamage.check(R.id.rbDamageNo);

        if (model.getSumpChecked() == 1)
            rgsumpChecked.check(R.id.rbSumpYes);
        else
            rgsumpChecked.check(R.id.rbSumpNo);

        if (model.getSumpCovered() == 1)
            rgSumpCovered.check(R.id.sumpCoveredChoice);
        else
            rgSumpCovered.check(R.id.sumpNotCoveredChoice);
        // Runs as soon as sumpCovered is applied. It reads the model rather than the widgets, so
        // the enabled state holds even if the remaining checks below fire listeners.
        resolveSumpRadioGroupsEnabledState();

        if (model.getDamagedDuringRemoval() == 1)
            rgdamagedDuringRemoval.check(R.id.rbDamageRemovalYes);
        else
            rgdamagedDuringRemoval.check(R.id.rbDamageRemovalNo);

        if (model.getSumpWet() == 1)
            rgSumpWet.check(R.id.rbSumWetYes);
        else
            rgSumpWet.check(R.id.rbSumpWetNo);

        if (model.getSumpDry() == 1)
            rgSumpDry.check(R.id.rbSumDryYes);
        else
            rgSumpDry.check(R.id.rbSumpDryNo);

        if (model.getSumpDamaged() == 1)
            rgSumpDamaged.check(R.id.rbSumDamagedYes);
        else
            rgSumpDamaged.check(R.id.rbSumpDamagedNo);

        // setText fires textWatcher, so after populating dataWasModified is true and the status
        // view is hidden whatever the radio listeners did.
        etAdditional.setText(model.getCommentsCondition());

        damageLocationPicking.populateUi_FromModel();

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
            // Any edit to the comment marks the step unsaved and hides the restored or saved
            // notice. The text itself is not copied into the model here.
            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    public void setupUi(View thisFormView) {
        damageLocationPicking.setupUi(thisFormView);

        etAdditional = (EditText) thisFormView.findViewById(R.id.editTextAdditional);
        etAdditional.addTextChangedListener(textWatcher);
        rgignDamage = (RadioGroup) thisFormView.findViewById(R.id.rgIgnDamage);
        rgignDamage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // IDs other than the two buttons, such as the -1 that clearing the group reports,
                // leave both the model and the modified flag untouched.
                switch (i) {
                    case R.id.rbDamageNo:
                        model.setIgnDamage(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbDamageYes:
                        model.setIgnDamage(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

        rgsumpChecked = (RadioGroup) thisFormView.findViewById(R.id.rgSumpChecked);
        rgsumpChecked.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rbSumpNo:
                        model.setSumpChecked(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbSumpYes:
                        model.setSumpChecked(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

        rgSumpCovered = (RadioGroup) thisFormView.findViewById(R.id.rgSumpCovered);
        rgSumpCovered.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Unlike the other groups, there is no break or default path. Any ID, including an
                // unmatched one, still re-evaluates the enabled state and marks the step modified,
                // while the model changes only for the two known buttons.
                switch (i) {
                    case R.id.sumpCoveredChoice:
                        model.setSumpCovered(1);
                        break;
                    case R.id.sumpNotCoveredChoice:
                        model.setSumpCovered(0);
                }
                // Called after the model update, so the detail groups are disabled as soon as
                // sumpCovered becomes 1 and enabled again when it becomes 0.
                resolveSumpRadioGroupsEnabledState();
                dataWasModified = true;
                tvStatus.setVisibility(View.INVISIBLE);
            }
        });

        rgdamagedDuringRemoval = (RadioGroup) thisFormView.findViewById(R.id.rgDamagedRemoval);
        rgdamagedDuringRemoval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rbDamageRemovalNo:
                        model.setDamagedDuringRemoval(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbDamageRemovalYes:
                        model.setDamagedDuringRemoval(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

        // Looked up after the earlier listeners are attached. That works because they read
        // tvStatus only when a user or populate call triggers them, which happens after setupUi
        // completes.
        tvStatus = (TextView) thisFormView.findViewById(R.id.tvRestored);

        rgSumpDamaged = (RadioGroup) thisFormView.findViewById(R.id.rgSumpDamaged);
        rgSumpDamaged.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rbSumpDamagedNo:
                        model.setSumpDamaged(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbSumDamagedYes:
                        model.setSumpDamaged(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                }

            }
        });

        rgSumpDry = (RadioGroup) thisFormView.findViewById(R.id.rgSumpDry);
        rgSumpDry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rbSumpDryNo:
                        model.setSumpDry(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbSumDryYes:
                        model.setSumpDry(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                }

            }
        });

        rgSumpWet = (RadioGroup) thisFormView.findViewById(R.id.rgSumpWet);
        rgSumpWet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rbSumpWetNo:
                        model.setSumpWet(0);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbSumWetYes:
                        model.setSumpWet(1);
                        dataWasModified = true;
                        tvStatus.setVisibility(View.INVISIBLE);
                        break;

                }
            }
        });

        // Ensures the car-view list of the current model is never null. A model supplied later
        // through setModel is not checked here.
        if (model.getCarViewArrayList() == null) {
            ArrayList<CarView> carViews = new ArrayList<>();
            model.setCarViewArrayList(carViews);
        }
    }

    // the sump detail groups are disabled while the sump is covered
    private void resolveSumpRadioGroupsEnabledState() {
        // The value of sumpCovered drives this: 1 disables, and anything else, such as 0 or 2,
        // enables.
        boolean enabled = true;
        if (model.getSumpCovered() == 1)
            enabled = false;

        // rgsumpChecked is listed here too, so covering the sump also locks the sump-checked
        // question.
        List<RadioGroup> involvedRadioGroups = new ArrayList<>();
        involvedRadioGroups.add(rgsumpChecked);
        involvedRadioGroups.add(rgSumpDry);
        involvedRadioGroups.add(rgSumpWet);
        involvedRadioGroups.add(rgSumpDamaged);
        for (RadioGroup radioGroup : involvedRadioGroups) {
            // The children are enabled or disabled one by one, because disabling the RadioGroup
            // itself would not stop its buttons from being clicked.
            for (int i=0; i< radioGroup.getChildCount(); i++){
                View view = radioGroup.getChildAt(i);
                view.setEnabled(enabled);
            }
        }

    }

    /**
     * copies the field values of the widgets onto the model
     */
    public void gatherTheFieldValues() {
        // The radio choices are already in the model through the listeners, so only the free text
        // needs copying. Call this before reading the model for saving, or recent typing is lost.
        model.setCommentsCondition(etAdditional.getText().toString());
    }


    public Mf955Model_Step_2_VehCond getModel() {
        return model;
    }

    public void setModel(Mf955Model_Step_2_VehCond model) {
        this.model = model;
    }

    /**
     * Reassigned on each showExitDialog call. The button listeners read this field when clicked,
     * not when they were created.
     */
    private AlertDialog exitDialog;

    public void showExitDialog(final Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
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
                // With a context that is not a MetFormActivity the confirm button does nothing,
                // and the dialog stays open.
                if (context instanceof MetFormActivity) {
                    exitDialog.dismiss();
                    ((MetFormActivity) context).finish();
                }

            }
        });

        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        exitDialog.show();

    }

    public void setRestoredMessageVisible() {
        tvStatus.setVisibility(View.VISIBLE);
    }

    public void setStatusSavedOnServer() {
        // Replaces the text of the tvRestored view, so a later setRestoredMessageVisible shows the
        // saved text rather than the original notice.
        tvStatus.setText(R.string.info_saved);
        tvStatus.setVisibility(View.VISIBLE);
        dataWasModified = false;
    }
}
