/*
 * Hosts the driver worksheet: it reads the job and user credentials from the launching intent,
 * wires up layers of fragment managers, navigation, a form-interaction controller and the top nav
 * buttons, then shows the first step. The job id is also copied into a static field of
 * WorksheetDirCreator, which every worksheet instance shares, so it is set again in onResume. Step
 * data flows from the step fragments through the top nav buttons into the form-interaction
 * controller, which also receives this activity's model and local-disk info objects. An exit
 * dialog lets the user confirm closing the activity.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.Form955FragmentIdEnum;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.activity.activityUiInteractionsMan.topNavButtons.sub.Dws_TopNavButtons_UiInteraction;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.activity.activityUiInteractionsMan.topNavButtons.sub.Dws_TopNavButtons_UiVisualisation;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.localDisk.Dws_LocalDisk_InfoForModel;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.big.Dws_ModelBig;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmDataReader.Dws_TopController_FragmDataReader;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmManHigh1Sys;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmManHigh2Keeper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmManHigh3;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmMan_Nav;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmMan_NewInstance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.util.WorksheetDirCreator;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

public class DriverWorksheetActivity extends AppCompatActivity
        implements SignatureFragment.OnFragmentSignatureInteractionListener
{
    /**
     * The signature is saved: back to the step, which shows it. Signature data is read from the
     * current step's data returner when a nav button is clicked.
     */
    @Override
    public void onFragmentSignatureInteraction(String base64EncodedSignatureImage, Form955FragmentIdEnum ffie)
    {
        getSupportFragmentManager().popBackStack();
    }



    /**
     * Job passed in under the "job_record" intent extra; its job_id feeds both the static
     * worksheet directory id and StandardJobParams.
     */
    private JobFull job_record;
    private StandardJobParams standardJobParams;
    private UserAuthVars userAuthVars = new UserAuthVars();
    /**
     * Created with the activity and handed by reference to the form-interaction controller in
     * onCreate.
     */
    private Dws_ModelBig modelBig = new Dws_ModelBig();
    private Dws_LocalDisk_InfoForModel localDisk_InfoForModel = new Dws_LocalDisk_InfoForModel();

    //TopController:
    private Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the nav-button classes built below look up
        // btnBack, btnNext and their layouts by id in their constructors.
        setContentView(R.layout.dws_activity_driver_worksheet);

        //Get Intent and extract Data:
        Bundle intentExtras = this.getIntent().getExtras();

        userAuthVars.outer.setFrom_IntentExtras(intentExtras);


        // The launcher must supply a parcelable JobFull under "job_record"; with no extras or no
        // such key, this line or the next throws.
        job_record = intentExtras.getParcelable("job_record");
        WorksheetDirCreator.job_id = job_record.job_id;

        standardJobParams = new StandardJobParams(job_record.job_id, job_record.Receieved_Time);

        //- Intent extraction

        //Locals:
        final Dws_TopNavButtons_UiInteraction topNavButtons_UiInteraction;
        Dws_FragmMan_NewInstance dws_fragmMan_newInstance;
        Dws_FragmMan_Nav fragmMan_nav;
        Dws_TopController_FragmDataReader topController_FragmDataReader;
        Dws_TopNavButtons_UiVisualisation topNavButtons_UiVisualisation;

        //New instances:
        dws_fragmMan_newInstance = new Dws_FragmMan_NewInstance(job_record);
        // Built in dependency order: each layer's constructor takes the ones before it, so
        // High1Sys precedes High2Keeper, and the visualisation and High2Keeper precede High3.
        fragmentManagerHigh1Sys = new Dws_FragmManHigh1Sys(this);
        fragmentManagerHigh2 = new Dws_FragmManHigh2Keeper(fragmentManagerHigh1Sys, dws_fragmMan_newInstance);
        topNavButtons_UiVisualisation = new Dws_TopNavButtons_UiVisualisation(this);
        fragmentManagerHigh3 = new Dws_FragmManHigh3(this, this, fragmentManagerHigh1Sys, fragmentManagerHigh2, topNavButtons_UiVisualisation);

        // construct_onCreate runs on High3 before the navigation helper wraps it and before any
        // fragment is shown.
        fragmentManagerHigh3.construct_onCreate();
        fragmMan_nav = new Dws_FragmMan_Nav(fragmentManagerHigh3);
        //- New instances

        topController_FormFragment_UserInteraction = new Dws_TopController_FormFragment_UserInteraction(this.getApplicationContext(), this,
                                                        this.userAuthVars, fragmentManagerHigh3,
                                                        fragmMan_nav, modelBig, localDisk_InfoForModel, standardJobParams);

        topController_FragmDataReader = new Dws_TopController_FragmDataReader(fragmentManagerHigh2);

        // Its constructor attaches the click listeners, so the nav buttons respond from here on.
        topNavButtons_UiInteraction = new Dws_TopNavButtons_UiInteraction(this, fragmentManagerHigh2, topController_FragmDataReader, topController_FormFragment_UserInteraction);
        topNavButtons_UiInteraction.setup_UiInteraction();
        //- Interactions and Visualisations


        fragmentManagerHigh3.showFragment(0);
        //- Init bridge with fragments
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A worksheet opened over this one set its own job; this one's steps use this job again.
        WorksheetDirCreator.job_id = job_record.job_id;
    }



    //* Get:
    public Dws_TopController_FormFragment_UserInteraction get_topController_FormFragment_UserInteraction() {
        // Null until onCreate has run, since the controller is only built there.
        return topController_FormFragment_UserInteraction;
    }
    //- Get




        //Controllers and Wrappers::
    private Dws_FragmManHigh2Keeper fragmentManagerHigh2;
    private Dws_FragmManHigh3 fragmentManagerHigh3;
    private Dws_FragmManHigh1Sys fragmentManagerHigh1Sys;
    //- Controllers and Wrappers




    // #region Exit dialog:
    private AlertDialog exitDialog;

    /**
     * Builds a new dialog on each call and stores it in exitDialog, which both button listeners
     * read when tapped; the field is assigned before show(), so it is set by the time either
     * button can be tapped.
     */
    public void alertExit()
    {
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cancelable, so Back or a tap outside closes the dialog and the activity stays open.
        builder.setCancelable(true);
        builder.setView(dialogLayout);

        exitDialog = builder.create();

        dialogLayout.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finish() so the dialog window closes before its activity goes
                // away.
                exitDialog.dismiss();
                DriverWorksheetActivity.this.finish();
            }
        });

        // getWindow() is available once create() has built the dialog; the window gets an opaque
        // white background.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffffff));
        exitDialog.show();
    }
    //- Exit dialog

}
