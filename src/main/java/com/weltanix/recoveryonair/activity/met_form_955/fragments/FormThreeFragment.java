/*
 * Runs another step of the multi-step form in a fragment, where the value edited is the etProperty
 * text. The model starts as the one Form3_Ui creates. onViewCreated wires the back and next
 * controls and binds the UI. When a step file exists in the job directory, the model is replaced
 * with the parsed JSON and the views are refilled. Every navigation click copies the text into the
 * model before handing it to the host activity, which must implement
 * OnFragment3InteractionListener; setSaved and onResume show whether the host has saved the step
 * on the server.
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
import android.widget.FrameLayout;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form3_File;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_3_VisProperty;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form3_Ui;

import java.io.File;

public class FormThreeFragment extends Fragment {

    private static final String TAG = FormThreeFragment.class.getSimpleName();

    private boolean saved;
    private StandardJobParams standardJobParams = new StandardJobParams();
    private Form3_Ui formUi = new Form3_Ui();
    /**
     * Taken from formUi at construction, so formUi must be declared first; loading a step file
     * later replaces this reference.
     */
    Mf955Model_Step_3_VisProperty model = formUi.getModel();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FormThreeFragment.
     */
    public static FormThreeFragment newInstance(StandardJobParams standardJobParams) {
        // Arguments carry the job id and the received time, and onViewCreated reads them back
        // under the same keys.
        FormThreeFragment fragment = new FormThreeFragment();
        Bundle args = new Bundle();
        args.putString("job_id", standardJobParams.job_id);
        args.putString("receieved_Time", standardJobParams.receieved_Time);
        fragment.setArguments(args);
        return fragment;
    }

    public FormThreeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mf955_f3_fragment_form_three, container, false);
    }


    /**
     * Host activity, set in onAttach and cleared in onDetach, which is why each click handler
     * checks it for null.
     */
    private OnFragment3InteractionListener mCallback;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            standardJobParams.job_id = getArguments().getString("job_id");
            // The received time is copied only when present; otherwise the StandardJobParams value
            // stays in place and may skip the file load below.
            if (getArguments().getString("receieved_Time") != null) {
                standardJobParams.receieved_Time = getArguments().getString("receieved_Time");
            }
        }


        final Button btnExit = (Button) view.findViewById(R.id.btnExit);
        FrameLayout flBack = (FrameLayout) view.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The text is copied into the model at click time, not on each edit, and
                    // goNext false means back.
                    model.setVisibleProperty(formUi.etProperty.getText().toString());
                    mCallback.onFragment3Interaction(model, false, formUi.dataWasModified);
                }
            }
        });

        // The top next control and the bottom next button both copy the text and report goNext
        // true.
        FrameLayout flNext = (FrameLayout) view.findViewById(R.id.flNext);
        flNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    model.setVisibleProperty(formUi.etProperty.getText().toString());
                    mCallback.onFragment3Interaction(model, true, formUi.dataWasModified);
                }
            }
        });

        Button btnNextBottom = (Button) view.findViewById(R.id.btnNextBottom);
        btnNextBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    model.setVisibleProperty(formUi.etProperty.getText().toString());
                    mCallback.onFragment3Interaction(model, true, formUi.dataWasModified);
                }
            }
        });

        // The listeners above read formUi.etProperty only when clicked, which happens after this
        // call has bound the views.
        formUi.setupUi(view);


        // No populate call follows on this path, so the fields are filled from the model only when
        // a step file is loaded below.
        formUi.setModel(model);


        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();

                formUi.showExitDialog(activity);
            }
        });


        // The file name is the step enum constant's string form plus .txt inside the job
        // directory; without a received time no lookup is made.
        if (standardJobParams.receieved_Time != null) {
            String jobPathString = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time)
                    + "/" + Form955_Step_Enum.s3_vis_property + ".txt";

            File file = new File(jobPathString);
            if (file.exists())
            {
                readStringFromFileAndParseJSON(jobPathString);
            }
        }
    }


    private void readStringFromFileAndParseJSON(String fileString) {
        String jsonString = FileGeneral.readFromFile(TAG, fileString);
        // The parsed model replaces the field, so later clicks write into and send the restored
        // object, and the restored message is shown whenever a file was read.
        model = Form3_File.jsonToModel(jsonString);
        formUi.setModel(model);
        formUi.populateUi_FromModel();

        formUi.setRestoredMessageVisible();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, and any other host fails at attach time.
        if (context instanceof OnFragment3InteractionListener) {
            mCallback = (OnFragment3InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragment3InteractionListener");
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
     * goNext is false for back and true for both next controls, and dataModified is the UI's
     * change flag at click time.
     */
    public interface OnFragment3InteractionListener
    {
        void onFragment3Interaction(Mf955Model_Step_3_VisProperty model,
                                    boolean goNext,
                                    boolean dataModified);
    }
}
