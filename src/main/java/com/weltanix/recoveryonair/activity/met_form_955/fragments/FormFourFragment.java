/*
 * Builds the police-officer step of the form and hands its model to the host activity.
 * onViewCreated restores the model from the step's saved JSON file in the job directory; if none
 * loads, it creates a fresh one with today's date and an hour-minute arrival time taken from the
 * ATA_Time argument. It then looks for the officer's signature in the job's sig folder, or waits
 * on FilesKeysHolder to fetch one. Back and Next gather the fields and report the model, the
 * direction and a modified flag through the listener that onAttach requires of the host. The
 * host's setSaved marks the step as stored, and the UI shows this on resume.
 */
package com.weltanix.recoveryonair.activity.met_form_955.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weltanix.recoveryonair.FilesKeysHolder;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form4_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S4_PolOfficer_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_4_PolOfficer;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form4_Ui;
import com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker.LocalFs_LastPathPicker_Interface;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.high.h1.UnixTimestampToHumanStr_LondonTz;
import com.weltanix.recoveryonair.helper.DateStringCreator;
import com.weltanix.recoveryonair.helper.SignaturePathPicker;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FormFourFragment extends Fragment{
    private static final String TAG = FormFourFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so every click handler checks it for null before
     * reporting.
     */
    OnFragment4InteractionListener mCallback;

    private Form4_Ui formUi = new Form4_Ui();
    /**
     * Obtained from formUi when the fragment is constructed; signature updates write their path
     * here as well as to the model.
     */
    private LocalDisk_S4_PolOfficer_Sig localDiskModel = formUi.getLocalDiskModel();
    /**
     * Null until onViewCreated, which fills it either from the saved file or with a new instance.
     */
    private Mf955Model_Step_4_PolOfficer model;
    private StandardJobParams standardJobParams = new StandardJobParams();

    private boolean saved;

    /**
     * The keys must match those read in onViewCreated; arrival_time is stored under "ATA_Time".
     */
    public static FormFourFragment newInstance(StandardJobParams standardJobParams, String name, String arrival_time) {
        FormFourFragment f = new FormFourFragment();
        Bundle b = new Bundle();
        b.putString("job_id", standardJobParams.job_id);
        b.putString("receieved_Time", standardJobParams.receieved_Time);
        b.putString("ATA_Time", arrival_time);
        b.putString("name", name);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.mf955_f5_fragment_form_four,container,false);
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        formUi.setupUi(view);

        if (getArguments() != null) {
            standardJobParams.job_id = getArguments().getString("job_id");
            standardJobParams.receieved_Time = getArguments().getString("receieved_Time");

            // restore the model from disk if a saved copy exists
            if( (model == null) && (standardJobParams.receieved_Time != null)) {
                String jobDir = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time);
                String filePath = jobDir + "/" + Form955_Step_Enum.s4_pol_officer + ".txt";
                if (new File(filePath).exists()){ //check if there is a file stored on disk
                    readStringFromFileAndParseJSON(filePath);
                }
            }

            // nothing restored - initialise with the predefined values
            if (model == null) {
                // This branch also runs when a saved file exists but
                // readStringFromFileAndParseJSON could not parse it and left the model null.
                model = new Mf955Model_Step_4_PolOfficer();
                DateStringCreator dateHelper = new DateStringCreator();
                model.setDate(dateHelper.create(Calendar.getInstance()));

                String ataTime = getArguments().getString("ATA_Time");
                // Without an ATA_Time argument the arrival time is left unset on the new model.
                if (ataTime != null) {
                    UnixTimestampToHumanStr_LondonTz timestampToHuman = new UnixTimestampToHumanStr_LondonTz(ataTime);
                    String atvTimeStr = timestampToHuman.getHuman_Hm();
                    model.setRecoveryOnSceneArrivalTime(atvTimeStr);
                }
            }
        }

        // locate a picture relative to current job in 'sig' folder
        File sig_folder = FileGeneral.generateJobDirWithType(standardJobParams.job_id, standardJobParams.receieved_Time, "sig");
        LocalFs_LastPathPicker_Interface lastPicker = new SignaturePathPicker(Mf955_PersonTypeAcronym.pol_officer);
        String fileName = null;
        // File.list returns null when the folder does not exist or cannot be read, so the picker
        // only runs on a real listing.
        String[] fileNames = sig_folder.list();
        if (fileNames != null) {
            fileName = lastPicker.pick(Arrays.asList(fileNames));
        }
        if(fileName != null){
            File file = new File(sig_folder, fileName);
            model.setPathToOfficerSignatureFile(file.getAbsolutePath());
        } else {
            // Cleared explicitly so that a signature path carried in a restored model is not kept
            // when no matching file is found on disk.
            model.setPathToOfficerSignatureFile(null);

            // no local signature - fetch it once the file keys are available
            FilesKeysHolder.OnKeysAvailableListener listener = new FormFiveFragment.OnKeysAvailableListener(getContext(), lastPicker, sig_folder) {
                @Override
                void onSignatureFileDownloaded(String filename) {
                    localDiskModel.setPathToSignatureFile(filename);
                    model.setPathToOfficerSignatureFile(filename);
                    formUi.upDateSignatureField(filename);
                }
            };
            FilesKeysHolder keysHolder = FilesKeysHolder.getInstance();
            List<String> filesAvailable = keysHolder.get();
            // A null key list means the keys are not loaded yet, so the listener is registered to
            // be called later; otherwise it runs now with the current list.
            if (filesAvailable == null){
                keysHolder.setOnKeysAvailableListener(listener);
            } else {
                listener.onKeysAvailable(filesAvailable);
            }
        }

        // The model must be set before populateUi_FromModel so the UI is filled from the restored
        // or new model.
        formUi.setModel(model);
        formUi.populateUi_FromModel();

        Button btn_exit       = (Button) view.findViewById(R.id.btnExit);

        FrameLayout flBack = (FrameLayout) view.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mCallback != null){
                    formUi.gatherTheFieldValues();
                    // Back reports false for direction_isForward and Next reports true; both
                    // gather the field values first.
                    mCallback.onFragment4Interaction(model, false, formUi.dataWasModified);
                }
            }
        });

        // One listener shared by the top Next frame and the bottom Next button, so both act the
        // same.
        final View.OnClickListener goToNextAction = new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mCallback != null) {
                    formUi.gatherTheFieldValues();
                    mCallback.onFragment4Interaction(model, true, formUi.dataWasModified);
                }
            }
        };
        FrameLayout flNext = (FrameLayout) view.findViewById(R.id.flNext);
        Button btnNextBottom = (Button) view.findViewById(R.id.btnNextBottom);
        flNext.setOnClickListener(goToNextAction);
        btnNextBottom.setOnClickListener(goToNextAction);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formUi.showExitDialog( getActivity() );
            }
        });

        formUi.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formUi.showTimePickerDialog(getActivity());
            }
        });

        Button btnTime = (Button) view.findViewById(R.id.btnClearTimePicker);
        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the displayed text; the model is not touched here.
                formUi.tvTime.setText("");
            }
        });

        formUi.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formUi.showDatePickerDialog(getActivity());
            }
        });

        Button btnDate = (Button) view.findViewById(R.id.btnClearDatePicker);
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formUi.tvDate.setText("");
            }
        });
    }

    /**
     * jsonToModel's result replaces the model even when it is null, and the restored message is
     * shown only when parsing produced a model.
     */
    private void readStringFromFileAndParseJSON(String path){
        String jSONasString = FileGeneral.readFromFile(TAG, path);
        model = Form4_File.jsonToModel(jSONasString);
        if (model != null){
            formUi.setRestoredMessageVisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragment4InteractionListener) {
            mCallback = (OnFragment4InteractionListener) context;
        } else {
            // A host that does not implement the listener fails here at attach time rather than
            // later on a click.
            throw new RuntimeException(context.toString() + " must implement OnFragment4InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    public interface OnFragment4InteractionListener {
        /**
         * direction_isForward is true for Next and false for Back; dataWasModified comes from the
         * UI.
         */
        void onFragment4Interaction(Mf955Model_Step_4_PolOfficer model, boolean direction_isForward, boolean dataWasModified);
    }

    /**
     * Called from outside with a new signature path, which is written to the UI, the local disk
     * model and the step model.
     */
    public void updateSignatureField(String path){
        formUi.upDateSignatureField(path);
        localDiskModel.setPathToSignatureFile(path);
        model.setPathToOfficerSignatureFile(path);
        // A new signature is not on the server yet, so the next Next saves and sends the step.
        saved = false;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated and after the views restore their own state, so the signature
        // field and local disk model are reset from the model's path.
        formUi.upDateSignatureField(model.getPathToOfficerSignatureFile());
        localDiskModel.setPathToSignatureFile(model.getPathToOfficerSignatureFile());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a true flag changes the status; a false flag leaves the UI as it is.
        if (saved == true) {
            formUi.setStatusSavedOnServer();
        }
    }

    /**
     * Read at the next onResume; updateSignatureField sets it back to false.
     */
    public void setSaved(boolean saved) {
       this.saved = saved;
    }
}
