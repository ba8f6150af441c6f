/*
 * Runs a multi-step form flow inside one activity. On creation it reads user auth values and a job
 * record from the launching intent. It then builds a navigation manager and an interaction manager
 * that share the job record, the job params, a form model and a local-disk model, and it shows
 * step 0. Each step fragment reports back through its listener callback. The activity turns that
 * callback into a step enum, save flag and direction, and forwards it to the interaction manager.
 * Signature results and photo retakes are handled here directly. Both managers exist only when the
 * intent had extras.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.Form955FragmentIdEnum;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.FragmentInteractionManager;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.FragmentNavDirection;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.Fragment_Goto_Manager;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.Mf955_LocalDisk_Model_Compound;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormFiveFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormFourFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormOneFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormSixFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormThreeFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormTwoFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormTwoTwoFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormZeroFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.PrintFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.MetForm955ModelCompound;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_0_Veh;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_1_VehDetail;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_2_Pol_Photo;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_VehCond;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_3_VisProperty;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_4_PolOfficer;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_5_RecvDriver;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_6_PoundStaff;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper.PhotoWasUploadedCallback;

import java.util.Map;

/**
 * Implements one listener interface per fragment, so every fragment in the flow calls back into
 * this single activity.
 */
public class MetFormActivity extends CommonActivity
        implements FormZeroFragment.OnFragment0InteractionListener
        , FormOneFragment.OnFragment1InteractionListener
        , FormTwoFragment.OnFragment2InteractionListener
        , FormThreeFragment.OnFragment3InteractionListener
        , FormFourFragment.OnFragment4InteractionListener
        , FormFiveFragment.OnFragment5InteractionListener
        , FormSixFragment.OnFragment6InteractionListener
        , SignatureFragment.OnFragmentSignatureInteractionListener
        , PrintFragment.OnPrintFragmentInteractionListener
        , FormTwoTwoFragment.OnFragment2_2InteractionListener{

    private static final String TAG = "MetFormActivity";

    public static final String APP_NAME = "/recovery_on_air";

    /**
     * Created in onCreate and passed by reference to the interaction manager, so steps work on
     * this shared instance.
     */
    private MetForm955ModelCompound metFormModel;
    /**
     * Built with the activity and handed to the interaction manager alongside the form model.
     */
    private Mf955_LocalDisk_Model_Compound localDiskModel = new Mf955_LocalDisk_Model_Compound();

    /**
     * Filled from the intent extras in onCreate and given to both managers.
     */
    private UserAuthVars userAuthVars = new UserAuthVars();
    /**
     * Holds the job id and received time copied from the job record; also passed straight to the
     * photo fragment on a retake.
     */
    private StandardJobParams standardJobParams = new StandardJobParams();

    /**
     * Stays null when the intent carries no extras, as do the interaction manager and job record
     * below.
     */
    private Fragment_Goto_Manager fragment_Goto_Manager;
    private FragmentInteractionManager fragmentInteractionManager;
    private JobFull job_record;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf955_activity_met_form);
        // Created before the extras check, so the model exists even when no managers are built.
        metFormModel = new MetForm955ModelCompound();
        Bundle extras = getIntent().getExtras();

// INTENT EXTRA
        if (extras != null) {
            userAuthVars.outer.setFrom_IntentExtras(extras);
            // The extras are expected to hold a parcelable under "job_record"; its fields are read
            // on the next lines.
            job_record = extras.getParcelable("job_record");
            standardJobParams.job_id = job_record.job_id ;
            standardJobParams.receieved_Time = job_record.Receieved_Time;

            // The navigation manager is built first because the interaction manager takes it as a
            // constructor argument.
            fragment_Goto_Manager = new Fragment_Goto_Manager (this, userAuthVars , job_record) ;
            fragmentInteractionManager  = new FragmentInteractionManager(
                    getApplicationContext()
                    , this, this, getSupportFragmentManager()
                    , fragment_Goto_Manager, userAuthVars , standardJobParams
                    , job_record, metFormModel,localDiskModel
            ) ;

            // Step 0 is added rather than replaced, since the content frame holds no fragment yet.
            fragment_Goto_Manager.gotoFragment_ViaAdd(Form955FragmentIdEnum.s0_veh);
        }
    }

    @Override
    public void onFragment0Interaction(Mf955Model_Step_0_Veh step_0_veh, boolean isSave) {
        // Step 0 reports only a save flag, so it uses the variant without a next/previous
        // argument.
        fragmentInteractionManager.onFragmentInteraction_Var1 (Form955_Step_Enum.s0_veh, step_0_veh, isSave);
    }

    @Override
    public void onFragment1Interaction(Mf955Model_Step_1_VehDetail mf955Model_Step_1_vehDetail, boolean isNext, boolean isSave) {
        // The callback supplies (isNext, isSave), but the manager takes them in the order (isSave,
        // isNext); keep this swap when editing.
        fragmentInteractionManager.onFragmentInteraction_Var02(
                Form955_Step_Enum.s1_veh_detail, mf955Model_Step_1_vehDetail, isSave, isNext);
    }

    @Override
    public void onFragment2Interaction(Mf955Model_Step_2_VehCond mf955Model_Step_2_vehCond, boolean isNext, boolean isSave) {
        fragmentInteractionManager.onFragmentInteraction_Var02(
                Form955_Step_Enum.s2_veh_cond, mf955Model_Step_2_vehCond, isSave, isNext);
    }

    @Override
    public void onFragment2_2Interaction(
            Mf955_PersonTypeAcronym personType   , VehCond_PhotoLocalPaths vehCond_photoLocalPaths,
            Map<String, String> toBeRemovedPhotos,
            Mf955Model_Step_2_2_Pol_Photo mf955_model_step_2_2_pol_photo, boolean isSave,
            PhotoWasUploadedCallback photoWasUploadedCallback, FragmentNavDirection fragmentNavDirection) {

        // The same photo fragment serves two steps. A pound_staff person type maps to
        // s6_2_pound_staff_photo, and any other value maps to s2_2_pol_photo. For example, a
        // police-officer photo screen is routed to s2_2_pol_photo.
        fragmentInteractionManager.onFragmentInteraction_Frag_2_2(
                personType == Mf955_PersonTypeAcronym.pound_staff ? Form955_Step_Enum.s6_2_pound_staff_photo : Form955_Step_Enum.s2_2_pol_photo,
                personType, vehCond_photoLocalPaths,
                toBeRemovedPhotos,
                mf955_model_step_2_2_pol_photo, isSave, photoWasUploadedCallback, fragmentNavDirection);

    }

    @Override
    public void onFragment3Interaction(Mf955Model_Step_3_VisProperty mf955Model_Step_3_visProperty, boolean isNext, boolean isSave) {
        fragmentInteractionManager.onFragmentInteraction_Var02(
                Form955_Step_Enum.s3_vis_property, mf955Model_Step_3_visProperty, isSave, isNext);
    }

    @Override
    public void onFragment4Interaction(Mf955Model_Step_4_PolOfficer mf955Model_Step_4_policeOfficer, boolean isGoToNext, boolean isSave) {

        // Signature steps take a direction instead of a boolean: true gives next and false gives
        // previous.
        FragmentNavDirection direction ;
        if(isGoToNext){
            direction = FragmentNavDirection.next ;
        } else {
            direction = FragmentNavDirection.previous ;
        }

        fragmentInteractionManager.onFragmentInteraction_Var03_Sig(
                Form955_Step_Enum.s4_pol_officer, mf955Model_Step_4_policeOfficer, isSave, direction);
    }


    @Override
    public void onFragment5Interaction(Mf955Model_Step_5_RecvDriver mf955Model_Step_5_receiverDriver, boolean isGoToNext, boolean isSave) {

        // Same mapping as step 4: isGoToNext true means next, otherwise previous.
        FragmentNavDirection direction ;
        if(isGoToNext){
            direction = FragmentNavDirection.next ;
        } else {
            direction = FragmentNavDirection.previous ;
        }

        fragmentInteractionManager.onFragmentInteraction_Var03_Sig(
                Form955_Step_Enum.s5_recv_driver, mf955Model_Step_5_receiverDriver, isSave, direction);
    }

    @Override
    public void onFragment6Interaction(
            Mf955Model_Step_6_PoundStaff mf955Model_Step_6_poundStaff,
            boolean isGoToPrevious,boolean isSave, boolean isRetakePhoto, Mf955_PersonTypeAcronym personType

    ) {

        // A retake skips the interaction manager. It replaces the content frame with the photo
        // fragment, passing true and the person type. It also adds the transaction to the back
        // stack, so going back returns to step 6.
        if (isRetakePhoto){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, FormTwoTwoFragment.newInstance(standardJobParams, true, personType))
                    .addToBackStack(null).commit();
        }else {

            FragmentNavDirection direction ;
            // Step 6 reports the opposite flag to steps 4 and 5. isGoToPrevious true means
            // previous, and false means next.
            if(isGoToPrevious){
                direction = FragmentNavDirection.previous ;
            } else {
                direction = FragmentNavDirection.next ;
            }

            fragmentInteractionManager.onFragmentInteraction_Var03_Sig(
                    Form955_Step_Enum.s6_pound_staff,mf955Model_Step_6_poundStaff,isSave, direction );

        }

    }

    @Override
    public void onPrintFragmentInteraction(boolean showForm) {
        // When showForm is false the whole activity closes. When it is true, popping the back
        // stack leaves the print screen and returns to the fragment beneath it.
        if (!showForm) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onFragmentSignatureInteraction(String imgSignature, Form955FragmentIdEnum signatureFrom) {
        // The signature screen is popped first, so the step fragment that asked for the signature
        // is back in place before it is looked up.
        getSupportFragmentManager().popBackStack();
        // Step fragments are found by a tag equal to their enum's toString value. If nothing
        // carries that tag, the signature is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(signatureFrom.toString());
        if (fragment == null) return;

        // Only the three signature steps are handled; any other enum value leaves the signature
        // unused. Each case casts to the fragment class for that step.
        switch (signatureFrom) {
            case s4_pol_officer:
                ((FormFourFragment) fragment).updateSignatureField(imgSignature);
                break;
            case s5_recv_driver:
                ((FormFiveFragment) fragment).upDateSignatureField(imgSignature);
                break;
            case s6_pound_staff:
                ((FormSixFragment) fragment).upDateSignatureField(imgSignature);
                break;
        }
    }

    public void openSignature(View v) {

        // The soft keyboard is hidden before the signature screen opens, using the tapped view's
        // window token. The null check skips this when the service is unavailable.
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if(inputManager != null)
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Relies on the navigation manager built in onCreate, which exists only when extras were
        // present.
        fragment_Goto_Manager.gotoFragment_ViaReplace_Signature();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds no handling of its own; results go only to the superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }

}
