/*
 * Runs another step of the multi-step form in a fragment. onCreateView inflates the step layout
 * and inserts an extra, hidden layout as the first child of the scroll container. onViewCreated
 * reads the job arguments and wires back and next controls that gather the UI fields into the
 * model and pass it to the host. It then fills the UI from Form2_Ui's own model and, if the job
 * directory holds a saved step file, replaces it with the parsed JSON. The host must implement
 * OnFragment2InteractionListener and reports server saves through setSaved.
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
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form2_File;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_VehCond;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form2_Ui;

import java.io.File;

public class FormTwoFragment extends Fragment {

  private static final String TAG = FormTwoFragment.class.getSimpleName();

  private StandardJobParams standardJobParams = new StandardJobParams();
  private Form2_Ui formUi = new Form2_Ui();

  /**
   * Taken from formUi at construction, so formUi must be declared first; a loaded step file later
   * replaces this reference.
   */
  private Mf955Model_Step_2_VehCond model = formUi.getModel();

  /**
   * Public and also set through setSaved; onResume reads it.
   */
  public boolean saved;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment FormTwoFragment.
   */
  public static FormTwoFragment newInstance(StandardJobParams standardJobParams) {
    FormTwoFragment fragment = new FormTwoFragment();
    Bundle args = new Bundle();
    args.putString("job_id", standardJobParams.job_id);
    args.putString("receieved_Time", standardJobParams.receieved_Time);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootFragmentView = inflater.inflate(R.layout.mf955_f2_fragment_form_two, container, false);

    ViewGroup vgHolder = (ViewGroup) rootFragmentView.findViewById(R.id.scrollViewChild);
    // Inflated with attachToRoot false so it can be added explicitly at index 0, ahead of the
    // layout's own children, and set to GONE so it takes no space.
    final View vg2of4 = inflater.inflate(R.layout.mf955_f2_vehicle_condition_report_damage_images_deprecated, vgHolder, false);
    vg2of4.setVisibility(View.GONE);
    vgHolder.addView(vg2of4, 0);
    return rootFragmentView;
  }

  private OnFragment2InteractionListener mCallback;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both values are overwritten, so a missing received time becomes null and the file load below
    // is skipped.
    if (getArguments() != null) {
      standardJobParams.job_id = getArguments().getString("job_id");
      standardJobParams.receieved_Time = getArguments().getString("receieved_Time");
    }

    final Button btnExit = (Button) view.findViewById(R.id.btnExit);
    FrameLayout flBack = (FrameLayout) view.findViewById(R.id.flBack);
    flBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mCallback != null) {
          // gatherTheFieldValues runs before each callback so the model matches the screen, and
          // back passes goNext false.
          formUi.gatherTheFieldValues();
          mCallback.onFragment2Interaction(model, false, formUi.dataWasModified);
        }
      }
    });

    FrameLayout flNext = (FrameLayout) view.findViewById(R.id.flNext);
    flNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mCallback != null) {
          formUi.gatherTheFieldValues();
          mCallback.onFragment2Interaction(model, true, formUi.dataWasModified);
        }
      }
    });


    // Behaves the same as the top next control.
    Button btnNextBottom = (Button) view.findViewById(R.id.btnNextBottom);
    btnNextBottom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mCallback != null) {
          formUi.gatherTheFieldValues();
          mCallback.onFragment2Interaction(model, true, formUi.dataWasModified);
        }
      }
    });

    formUi.setupUi(view);
    formUi.setModel(model);
    // Fills the views from the default model first; a saved step file below overwrites them.
    formUi.populateUi_FromModel();

    btnExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Activity activity = getActivity();

        formUi.showExitDialog(activity);
      }
    });

    // The file name is the step enum constant's string form plus .txt inside the job directory.
    if (standardJobParams.receieved_Time != null) {
      String jobPathString = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time)
          + "/" + Form955_Step_Enum.s2_veh_cond + ".txt";

      File file = new File(jobPathString);
      if (file.exists())
      {
        readStringFromFileAndParseJSON(jobPathString);
      }
    }
  }

  private void readStringFromFileAndParseJSON(String fileString) {
    String jsonString = FileGeneral.readFromFile(TAG, fileString);
    // Replaces the model the listeners send, binds it to the UI, refills the views and shows the
    // restored message.
    model = Form2_File.jsonToModel(jsonString);
    formUi.setModel(model);
    formUi.populateUi_FromModel();

    formUi.setRestoredMessageVisible();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement the listener, and any other host fails at attach time.
    if (context instanceof OnFragment2InteractionListener) {
      mCallback = (OnFragment2InteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragment2InteractionListener");
    }
  }

  public void setSaved(boolean saved) {
    this.saved = saved;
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

  /**
   * goNext is false for back and true for both next controls, and dataModified is the UI's change
   * flag after the fields are gathered.
   */
  public interface OnFragment2InteractionListener
  {
    void onFragment2Interaction(Mf955Model_Step_2_VehCond model,
                                boolean goNext,
                                boolean dataModified);
  }
}
