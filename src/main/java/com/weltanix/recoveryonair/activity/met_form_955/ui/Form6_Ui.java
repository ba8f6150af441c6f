/*
 * Binds the pound-staff step to its model. setupUi finds widgets and attaches listeners,
 * populateUi_FromModel fills them and gatherTheFieldValues reads them back, so setModel and
 * setupUi must run first. Besides text fields and checkboxes, the step has a driveable yes/no
 * radio group stored in the model as 1 or 0. It also has an additional-damage checkbox that is
 * swapped for a photo link once damage is recorded. A stored signature is fetched from the server
 * through Picasso, while one drawn locally is decoded from file and its path kept in
 * localDiskModel.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S6_PoundStaff_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_6_PoundStaff;
import com.squareup.picasso.Picasso;

public class Form6_Ui extends SignatureFormUi {

    public static final String TAG = "Form6_Ui";
    public LocalDisk_S6_PoundStaff_Sig localDiskModel = new LocalDisk_S6_PoundStaff_Sig();
    private Mf955Model_Step_6_PoundStaff model;

    public EditText etPoundOrGarage;
    public EditText etStaffNo;
    public CheckBox chBCompleted955;
    public CheckBox chBPropertyRecorded;
    public RadioGroup rgDriveable;
    public CheckBox chBoxAdditionalDamage;
    public TextView tvShowAdditionalPhoto;

    /**
     * Used by the completed, property and additional-damage checkboxes.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new
            CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    public Mf955Model_Step_6_PoundStaff getModel() {
        return model;
    }
    public LocalDisk_S6_PoundStaff_Sig getLocalDiskModel() {

        return localDiskModel;
    }

    public void setModel(Mf955Model_Step_6_PoundStaff model) {
        this.model = model;
    }

    public void setupUi(View parent) {
        //Set up of the user interface
        tvStatus = parent.findViewById(R.id.tvRestored);

        etPoundOrGarage = parent.findViewById(R.id.editTextPound);
        etPoundOrGarage.addTextChangedListener(textWatcher);
        etStaffNo = parent.findViewById(R.id.editTextStaffNo);
        etStaffNo.addTextChangedListener(textWatcher);

        ivSignature = parent.findViewById(R.id.imgSignature);
        tvDate = parent.findViewById(R.id.tvDate);
        tvDate.addTextChangedListener(textWatcher);
        tvTime = parent.findViewById(R.id.tvTimeSigned);
        tvTime.addTextChangedListener(textWatcher);

        chBPropertyRecorded = parent.findViewById(R.id.chBoxPropertyRecorded);
        chBCompleted955 = parent.findViewById(R.id.chBoxPropertyCompleted);
        chBPropertyRecorded.setOnCheckedChangeListener(checkedChangeListener);
        chBCompleted955.setOnCheckedChangeListener(checkedChangeListener);
        rgDriveable = parent.findViewById(R.id.rgDriveable);
        // RadioGroup has its own listener type, so the same two steps are repeated here instead of
        // reusing checkedChangeListener.
        rgDriveable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                dataWasModified = true;
                tvStatus.setVisibility(View.INVISIBLE);
            }
        });
        chBoxAdditionalDamage = parent.findViewById(R.id.chBoxAdditionalDamage);
        chBoxAdditionalDamage.setOnCheckedChangeListener(checkedChangeListener);
        // Only its visibility is changed in this class, and no listener is attached to it here.
        tvShowAdditionalPhoto = parent.findViewById(R.id.tvAdditionalPhoto);

    }

    /**
     * Each setText fires the text watcher, so populating leaves the form marked modified and
     * tvStatus hidden.
     */
    public void populateUi_FromModel() {

        etPoundOrGarage.setText(model.getPoundOrGarage());
        tvDate.setText(model.getDatePoundStaff());
        tvTime.setText(model.getTimeSignedIn());
        etStaffNo.setText(model.getStaffNo());
        chBCompleted955.setChecked(model.isCompleted955PoundStaff());
        chBPropertyRecorded.setChecked(model.isPropertyRecPoundStaff());
        // Only the value 1 selects Yes. Any other value selects No, e.g. 2 shows No and is
        // gathered back as 0.
        if (model.getA3Driveable() == 1)
            rgDriveable.check(R.id.rbDriveableYes);
        else
            rgDriveable.check(R.id.rbDriveableNo);
        // The server copy is loaded on every populate that has a path. The local localDiskModel
        // path is not consulted.
        if (model.getPathToStaffSignature() != null)
            updateSignatureFieldFromServer(model.getPathToStaffSignature());

        // Once damage has been recorded, the checkbox is ticked, so gathering keeps the flag, and
        // hidden, with the photo link shown instead. Nothing here reverses that for a later model
        // without damage.
        if(model.isAdditionalDamageFound()){

            chBoxAdditionalDamage.setChecked(true);
            chBoxAdditionalDamage.setVisibility(View.GONE);
            tvShowAdditionalPhoto.setVisibility(View.VISIBLE);

        }

    }

    public void gatherTheFieldValues() {

        model.setPoundOrGarage(etPoundOrGarage.getText().toString());
        model.setStaffNo(etStaffNo.getText().toString());
        model.setCompleted955PoundStaff(chBCompleted955.isChecked());
        model.setPropertyRecPoundStaff(chBPropertyRecorded.isChecked());
        // Yes maps to 1 and anything else to 0, including no checked button, where the id is -1.
        model.setA3Driveable(rgDriveable.getCheckedRadioButtonId() == R.id.rbDriveableYes ? 1 : 0);
        model.setDatePoundStaff(tvDate.getText().toString());
        model.setTimeSignedIn(tvTime.getText().toString());
        // For a model that already had damage, populate ticked and hid this box, so true is
        // written back again.
        model.setAdditionalDamageFound(chBoxAdditionalDamage.isChecked());
    }

    @Override
    public void upDateSignatureField(String pathToSignature) {

        // A null path is ignored, leaving the image, the stored local path and the modified flag
        // unchanged.
        if(pathToSignature != null) {
            super.upDateSignatureField(pathToSignature);

            localDiskModel.setPathToSignatureFile(this.pathToSignature);
        }
    }

    public void updateSignatureFieldFromServer(String pathToSignature){

        // Plain concatenation with no separator added. The result is scaled to 200x100, and
        // neither pathToSignature nor the modified flag is set.
        pathToSignature = GlobalInfo.appState.config.storage.filesUrlBase+pathToSignature;

        Picasso.with(ivSignature.getContext())
                .load(pathToSignature)
                .resize(200, 100)
                .into(ivSignature);

    }


    /**
     * Shows tvStatus with whatever text it currently holds.
     */
    public void setRestoredMessageVisible(){
        tvStatus.setVisibility(View.VISIBLE);
    }

    /**
     * The next edit sets the flag again and hides this text.
     */
    public void setStatusSavedOnServer(){

        tvStatus.setText(R.string.info_saved);
        tvStatus.setVisibility(View.VISIBLE);
        dataWasModified = false;
    }
}
