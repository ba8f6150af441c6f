/*
 * Builds the vehicle-detail step of the form and hands its model to the host activity.
 * onViewCreated prefills the model from the arguments (make, model, category, location joined with
 * area, and the mass as commercial weight when over 3500), wires Back, Next and Exit, and shows
 * the model. The add-seal button opens a dialog that lists only the seal locations not yet chosen;
 * the choice comes back through onSealLocationSelected. If the job directory holds a saved file
 * for this step, its model replaces the prefilled one and the UI is filled again. The host must
 * implement OnFragment1InteractionListener, and setSaved marks the step as stored for onResume.
 */
package com.weltanix.recoveryonair.activity.met_form_955.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form1_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.validate.Form1_Validate;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_1_VehDetail;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form1_Ui;
import com.weltanix.recoveryonair.dialog.SealLocationSelectionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FormOneFragment extends Fragment implements SealLocationSelectionDialog.OnSealLocationSelectedListener {
    private static final String TAG = FormOneFragment.class.getSimpleName();

    private Form1_Ui formUi = new Form1_Ui();
    /**
     * Taken from formUi so that the argument values set on it appear after populateUi_FromModel; a
     * restored file replaces it and passes the new one back through setModel.
     */
    private Mf955Model_Step_1_VehDetail model = formUi.getModel();
    private StandardJobParams standardJobParams = new StandardJobParams();
    /**
     * Set in onAttach and cleared in onDetach; the navigation handlers check it for null before
     * reporting.
     */
    OnFragment1InteractionListener mCallback;
    // when set, the UI shows the saved-on-server status on resume
    public boolean saved;

    /**
     * The argument keys differ from the parameter names. mdl is stored as "model", rem as
     * "rem_Cat" and vehicleMass as "vehicle_mass".
     */
    public static FormOneFragment newInstance(StandardJobParams standardJobParams, String make,
                                              String mdl, String location, String rem, int vehicleMass, String area) {
        FormOneFragment f = new FormOneFragment();
        Bundle b = new Bundle();
        b.putString("job_id", standardJobParams.job_id);
        b.putString("receieved_Time", standardJobParams.receieved_Time);
        b.putString("make", make);
        b.putString("model", mdl);
        b.putString("location", location);
        b.putString("rem_Cat", rem);
        b.putInt("vehicle_mass", vehicleMass);
        b.putString("area", area);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.mf955_f1_fragment_one,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        if (getArguments() != null) {
            standardJobParams.job_id = getArguments().getString("job_id");
            standardJobParams.receieved_Time = getArguments().getString("receieved_Time");

            model.setMake(getArguments().getString("make"));
            model.setModel(getArguments().getString("model"));
            model.setRemCat(getArguments().getString("rem_Cat"));

            // join location and area into one field
            String location_original = getArguments().getString("location");
            String area = getArguments().getString("area");
            // For example, location "High St" and area "N1" give "High St N1".
            model.setLocation(location_original +" "+area);

            // vehicles above 3500 get their mass saved as the commercial weight
            int vehicleMass = getArguments().getInt("vehicle_mass");
            // Bundle.getInt returns 0 for a missing key, so no weight is set then; a mass of 3500
            // is also skipped, while 3501 is stored as "3501".
            if ((vehicleMass != 0) && (vehicleMass > 3500)) {
                model.setCommWeight(String.valueOf(vehicleMass));
            }
        }

        Button btn_exit       = (Button) view.findViewById(R.id.btnExit);
        FrameLayout flBack = (FrameLayout) view.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null){
                    formUi.gatherTheFieldValues();
                    // false marks a Back move; the Next handlers pass true.
                    mCallback.onFragment1Interaction(model, false, formUi.isDataWasModified());
                }
            }
        });

        FrameLayout flNext = (FrameLayout) view.findViewById(R.id.flNext);
        flNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (mCallback != null) {
                        formUi.gatherTheFieldValues();
                        mCallback.onFragment1Interaction(model, true, formUi.isDataWasModified());
                    }
            }
        });

        Button btnBottom = (Button) view.findViewById(R.id.btnNextBottom);
            // Does the same as the top Next frame, so both Next controls report a forward move.
            btnBottom.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (mCallback != null){
                        formUi.gatherTheFieldValues();
                        mCallback.onFragment1Interaction(model, true, formUi.isDataWasModified());
                    }
                }
            });

        formUi.setupUi(view);

        view.findViewById(R.id.addSealButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] sealLocations = getResources().getStringArray(R.array.seal_locations);
                List<String> selectedLocations = formUi.getSelectedSealsLocations();
                // Keeps the resource order and drops locations already chosen; with three
                // locations and one chosen, the dialog offers the other two.
                List<String> availableLocations = new ArrayList<>();
                for (String location : sealLocations) {
                    if (!selectedLocations.contains(location))
                        availableLocations.add(location);
                }
                // When every location is chosen, a toast is shown and no dialog opens.
                if (availableLocations.isEmpty()) {
                    Toast.makeText(getActivity(), "All seal locations specified", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle data = new Bundle();
                    // The cast holds because availableLocations is created as an ArrayList just
                    // above.
                    data.putStringArrayList("S_L", (ArrayList<String>) availableLocations);
                    DialogFragment newFragment = new SealLocationSelectionDialog();
                    // The target fragment lets the dialog reach this fragment, which implements
                    // its OnSealLocationSelectedListener.
                    newFragment.setTargetFragment(FormOneFragment.this, 0);
                    newFragment.setArguments(data);
                    newFragment.show(getFragmentManager(), null);
                }
            }
        });

        // Fills the UI from the prefilled model; a saved file read below fills it again.
        formUi.populateUi_FromModel();

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formUi.showExitDialog( getActivity() );
            }
        });

        // read from file if there is one
        if (standardJobParams.receieved_Time != null) {
            String jobDir = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time);
            String filePath = jobDir + "/" + Form955_Step_Enum.s1_veh_detail + ".txt";
            if (new File(filePath).exists()) {
                // Clears the seal locations already in the UI before the restored model fills it,
                // so earlier selections do not remain alongside the restored ones.
                formUi.removeSelectedSealLocations();
                readStringFromFileAndParseJSON(filePath);
            }
        }
    }

    private void readStringFromFileAndParseJSON(String path){
        String jSONasString = FileGeneral.readFromFile(TAG, path);

        // The restored model replaces the prefilled one, so argument values are dropped whenever a
        // saved file exists.
        model = Form1_File.jsonToModel(jSONasString);
        formUi.setModel(model);
        formUi.populateUi_FromModel();

        formUi.setRestoredMessageVisible();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnFragment1InteractionListener) context;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the host, so a host that does not implement the
            // listener fails at attach time.
            throw new ClassCastException(context.toString()
                    + " must implement OnFragment1InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    public interface OnFragment1InteractionListener {
        /**
         * direction_isForward is true for Next and false for Back; dataWasModified comes from the
         * UI.
         */
        void onFragment1Interaction(Mf955Model_Step_1_VehDetail model, boolean direction_isForward, boolean dataWasModified);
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
     * Set by the host and read at the next onResume.
     */
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    @Override
    public void onSealLocationSelected(String location) {
        formUi.addSealLocation(location);
    }

    private int validateData() {
        Form1_Validate dataValidator = new Form1_Validate(getActivity());
        return dataValidator.validateData(formUi);
    }
}
