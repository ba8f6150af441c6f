/*
 * Binds the police-officer step of the form to its model. setupUi finds each widget in the
 * inflated view and attaches change listeners, populateUi_FromModel copies model values into the
 * widgets, and gatherTheFieldValues copies them back. setModel and setupUi must both run before
 * either copy, because those methods dereference the model and every widget field. Each edit sets
 * the inherited dataWasModified flag and hides tvStatus, and setStatusSavedOnServer shows the
 * saved text and clears the flag. A signature chosen on screen also has its path stored in
 * localDiskModel so it can be restored later.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S4_PolOfficer_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_4_PolOfficer;

public class Form4_Ui extends SignatureFormUi {

    /**
     * Keeps the signature file path: upDateSignatureField writes it and populateUi_FromModel reads
     * it back.
     */
    public LocalDisk_S4_PolOfficer_Sig localDiskModel = new LocalDisk_S4_PolOfficer_Sig();
    private Mf955Model_Step_4_PolOfficer model;

    public EditText etName;
    public EditText etWarrantNo;
    public EditText etBocu;
    public EditText etRank;
    public CheckBox chBPropertyRecorded;
    public CheckBox vehicleInspectedChoice;
    public EditText vehicleInspectionAbsenceReasonInput;
    public CheckBox unableToRecordInspectionOrReasonChoice;

    /**
     * Used by the property and unable-to-record checkboxes, and called from the vehicle-inspected
     * box's own listener.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new
            CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * The listeners are already attached, so each setText here fires the text watcher, which
     * leaves the form marked modified and tvStatus hidden.
     */
    public void populateUi_FromModel() {
        etName.setText(model.getName());
        etWarrantNo.setText(model.getWarrantNo());
        etBocu.setText(model.getBocu());
        etRank.setText(model.getRank());

        chBPropertyRecorded.setChecked(model.isPropertyRecorded());

        boolean isVehicleInspected = model.isVehicleInspected();
        vehicleInspectedChoice.setChecked(isVehicleInspected);
        vehicleInspectionAbsenceReasonInput.setText(model.getInspectionAbsenceReason());
        // Called directly because setChecked fires no listener when the state does not change,
        // which would leave the reason container as it was.
        resolveVehicleInspectionAbsenceReasonInputVisibility(isVehicleInspected);

        unableToRecordInspectionOrReasonChoice.setChecked(model.isUnableToRecordInspectionOrReason());

        tvDate.setText(model.getDate());
        tvTime.setText(model.getRecoveryOnSceneArrivalTime());

        // The locally saved signature is restored only when the model has no officer signature
        // path. With a path in the model, the image is left as it is.
        if(model.getPathToOfficerSignatureFile() == null){

            // A null local path is ignored by the override below, so nothing is drawn.
            upDateSignatureField(localDiskModel.getPathToSignatureFile());
        }
    }

    public void setupUi(View parent) {
        //Set up the user interface
        tvStatus = parent.findViewById(R.id.tvRestored);
        etName = parent.findViewById(R.id.editTextName);
        etName.addTextChangedListener(textWatcher);
        etWarrantNo = parent.findViewById(R.id.editTextWarrant);
        etWarrantNo.addTextChangedListener(textWatcher);
        etBocu = parent.findViewById(R.id.editTextBocu);
        etBocu.addTextChangedListener(textWatcher);
        etRank = parent.findViewById(R.id.editTextRank);
        etRank.addTextChangedListener(textWatcher);

        ivSignature = parent.findViewById(R.id.imgSignature);

        tvDate = parent.findViewById(R.id.tvDate);
        tvDate.addTextChangedListener(textWatcher);
        tvTime = parent.findViewById(R.id.tvRecoveryTime);
        tvTime.addTextChangedListener(textWatcher);

        vehicleInspectedChoice = parent.findViewById(R.id.vehicleInspectedChoice);
        // Marks the form modified like the other checkboxes, then shows the reason input only
        // while the box is unticked.
        vehicleInspectedChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedChangeListener.onCheckedChanged(buttonView,isChecked);

                resolveVehicleInspectionAbsenceReasonInputVisibility(isChecked);
            }
        });
        unableToRecordInspectionOrReasonChoice = parent.findViewById(R.id.oldSeizureNoticeChoice);
        unableToRecordInspectionOrReasonChoice.setOnCheckedChangeListener(checkedChangeListener);
        vehicleInspectionAbsenceReasonInput = parent.findViewById(R.id.vehicleInspectionAbsenceReasonInput);
        vehicleInspectionAbsenceReasonInput.addTextChangedListener(textWatcher);
        chBPropertyRecorded = parent.findViewById(R.id.chBoxPropertyRecorded);
        chBPropertyRecorded.setOnCheckedChangeListener(checkedChangeListener);
    }


    /**
     * True means "inspected" and hides the reason. The parent is hidden so the field's container
     * goes with it.
     */
    private void resolveVehicleInspectionAbsenceReasonInputVisibility(boolean isVehicleInspected){

        View reasonContainer = (View) vehicleInspectionAbsenceReasonInput.getParent();
        reasonContainer.setVisibility(isVehicleInspected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void upDateSignatureField(String pathToSignature){

        // A null path changes nothing: not the image, the stored local path or the modified flag.
        if(pathToSignature != null) {
            super.upDateSignatureField(pathToSignature);

            // Copies the field the base method just set, so the stored path matches the image
            // shown.
            localDiskModel.setPathToSignatureFile(this.pathToSignature);
        }
    }



    public Mf955Model_Step_4_PolOfficer getModel() {
        return model;
    }

    public LocalDisk_S4_PolOfficer_Sig getLocalDiskModel() {
        return localDiskModel;
    }

    public void setModel(Mf955Model_Step_4_PolOfficer model) {
        this.model = model;
    }

    /**
     * When the vehicle is inspected the reason is not written, so the model keeps whatever reason
     * it held before. When unticked, the reason is trimmed, e.g. "  no keys " becomes "no keys".
     */
    public void gatherTheFieldValues() {

        model.setName(etName.getText().toString());
        model.setWarrantNo(etWarrantNo.getText().toString());
        model.setBocu(etBocu.getText().toString());
        model.setRecoveryOnSceneArrivalTime(tvTime.getText().toString());

        boolean isVehicleInspected = vehicleInspectedChoice.isChecked();
        model.setVehicleInspected(isVehicleInspected);
        if(!isVehicleInspected) {
            String inspectionAbsenceReason = vehicleInspectionAbsenceReasonInput.getText().toString().trim();
            model.setInspectionAbsenceReason(inspectionAbsenceReason);
        }

        model.setUnableToRecordInspectionOrReason(unableToRecordInspectionOrReasonChoice.isChecked());
        model.setPropertyRecorded(chBPropertyRecorded.isChecked());
        model.setDate(tvDate.getText().toString());
        model.setRank(etRank.getText().toString());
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
