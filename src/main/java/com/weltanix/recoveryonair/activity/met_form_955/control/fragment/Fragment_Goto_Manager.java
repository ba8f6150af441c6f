/*
 * Swaps the form's screens in the activity's R.id.contentFrame, creating each through
 * Fragment_NewInstance_Manager. Id-based transactions tag the fragment and name the back-stack
 * entry with the id string, which is how other code later finds a screen by tag and how
 * popBackStack returns to it. The signature screen is chosen from whichever signer screen is
 * visible at call time, so it has to be opened while that screen is still showing.
 */
package com.weltanix.recoveryonair.activity.met_form_955.control.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.PrintFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.control.Fragment_NewInstance_Manager;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

public class Fragment_Goto_Manager {

    private FragmentActivity fragmentActivity;
    private UserAuthVars userAuthVars;

    private JobFull job_record;

    private Fragment_NewInstance_Manager fragment_NewInstance_Manager;




    public Fragment_Goto_Manager(FragmentActivity fragmentActivity, UserAuthVars userAuthVars, JobFull job_record) {
        this.fragmentActivity = fragmentActivity;
        this.userAuthVars = userAuthVars;

        this.job_record = job_record;
        this.fragment_NewInstance_Manager = new Fragment_NewInstance_Manager(userAuthVars, job_record);
    }

    /**
     * Replace removes the current fragment from the container; going back reverses the
     * transaction.
     */
    public void gotoFragment_ViaReplace(Form955FragmentIdEnum fragment_id_str) {
        Fragment newFragment = this.fragment_NewInstance_Manager.fragment_NewInstance_ById(fragment_id_str);
        this.fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFrame, newFragment, fragment_id_str.toString())
                .addToBackStack(fragment_id_str.toString())
                .commit();
    }

    /**
     * Unlike replace, the previous fragment stays in the container beneath the new one.
     */
    public void gotoFragment_ViaAdd(Form955FragmentIdEnum fragment_id_str) {

        Fragment newFragment = this.fragment_NewInstance_Manager.fragment_NewInstance_ById(fragment_id_str);
        this.fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.contentFrame, newFragment, fragment_id_str.toString())
                .addToBackStack(fragment_id_str.toString())
                .commit();
    }

    /**
     * The signature fragment goes in with no tag and an unnamed back-stack entry, so
     * findFragmentByTag cannot find it; going back returns to the signer screen. Throws if no
     * signer screen is visible.
     */
    public void gotoFragment_ViaReplace_Signature() {

        // -- instantiate the needed fragment --
        Form955FragmentIdEnum previousFragment = Fragment_Signature_Helper.whichFragmentIsActiveCurrently(this.fragmentActivity.getSupportFragmentManager());
        SignatureFragment fragment = this.fragment_NewInstance_Manager.newInstance_Fragment_Signature_ByCurrScreen(previousFragment);

        // -- go to fragment --
        this.fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Tagged "print_fragment" rather than the enum's "print" string, and not added to the back
     * stack.
     */
    public void gotoFragment_ViaReplace_Print() {
        // -- instantiate the needed fragment --
        PrintFragment fragment = this.fragment_NewInstance_Manager.newInstance_Fragment_Print();

        // -- go to fragment --
        this.fragmentActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFrame, fragment, "print_fragment")
                .commit();
    }
}
