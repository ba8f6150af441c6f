/*
 * Creates each screen of form 955 from a Form955FragmentIdEnum, filling it with values from the
 * job record given at construction. The job id and received time are wrapped once in
 * StandardJobParams and shared by every step screen; the other per-screen fields are read from
 * job_record when the screen is built. Each signature screen gets a fresh file path under the
 * job's sig directory, and the print screen gets the user's auth vars.
 */
package com.weltanix.recoveryonair.activity.met_form_955.fragments.control;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.weltanix.recoveryonair.BundleKey;
import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.Form955FragmentIdEnum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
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
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

/**
 * Builds the form's screens and hands the job's fields to them as arguments.
 */
public class Fragment_NewInstance_Manager {
    private UserAuthVars userAuthVars;
    private JobFull job_record;
    private StandardJobParams standardJobParams;

    public Fragment_NewInstance_Manager(UserAuthVars userAuthVars, JobFull job_record) {
        this.userAuthVars = userAuthVars;
        this.job_record = job_record;
        // Taken once here. If job_record's id or received time changed later, step screens would
        // still get these values, while the signature path and print screen read job_record
        // afresh.
        this.standardJobParams = new StandardJobParams(job_record.job_id, job_record.Receieved_Time);
    }

    /**
     * The job values are copied into the arguments now; later changes to job_record are not seen.
     */
    public Fragment fragment_NewInstance_ById(Form955FragmentIdEnum fragmentId) {
        switch (fragmentId) {
            case s0_veh:
                // The police CAD reference is the customer's reference of the job.
                return FormZeroFragment.newInstance(standardJobParams, job_record.Customer_Ref, job_record.Vehicle_reg, job_record.Colour, job_record.eid);
            case s1_veh_detail:
                // The job has no removal category, so that field starts empty.
                return FormOneFragment.newInstance(standardJobParams, job_record.Make, job_record.Model, job_record.Vehicle_Location, null, job_record.vehicle_mass, job_record.Area);
            case s2_veh_cond:
                return FormTwoFragment.newInstance(standardJobParams);
            case s2_2_pol_photo:
                // The photo step is created for the recv_driver person type.
                return FormTwoTwoFragment.newInstance(standardJobParams, false, Mf955_PersonTypeAcronym.recv_driver);
            case s3_vis_property:
                return FormThreeFragment.newInstance(standardJobParams);
            case s4_pol_officer:
                // The officer's name is not known from the job.
                return FormFourFragment.newInstance(standardJobParams, null, job_record.ATA_Time);
            case s5_recv_driver:
                // The driver's name comes from the signed-in profile in GlobalInfo, not from the
                // job, so it is whoever is logged in when the screen is built.
                return FormFiveFragment.newInstance(standardJobParams, GlobalInfo.appState.authAndProfile.mechanic_name);
            case s6_pound_staff:
                return FormSixFragment.newInstance(standardJobParams);
            case print:
                return newInstance_Fragment_Print();
            default:
                // A null id throws NullPointerException at the switch; any id without a case goes
                // to throwEx_UnexpectedType.
                Form955FragmentIdEnum.throwEx_UnexpectedType(fragmentId, "Fragment_NewInstance_Manager.fragment_NewInstance_ById");
                return null;
        }
    }

    /**
     * The signature goes to {jobDir}/sig/sig_{person}_{millis}.png, so SignaturePathPicker finds
     * the newest one by name. current must be a person screen (s4, s5 or s6), or this throws.
     */
    public SignatureFragment newInstance_Fragment_Signature_ByCurrScreen(Form955FragmentIdEnum current) {
        // Creates {jobDir}/sig if it is missing, from the job's id and received time as they are
        // now.
        String sigDir = FileGeneral.generateJobDirWithType(job_record.job_id, job_record.Receieved_Time, "sig").getAbsolutePath();
        // If the acronym is pol_officer and the clock reads 123456 ms, the name is
        // sig_pol_officer_123456.png. The stamp is fixed when the screen is built, not when OK is
        // pressed, and it keeps a new signature from overwriting an earlier file.
        String path = sigDir + "/sig_" + Form955FragmentIdEnum.convToAcronym_ForSignature(current)
                + "_" + System.currentTimeMillis() + SignatureFragment.FILE_EXTENSION;

        SignatureFragment fragment = new SignatureFragment();
        Bundle args = new Bundle();
        args.putString(BundleKey.FILE_PATH, path);
        // Stored as the enum's text; SignatureFragment turns it back with
        // Form955FragmentIdEnum.fromString before reporting to the host.
        args.putString(SignatureFragment.ARG_SIGNATURE_FROM, current.toString());
        fragment.setArguments(args);
        return fragment;
    }

    public PrintFragment newInstance_Fragment_Print() {
        // The print screen receives only the auth vars and the job id.
        return PrintFragment.newInstance(userAuthVars, job_record.job_id);
    }
}
