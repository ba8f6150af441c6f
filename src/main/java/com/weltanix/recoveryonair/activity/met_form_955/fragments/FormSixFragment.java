/*
 * Runs one step of a multi-step form in a fragment. onViewCreated restores the step's model from a
 * JSON text file in the job directory, or starts a fresh model dated from the current time. It
 * then attaches the newest matching signature file from the job's sig directory and binds the
 * model to Form6_Ui. When no local signature exists, it waits on the shared FilesKeysHolder and
 * fills the signature field once a file is downloaded. Back, done, print and the additional-photo
 * link each pass the model to the host activity, which must implement
 * OnFragment6InteractionListener; setSaved and onResume show when the host has saved the step on
 * the server.
 */
package com.weltanix.recoveryonair.activity.met_form_955.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltanix.recoveryonair.FilesKeysHolder;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form6_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S6_PoundStaff_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_6_PoundStaff;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form6_Ui;
import com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker.LocalFs_LastPathPicker_Interface;
import com.weltanix.recoveryonair.helper.DateStringCreator;
import com.weltanix.recoveryonair.helper.SignaturePathPicker;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FormSixFragment extends Fragment {

    private static final String TAG = FormSixFragment.class.getSimpleName();

    /**
     * Set by the host through setSaved and cleared by upDateSignatureField; onResume shows the
     * saved-on-server status while it is true.
     */
    private boolean saved;


    private Mf955Model_Step_6_PoundStaff model;
    private Form6_Ui formUi = new Form6_Ui();

    /**
     * Initialised from formUi, so it relies on formUi being declared above it, since Java runs
     * field initialisers in source order.
     */
    private LocalDisk_S6_PoundStaff_Sig localDiskModel = formUi.getLocalDiskModel();
    /**
     * Filled from the fragment arguments in onViewCreated; before that it holds only what
     * StandardJobParams starts with.
     */
    private StandardJobParams standardJobParams = new StandardJobParams();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FormSixFragment.
     */
    public static FormSixFragment newInstance(StandardJobParams standardJobParams) {
        // The keys written here must match the ones read back in onViewCreated, and passing them
        // as arguments lets the framework recreate the fragment for the same job.
        FormSixFragment fragment = new FormSixFragment();
        Bundle args = new Bundle();
        args.putString("job_id", standardJobParams.job_id);
        args.putString("receieved_Time", standardJobParams.receieved_Time);
        fragment.setArguments(args);
        return fragment;
    }

    public FormSixFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mf955_f6_fragment_form_six, container, false);
    }


    /**
     * Host activity, set in onAttach and cleared in onDetach, so a click after detach can find it
     * null.
     */
    private OnFragment6InteractionListener mCallback;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because the restore path below calls setRestoredMessageVisible on
        // the UI.
        formUi.setupUi(view);

        if (getArguments() != null) {
            standardJobParams.job_id = getArguments().getString("job_id");
            standardJobParams.receieved_Time = getArguments().getString("receieved_Time");
            // A model kept from an earlier view creation is not replaced, and without a received
            // time no job directory can be built, so the file is not read.
            if (model == null && standardJobParams.receieved_Time != null) {
                // The file name is the step enum constant's string form plus .txt, placed directly
                // inside the job directory.
                String jobPathString = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time)
                        + "/" + Form955_Step_Enum.s6_pound_staff + ".txt";
                File file = new File(jobPathString);
                if (file.exists())
                {
                    readStringFromFileAndParseJSON(jobPathString);
                }
            }
            // Reached when there was no file or the JSON parsed to null, so from here on the model
            // is non-null whenever arguments were supplied.
            if (model == null) {
                model = new Mf955Model_Step_6_PoundStaff();
                model.setDatePoundStaff(new DateStringCreator().create(Calendar.getInstance()));
            }
        }

        // Signatures live in a sig subdirectory of the same job directory.
        File rootDir_sig = FileGeneral.generateJobDirWithType(standardJobParams.job_id,
                standardJobParams.receieved_Time, "sig");
        LocalFs_LastPathPicker_Interface lastPickerSig =
                new SignaturePathPicker(Mf955_PersonTypeAcronym.pound_staff);

        String mostRecentSigFileName = null;
        // list returns null when the directory does not exist or cannot be read, which leaves the
        // name null and sends control to the download path.
        String[] filesSig = rootDir_sig.list();

        if (filesSig != null) {
            // The picker, set up for the pound_staff person type, picks the most recent name from
            // all entries; a null result also counts as none found.
            mostRecentSigFileName = lastPickerSig.pick(Arrays.asList(filesSig));
        }

        if(mostRecentSigFileName != null) {
            File mostRecentSigFile = new File(rootDir_sig, mostRecentSigFileName);
            model.setPathToStaffSignature(mostRecentSigFile.getAbsolutePath());
        }
        else {
            // Clears any path restored from the saved file, so the field stays empty until a
            // download arrives.
            model.setPathToStaffSignature(null);

            // Reuses the listener class from FormFiveFragment and overrides only the step run once
            // the file is on disk, which updates the local disk model, the form model and the
            // visible field together.
            FilesKeysHolder.OnKeysAvailableListener
                    listener = new FormFiveFragment.OnKeysAvailableListener(getContext(),
                            lastPickerSig, rootDir_sig) {
                @Override
                void onSignatureFileDownloaded(String pathToSignatureFile) {
                    localDiskModel.setPathToSignatureFile(pathToSignatureFile);
                    model.setPathToStaffSignature(pathToSignatureFile);
                    formUi.upDateSignatureField(pathToSignatureFile);
                }
            };

            FilesKeysHolder filesKeysHolder = FilesKeysHolder.getInstance();

            List<String> keys = filesKeysHolder.get();

            // If keys are not loaded yet, the listener is registered to be called later; otherwise
            // it runs at once with the keys the singleton already holds.
            if (keys == null) {
                filesKeysHolder.setOnKeysAvailableListener(listener);
            } else {
                listener.onKeysAvailable(keys);
            }
        }

        final Button btnExit = (Button) view.findViewById(R.id.btnExit);
        FrameLayout flBack = (FrameLayout) view.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Field values are copied into the model before it is handed over, and
                    // goPrevious is true here.
                    formUi.gatherTheFieldValues();
                    mCallback.onFragment6Interaction(model, true, formUi.dataWasModified, false, Mf955_PersonTypeAcronym.pound_staff);
                }
            }
        });

        Button btnDone = (Button) view.findViewById(R.id.btnOk);
        // Done and print share one listener, so both leave the step forward with the same
        // arguments.
        btnDone.setOnClickListener(mDoneOnClickListener);

        TextView tvPrint = (TextView) view.findViewById(R.id.tvPrint);
        tvPrint.setOnClickListener(mDoneOnClickListener);

        // Must follow the model resolution and signature lookup above, so the UI is filled from
        // the final model.
        formUi.setModel(model);
        formUi.populateUi_FromModel();

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();

                formUi.showExitDialog(activity);
            }
        });

        formUi.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();

                formUi.showTimePickerDialog(activity);
            }
        });

        Button btnClearTimePicker = (Button)view.findViewById(R.id.btnClearTimePicker);
        btnClearTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formUi.tvTime.setText("");
            }
        });

        formUi.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();

                formUi.showDatePickerDialog(activity);
            }
        });

        Button btnClearDatePicker = (Button)view.findViewById(R.id.btnClearDatePicker);
        btnClearDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formUi.tvDate.setText("");
            }
        });


        // Any change of state, not only checking, hides the box, shows the photo link and sets
        // damage found to true; the box is then gone from view, so nothing here sets the flag back
        // to false.
        formUi.chBoxAdditionalDamage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                formUi.chBoxAdditionalDamage.setVisibility(View.GONE);
                formUi.tvShowAdditionalPhoto.setVisibility(View.VISIBLE);
                model.setAdditionalDamageFound(true);
                formUi.gatherTheFieldValues();

            }
        });

        formUi.tvShowAdditionalPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes forPhoto true and goPrevious false; unlike the other handlers it does not
                // gather fields first, so the model holds what was last gathered on the checkbox
                // change.
                mCallback.onFragment6Interaction(model, false, formUi.dataWasModified, true, Mf955_PersonTypeAcronym.pound_staff);
            }
        });
    }



    /**
     * Built as a field initialiser, so it exists before onViewCreated attaches it to both the done
     * button and the print text.
     */
    View.OnClickListener mDoneOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            formUi.gatherTheFieldValues();

            mCallback.onFragment6Interaction(model, false, formUi.dataWasModified, false, Mf955_PersonTypeAcronym.pound_staff);
        }
    };

    private void readStringFromFileAndParseJSON(String fileString) {
        // Reads the whole step file as text and has Form6_File turn the JSON into a model; a null
        // result leaves the model null, so onViewCreated builds a fresh one.
        String jsonString = FileGeneral.readFromFile(TAG, fileString);
        model = Form6_File.jsonToModel(jsonString);

        if (model != null) {
            formUi.setRestoredMessageVisible();
        }
    }

    /**
     * Called from outside the fragment with a new signature path, and keeps the UI, the local disk
     * model and the form model on the same path.
     */
    public void upDateSignatureField(String pathToSignatureFile) {
        formUi.upDateSignatureField(pathToSignatureFile);
        localDiskModel.setPathToSignatureFile(pathToSignatureFile);
        model.setPathToStaffSignature(pathToSignatureFile);
        // A new signature is not on the server yet, so the next Next saves and sends the step.
        saved = false;
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so once saved view state is restored the model's signature
        // path is applied again to the field and to the local disk model.
        formUi.upDateSignatureField(model.getPathToStaffSignature());
        localDiskModel.setPathToSignatureFile(model.getPathToStaffSignature());
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement the listener, and any other host fails at attach time.
        if (context instanceof OnFragment6InteractionListener) {
            mCallback = (OnFragment6InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragment6InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    public void onResume()
    {
        super.onResume();
        // While the flag stays true, the saved status is applied again on every resume.
        if(saved)
        {
            formUi.setStatusSavedOnServer();
        }
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * goPrevious tells back from forward, dataModified carries the UI's change flag, and forPhoto
     * marks the photo request; every call in this fragment passes pound_staff as the person type.
     */
    public interface OnFragment6InteractionListener
    {
        void onFragment6Interaction(Mf955Model_Step_6_PoundStaff model,
                                    boolean goPrevious,
                                    boolean dataModified,
                                    boolean forPhoto,
                                    Mf955_PersonTypeAcronym personTypeAcronym);
    }
}
