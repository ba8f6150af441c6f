/*
 * Runs the vehicle-details step of the form. The job parameters and vehicle fields come from the
 * arguments into the model, and the exit and next controls are wired. If a saved text file exists
 * for this step, its content replaces the model. Both next controls gather the field values and
 * hand the model and the modified flag to the host activity, and the host can flag the step as
 * saved, which onResume shows.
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

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form0_File;
import com.weltanix.recoveryonair.activity.met_form_955.data.validate.Form0_Validate;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_0_Veh;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form0_Ui;

import java.io.File;

public class FormZeroFragment extends Fragment {
    private static final String TAG = FormZeroFragment.class.getSimpleName();

    /**
     * Set by the host through setSaved; onResume reads it to show the saved-on-server status.
     */
    public boolean saved;

    OnFragment0InteractionListener mCallback;
    private Form0_Ui formUi = new Form0_Ui();
    /**
     * It starts as the UI helper's model, and the file restore may replace it. The click listeners
     * read this field at click time, so they pass whichever model is current.
     */
    private Mf955Model_Step_0_Veh model = formUi.getModel();
    private StandardJobParams standardJobParams = new StandardJobParams();

    public FormZeroFragment() {
        // Required empty public constructor
    }

    /**
     * cadref, vrm, colour and eid are stored under their own keys and copied into the model in
     * onViewCreated.
     */
    public static FormZeroFragment newInstance(StandardJobParams standardJobParams, String cadref, String vrm, String colour, String eid) {
        FormZeroFragment fragment = new FormZeroFragment();
        Bundle args = new Bundle();

        args.putString("job_id", standardJobParams.job_id);
        args.putString("receieved_Time", standardJobParams.receieved_Time);

        args.putString("cadref", cadref);
        args.putString("vrm", vrm);
        args.putString("colour", colour);
        args.putString("eid", eid);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mf955_f0_fragment_zero, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // The job parameters and vehicle fields are copied only when a received time is
            // present. Without one, the model keeps what the UI helper created.
            if (getArguments().getString("receieved_Time") != null) {
                standardJobParams.job_id = getArguments().getString("job_id");
                standardJobParams.receieved_Time = getArguments().getString("receieved_Time");
                model.setCadRef(getArguments().getString("cadref"));
                model.setVrm(getArguments().getString("vrm"));
                model.setColour(getArguments().getString("colour"));
                model.setEid(getArguments().getString("eid"));
            }

            {
                Button btnExit = view.findViewById(R.id.btnExit);
                btnExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        formUi.showExitDialog(getActivity());
                    }
                });
            }

            FrameLayout flNext = view.findViewById(R.id.flNext);
            flNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After onDetach mCallback is null, so a click is ignored rather than
                    // gathering the values.
                    if (mCallback != null) {
                        formUi.gatherTheFieldsValues();
                        mCallback.onFragment0Interaction(model, formUi.dataWasModified);
                    }
                }
            });

            Button btnNextBottom = view.findViewById(R.id.btnNextBottom);
            btnNextBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // Does the same as the top next control: the field values are gathered
                        // into the model before it is handed over.
                        formUi.gatherTheFieldsValues();
                        mCallback.onFragment0Interaction(model, formUi.dataWasModified);
                    }
                }
            });

            // The UI is filled from the argument values first. A saved file read below then
            // overrides them.
            formUi.setupUi(view);
            formUi.setModel(model);
            formUi.populateUi_FromModel();

            if (standardJobParams.receieved_Time != null) {
                String jobDir = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time);
                // For example, the file read is jobDir + "/" + s0_veh + ".txt", and only if it
                // exists.
                String path = jobDir + "/" + Form955_Step_Enum.s0_veh + ".txt";
                if ((new File(path)).exists()) {
                    readStringFromFileAndParseJSON(path);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here with a ClassCastException
            // naming the host.
            mCallback = (OnFragment0InteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragment0InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    private void readStringFromFileAndParseJSON(String path) {
        String s = FileGeneral.readFromFile(TAG, path);

        // The parsed model replaces the current one entirely rather than merging into it, and it
        // is then rebound to the UI and shown with the restored message.
        this.model = Form0_File.jsonToModel(s);
        formUi.setModel(model);
        formUi.populateUi_FromModel();
        formUi.setRestoredMessageVisible();
    }

    private int validateData() {
        return (new Form0_Validate(getActivity())).validateData(formUi);
    }

    public interface OnFragment0InteractionListener {

        void onFragment0Interaction(Mf955Model_Step_0_Veh model, boolean dataWasModified);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved status is applied on each resume, so it also appears when the host sets the
        // flag while the fragment is paused.
        if (saved)
            formUi.setStatusSavedOnServer();
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
