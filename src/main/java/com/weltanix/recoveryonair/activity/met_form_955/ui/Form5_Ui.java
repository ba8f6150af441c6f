/*
 * Binds the recovery-driver step to its model. setupUi finds the widgets and attaches listeners,
 * then populateUi_FromModel and gatherTheFieldValues copy values between widgets and model, so
 * setModel and setupUi must run first. A signature drawn on the device is decoded from a file and
 * its path kept in localDiskModel. A stored signature is fetched over the network from the
 * configured files base. Edits set dataWasModified and hide tvStatus until setStatusSavedOnServer
 * clears the flag.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S5_RecvDriver_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_5_RecvDriver;
import com.squareup.picasso.Picasso;

public class Form5_Ui extends SignatureFormUi {

    public static final String TAG = "Form5_Ui";
    public LocalDisk_S5_RecvDriver_Sig localDiskModel = new LocalDisk_S5_RecvDriver_Sig();

    private Mf955Model_Step_5_RecvDriver model;


    public EditText etPrintName;
    public EditText etCompanyName;
    public CheckBox chBPropertyRecorded;

    /**
     * Only the property checkbox uses it, while text fields rely on the inherited text watcher.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new
            CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    public void setupUi(View parent) {

        //Set up of the user interface
        tvStatus = parent.findViewById(R.id.tvRestored);

        etPrintName = parent.findViewById(R.id.editTextPrintName);
        etPrintName.addTextChangedListener(textWatcher);
        etCompanyName = parent.findViewById(R.id.editTextCompanyName);
        etCompanyName.addTextChangedListener(textWatcher);

        ivSignature = parent.findViewById(R.id.imgSignature);
        tvDate = parent.findViewById(R.id.tvDate);
        tvDate.addTextChangedListener(textWatcher);
        tvTime = parent.findViewById(R.id.tvTimeUnloading);
        tvTime.addTextChangedListener(textWatcher);
        chBPropertyRecorded = parent.findViewById(R.id.chBoxPropertyRecordedOnS);
        chBPropertyRecorded.setOnCheckedChangeListener(checkedChangeListener);
    }

    public Mf955Model_Step_5_RecvDriver getModel() {
        return model;
    }

    public LocalDisk_S5_RecvDriver_Sig getLocalDiskModel() {

        return localDiskModel;
    }

    public void setModel(Mf955Model_Step_5_RecvDriver model) {
        this.model = model;
    }

    /**
     * The signature is not touched here, so the image keeps whatever was last drawn or loaded.
     * Each setText fires the text watcher and leaves the form marked modified.
     */
    public void populateUi_FromModel() {

        etPrintName.setText(model.getPrintName());
        etCompanyName.setText(model.getCompanyName());
        tvDate.setText(model.getDateRecoveryDriver());
        tvTime.setText(model.getTimeUnloadingCompleted());
        chBPropertyRecorded.setChecked(model.isPropertyRecOr955Seen());
    }

    public void gatherTheFieldValues() {

        model.setPrintName(etPrintName.getText().toString());
        model.setCompanyName(etCompanyName.getText().toString());
        model.setPropertyRecOr955Seen(chBPropertyRecorded.isChecked());
        model.setDateRecoveryDriver(tvDate.getText().toString());
        model.setTimeUnloadingCompleted(tvTime.getText().toString());
    }

    @Override
    public void upDateSignatureField(String pathToSignature) {

        // A null path is ignored, so the image, the stored local path and the modified flag stay
        // as they were.
        if(pathToSignature != null) {
            super.upDateSignatureField(pathToSignature);

            localDiskModel.setPathToSignatureFile(this.pathToSignature);
        }
    }

    /**
     * Joins the configured base and the given relative path with no separator added, e.g. a base
     * ending in "/files/" and "sig/a.png" give ".../files/sig/a.png". Picasso loads it
     * asynchronously and scales it to 200x100 like a local signature. Unlike upDateSignatureField,
     * this neither sets pathToSignature nor marks the form modified.
     */
    public void updateSignatureFieldFromServer(String pathToSignature){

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
