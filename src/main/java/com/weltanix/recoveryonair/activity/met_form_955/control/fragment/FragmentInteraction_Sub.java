/*
 * Does the per-step persistence for the submit handlers: writing a step's part of the form model
 * as JSON to a file, and queueing the step's values to the server through
 * Form955_SendStepValues_Helper. When a queued request for a step completes, the callback finds
 * that step's screen by its fragment tag and marks it saved. This relies on screens being added
 * with their id string as tag, as Fragment_Goto_Manager does for its id-based transactions, and on
 * step and screen ids sharing names.
 */
package com.weltanix.recoveryonair.activity.met_form_955.control.fragment;

import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormModelUIInput;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.network.Form955_SendStepValues_Helper;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormFiveFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormFourFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormOneFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormSixFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormThreeFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormTwoFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormZeroFragment;
import com.weltanix.recoveryonair.activity.met_form_955.model.MetForm955ModelCompound;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_ApiResponseParsed;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;
import com.weltanix.recoveryonair.framework.data.time.UnixTimestampToDate;

import java.io.File;
import java.util.Date;

public class FragmentInteraction_Sub {

    private Context applicationContext;
    private Context activityContext;
    private FragmentActivity fragmentActivity;
    private FragmentManager supportFragmentManager;

    private UserAuthVars userAuthVars;


    private JobFull job_record;
    private MetForm955ModelCompound metFormModel;

    /**
     * Builds and queues the step's server request from the shared model.
     */
    private Form955_SendStepValues_Helper sendStepValuesHelper;

    public FragmentInteraction_Sub(Context applicationContext, Context activityContext, FragmentActivity fragmentActivity, FragmentManager supportFragmentManager, UserAuthVars userAuthVars, JobFull job_record, MetForm955ModelCompound metFormModel) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
        this.fragmentActivity = fragmentActivity;
        this.supportFragmentManager = supportFragmentManager;
        this.userAuthVars = userAuthVars;
        this.job_record = job_record;
        this.metFormModel = metFormModel;

        this.sendStepValuesHelper = new Form955_SendStepValues_Helper(activityContext, this.userAuthVars, this.metFormModel, this.job_record.job_id);
    }

    public void sendStepValues_ToServer_Normal(final Form955_Step_Enum step_id_str, String requestName)
    {
        this.sendStepValues_ToServer_Low(step_id_str, false, requestName);
    }

    /**
     * isLowPriority is passed through to the helper; the Normal variant passes false.
     */
    public void sendStepValues_ToServer_Low(final Form955_Step_Enum step_id_str, boolean isLowPriority, String requestName)
    {

        RequestCompletedCallback_ApiResponseParsed requestCallback = new RequestCompletedCallback_ApiResponseParsed() {
            @Override
            public void requestCompletedCallback(TaskPackage taskPackage, RequestState requestState, ServiceHandler.CommResponse commResponse, ApiTipResult parsedInfo) {

                // The task's step_id_str tag is compared with this step, a missing tag reading as
                // an empty string and so never matching; requestState is not consulted here.
                if (taskPackage.taskTags.getOrEmptyString("step_id_str").equals(step_id_str.toString())) { FragmentInteraction_Sub.this.updateFragmentStatus(step_id_str); }
            }
        };
        this.sendStepValuesHelper.sendStepValues_ToServer(step_id_str, isLowPriority, requestName, requestCallback);

        // Shown right after queueing, before any server answer.
        Toast.makeText(applicationContext, "OK", Toast.LENGTH_SHORT).show();

    }

    // -- saves the data in json into local file
    public void saveStepValues_Locally(Form955_Step_Enum step_id)
    {
        // -- Create File directories with year and month for an easy search --
        String dirNameWithYearMonth;
        // The year/month folder comes from the job's received time when it is set, else from the
        // current time.
        if (this.job_record.Receieved_Time != null) {

            // Receieved_Time is parsed as an int Unix timestamp; a non-numeric value throws
            // NumberFormatException.
            Date date = UnixTimestampToDate.unixTimestampToDate(Integer.parseInt(this.job_record.Receieved_Time));
            // substring(0, 13) keeps the first 13 digits of the millisecond value, which is the
            // whole value for current times; the two parts are formatted as yyyy and MM and joined
            // as yyyy/MM.
            dirNameWithYearMonth = ""+ convertDate(String.valueOf(date.getTime()).substring(0, 13), "yyyy")  + "/"+ convertDate(String.valueOf(date.getTime()).substring(0, 13), "MM");
        } else {
            dirNameWithYearMonth = ""+ convertDate(String.valueOf(System.currentTimeMillis()).substring(0, 13), "yyyy")  + "/"+ convertDate(String.valueOf(System.currentTimeMillis()).substring(0, 13), "MM");

        }

        String fileDir = dirNameWithYearMonth + "/"+this.job_record.job_id;
        String jobRootDirName = "job/met_form_955/";

        // Resolves to <external storage>/recovery_on_air/job/met_form_955/yyyy/MM/<job_id>, which
        // is created if missing.
        File baseDir = new  File(Environment.getExternalStorageDirectory() + APP_NAME, jobRootDirName + fileDir);

        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }

        // The JSON holds only this step's part of the model; FileGeneral.writeToFile receives the
        // step, job id and received time rather than baseDir.
        String fileContentInJson = MetFormModelUIInput.serializeModelToJson_ByStep(this.metFormModel, step_id);
        FileGeneral.writeToFile(TAG, step_id, this.job_record.job_id, this.job_record.Receieved_Time, fileContentInJson);

    }

    private static final String TAG = MetFormActivity.class.getSimpleName();
    private static final String APP_NAME = "/recovery_on_air";
    /**
     * Formats a millisecond timestamp string with an Android DateFormat pattern such as "yyyy" or
     * "MM"; a non-numeric string throws NumberFormatException.
     */
    private static String convertDate(String dateInMilliseconds,String dateFormat) {
        return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
    }

    // -- fragment manipulation --

    private void updateFragmentStatus(Form955_Step_Enum stepIdStr)
    {
        // Looks the screen up by the tag it was added with; a screen no longer held by the manager
        // is skipped.
        Fragment fragment = this.supportFragmentManager.findFragmentByTag(stepIdStr.toString());
        if (fragment == null) { return; }

        // Steps with no case, such as s2_2_pol_photo, are left unchanged. Each cast assumes the
        // tag belongs to the matching screen class.
        switch (stepIdStr)
        {
            case s0_veh: FormZeroFragment frag_s0_veh = (FormZeroFragment)fragment; frag_s0_veh.setSaved(true); break;
            case s1_veh_detail: FormOneFragment frag_s1_veh_detail = (FormOneFragment)fragment; frag_s1_veh_detail.setSaved(true); break;
            case s2_veh_cond: FormTwoFragment frag_s2_veh_cond = (FormTwoFragment)fragment; frag_s2_veh_cond.setSaved(true); break;
            case s3_vis_property: FormThreeFragment frag_s3_vis_property = (FormThreeFragment)fragment; frag_s3_vis_property.setSaved(true); break;
            case s4_pol_officer: FormFourFragment frag_s4_pol_officer = (FormFourFragment)fragment; frag_s4_pol_officer.setSaved(true); break;
            case s5_recv_driver: FormFiveFragment frag_s5_recv_driver = (FormFiveFragment)fragment; frag_s5_recv_driver.setSaved(true); break;
            case s6_pound_staff: FormSixFragment frag_s6_pound_staff = (FormSixFragment)fragment; frag_s6_pound_staff.setSaved(true); break;
        }

    }
}
