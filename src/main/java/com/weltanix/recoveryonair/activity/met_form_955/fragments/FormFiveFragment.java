/*
 * Hosts one step of a multi-page form where a recovery driver's details and signature are shown
 * and edited. When the view is created, it restores the step's model from a JSON text file in the
 * job directory, or builds a fresh one stamped with the current date. It then looks for the newest
 * local signature file, and if none exists it downloads the newest matching remote key once the
 * shared key list is available. Back and Next taps copy the UI fields into the model and hand it
 * to the hosting activity, together with a direction flag and a modified flag; the activity must
 * implement OnFragment5InteractionListener.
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

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.weltanix.recoveryonair.BaseTransferListener;
import com.weltanix.recoveryonair.FilesKeysHolder;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form5_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S5_RecvDriver_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_5_RecvDriver;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form5_Ui;
import com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker.LocalFs_LastPathPicker_Interface;
import com.weltanix.recoveryonair.helper.DateStringCreator;
import com.weltanix.recoveryonair.helper.SignaturePathPicker;
import com.weltanix.recoveryonair.helper.web.AmazonFilesDownloader;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FormFiveFragment extends Fragment {

    private static final String TAG = "FormFiveFragment";

    /**
     * The step data passed back to the activity. It stays null until onViewCreated restores or
     * creates it, and the later lifecycle methods and callbacks dereference it.
     */
    private Mf955Model_Step_5_RecvDriver model;

    /**
     * Created together with the fragment so that the field initializer that follows can take its
     * local-disk model; it has no views until setupUi runs in onViewCreated.
     */
    private Form5_Ui formUi = new Form5_Ui();

    // the stateful model of the main form for the local disk
    private LocalDisk_S5_RecvDriver_Sig localDiskModel = formUi.getLocalDiskModel();

    /**
     * Set from outside through setSaved, cleared when a new signature arrives, and read in
     * onResume to decide whether to show the saved-on-server status.
     */
    private boolean saved;

    private StandardJobParams standardJobParams = new StandardJobParams();

    public FormFiveFragment() {

        // Required empty public constructor

    }

    /**
     * Puts the job id, received time and driver name into the fragment's arguments so they survive
     * re-creation. onViewCreated reads them back under exactly the same keys, so the key strings
     * must match on both sides.
     */
    public static FormFiveFragment newInstance(StandardJobParams standardJobParams, String recoveryDriverName) {
        FormFiveFragment fragment = new FormFiveFragment();

        Bundle args = new Bundle();

        args.putString("job_id", standardJobParams.job_id);
        args.putString("receieved_Time", standardJobParams.receieved_Time);
        args.putString("recovery_driver_name", recoveryDriverName);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mf955_f5_fragment_form_five, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        formUi.setupUi(view);

        if (getArguments() != null) {

            standardJobParams.job_id = getArguments().getString("job_id");
            standardJobParams.receieved_Time = getArguments().getString("receieved_Time");

            // model is already non-null when this fragment instance built it earlier, for example
            // when its view is destroyed and recreated. In that case the existing model, including
            // any edits, is kept rather than read again from disk.
            if (model == null) {

                // if for the model restoration
                if (standardJobParams.receieved_Time != null) {

                    // The saved step lives in the job directory in a file named after the string
                    // form of Form955_Step_Enum.s5_recv_driver, with a .txt suffix.
                    String jobDir = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time);
                    String pathFull = jobDir + "/" + Form955_Step_Enum.s5_recv_driver + ".txt";

                    File file = new File(pathFull);
                    if (file.exists()) {
                        readStringFromFileAndParseJSON(pathFull);
                    }

                }


                // Reached when there is no saved file or when parsing the JSON left model null.
                // The fresh model gets the current date as the recovery driver's date.
                if (model == null) {

                    this.model = new Mf955Model_Step_5_RecvDriver();

                    model.setDateRecoveryDriver(new DateStringCreator().create(Calendar.getInstance()));
                }
            }

            // The driver name from the arguments overwrites any restored print name every time the
            // view is created.
            this.model.setPrintName(getArguments().getString("recovery_driver_name"));

        }

        // The company name is likewise reset to a fixed value on every view creation, replacing
        // any value that was restored from the file.
        model.setCompanyName("Northfield Towing Ltd");

        {
            // This job's signature files sit in the "sig" subfolder of the job directory. The
            // picker, built for the recovery-driver person type, decides which file name counts as
            // the latest.
            final File signaturesDir = FileGeneral.generateJobDirWithType(standardJobParams.job_id, standardJobParams.receieved_Time, "sig");
            LocalFs_LastPathPicker_Interface signaturePicker = new SignaturePathPicker(Mf955_PersonTypeAcronym.recv_driver);
            // list() returns null when the folder is missing or cannot be read; that case is
            // treated like an empty folder, so no local path is picked.
            String[] signatureFileNames = signaturesDir.list();
            String lastSignaturePath;
            if (signatureFileNames != null) {
                lastSignaturePath = signaturePicker.pick(Arrays.asList(signatureFileNames));
            } else {
                lastSignaturePath = null;
            }
            if (lastSignaturePath != null) {
                File file = new File(signaturesDir, lastSignaturePath);
                String signatureFilePath = file.getAbsolutePath();
                model.setPathToSignatureFile(signatureFilePath);
            } else {
                // no local files keys - check if there are for remote files
                model.setPathToSignatureFile(null);
                // When the download finishes, the listener writes the downloaded path to the
                // local-disk model, the step model and the visible field, so all three agree.
                OnKeysAvailableListener listener = new OnKeysAvailableListener(FormFiveFragment.this.getContext(), signaturePicker, signaturesDir) {

                    @Override
                    void onSignatureFileDownloaded(String path) {
                        localDiskModel.setPathToSignatureFile(path);
                        model.setPathToSignatureFile(path);
                        FormFiveFragment.this.formUi.upDateSignatureField(path);
                    }
                };

                // The shared holder may not have the remote key list yet. If get() returns null,
                // the listener is registered to be called later; otherwise it runs at once with
                // the keys already held.
                FilesKeysHolder filesKeysHolder = FilesKeysHolder.getInstance();

                List<String> keys = filesKeysHolder.get();
                if (keys == null) {
                    filesKeysHolder.setOnKeysAvailableListener(listener);
                } else {
                    listener.onKeysAvailable(keys);
                }

            }
        }

        final Button button = (Button) view.findViewById(R.id.btnExit);

        ((FrameLayout) view.findViewById(R.id.flBack)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // mCallback is null after onDetach, so a tap arriving then does nothing instead of
                // throwing.
                if (mCallback != null) {
                    //collect the data from the layout
                    formUi.gatherTheFieldValues();

                    boolean navNext = false;
                    // navNext false marks this as the back action. dataWasModified is read only
                    // after gatherTheFieldValues has run.
                    mCallback.onFragment5Interaction(model, navNext, formUi.dataWasModified);
                }
            }
        });

        // One listener serves both the bottom Next button and the Next frame, so the two always
        // behave the same way.
        View.OnClickListener goToNextClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    //collect the data from the layout
                    formUi.gatherTheFieldValues();

                    boolean navNext = true;
                    mCallback.onFragment5Interaction(model, navNext, formUi.dataWasModified);
                }
            }
        };


        ((Button) view.findViewById(R.id.btnNextBottom)).setOnClickListener(goToNextClickListener);
        ((FrameLayout) view.findViewById(R.id.flNext)).setOnClickListener(goToNextClickListener);


        //populate the ui from the model
        formUi.setModel(model);
        // The model must be set before populateUi_FromModel reads it. This call comes after the
        // signature lookup, so a local path found earlier is shown; a remote signature arrives
        // later through the download callback.
        formUi.populateUi_FromModel();

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Calling method in ui to handle exit operation
                formUi.showExitDialog(getActivity());

            }
        });

        // set onClick listeners to open date and time pickers to set the values in the tvDate and tvTime text views
        formUi.tvTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                formUi.showTimePickerDialog(getActivity());
            }
        });

        ((Button) view.findViewById(R.id.btnClearTimePicker)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the text view is cleared here; nothing is written to the model until Back
                // or Next gathers the field values.
                formUi.tvTime.setText("");
            }
        });


        formUi.tvDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                formUi.showDatePickerDialog(getActivity());
            }
        });

        ((Button) view.findViewById(R.id.btnClearDatePicker)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // As with the time, only the shown date is cleared here; the model is not touched
                // until the field values are gathered.
                formUi.tvDate.setText("");
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement the listener. Attaching to any other context fails
        // at once with a RuntimeException, rather than silently dropping the Back and Next results
        // later.
        if (context instanceof OnFragment5InteractionListener) {
            mCallback = (OnFragment5InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragment5InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the click handlers from calling into an activity this
        // fragment is no longer attached to.
        mCallback = null;
    }

    private OnFragment5InteractionListener mCallback;

    public interface OnFragment5InteractionListener {
        // pass the model back to the activity
        void onFragment5Interaction(Mf955Model_Step_5_RecvDriver model, boolean navNext, boolean dataWasModified);
    }


    /**
     * Replaces model with whatever the JSON yields. The restored message is shown only when
     * parsing produced a model; for example, an unparsable file leaves model null, and the caller
     * then builds a fresh one.
     */
    private void readStringFromFileAndParseJSON(String pathFull) {

        String jsonString = FileGeneral.readFromFile(TAG, pathFull);
        this.model = Form5_File.jsonToModel(jsonString);

        if (this.model != null) // if the model was restored by the file read and deserialize
        {
            formUi.setRestoredMessageVisible();
        }
    }


    /**
     * The new path is pushed to the visible field, the local-disk model and the step model
     * together, so all three stay in sync.
     */
    public void upDateSignatureField(String pathToSignatureFile) {
        formUi.upDateSignatureField(pathToSignatureFile);
        localDiskModel.setPathToSignatureFile(pathToSignatureFile);
        model.setPathToSignatureFile(pathToSignatureFile);
        // A new signature is not on the server yet, so the next Next saves and sends the step.
        saved = false;
    }

    /**
     * This runs after onViewCreated, so model is already set. The signature field and the
     * local-disk model are refreshed from the model's path, which may be null when no signature
     * exists yet.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        formUi.upDateSignatureField(model.getPathToSignatureFile());
        localDiskModel.setPathToSignatureFile(model.getPathToSignatureFile());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only ever shows the saved status; when saved is false, whatever status the UI
        // already displays is left as it is.
        if (saved) {
            formUi.setStatusSavedOnServer();
        }
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * A static class, so it holds no implicit reference to the fragment. Subclasses supply
     * onSignatureFileDownloaded, which the anonymous subclass in onViewCreated uses to reach the
     * fragment.
     */
    abstract static class OnKeysAvailableListener implements FilesKeysHolder.OnKeysAvailableListener {

        private Context context;
        private LocalFs_LastPathPicker_Interface lastPathPicker;
        private File signaturesDir;

        public OnKeysAvailableListener(Context context, LocalFs_LastPathPicker_Interface signaturePicker, File signaturesDir) {
            this.context = context;
            this.lastPathPicker = signaturePicker;
            this.signaturesDir = signaturesDir;
        }

        abstract void onSignatureFileDownloaded(String path);

        /**
         * First clears the holder's listener, then picks the latest signature key from the
         * holder's current list. Only the key's file name is kept locally; for example, key
         * "jobs/123/file.png" is saved as signaturesDir/file.png. If no key is picked, nothing is
         * downloaded and the signature path stays null.
         */
        @Override
        public void onKeysAvailable(List<String> keys) {
            FilesKeysHolder filesKeysHolder = FilesKeysHolder.getInstance();

            filesKeysHolder.setOnKeysAvailableListener(null);

            String lastSignatureKey = lastPathPicker.pick(filesKeysHolder.get());
            if (lastSignatureKey != null) {
                File file = new File(lastSignatureKey);
                File signatureFile = new File(signaturesDir, file.getName());
                final String signatureFilePath = signatureFile.getAbsolutePath();
                AmazonFilesDownloader downloader = new AmazonFilesDownloader(context);
                BaseTransferListener listener = new BaseTransferListener() {

                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // Only the COMPLETED state fires the callback; progress, failure and
                        // cancellation updates leave the signature path unset.
                        if (state == TransferState.COMPLETED) {
                            onSignatureFileDownloaded(signatureFilePath);
                        }
                    }
                };
                downloader.download(lastSignatureKey, signatureFile, listener);
            }

        }

    }

}
