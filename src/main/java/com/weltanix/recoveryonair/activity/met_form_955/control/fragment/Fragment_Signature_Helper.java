/*
 * Reports which signer screen (police officer, recovery driver or pound staff) is visible, so the
 * signature screen can be built for that signer.
 */
package com.weltanix.recoveryonair.activity.met_form_955.control.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class Fragment_Signature_Helper {

    /**
     * Checks s4_pol_officer, s5_recv_driver and s6_pound_staff in that order and returns the first
     * whose tagged fragment exists and is visible; a fragment that is present but hidden does not
     * count. Throws RuntimeException when none of the three is visible.
     */
    public static Form955FragmentIdEnum whichFragmentIsActiveCurrently(FragmentManager supportFragmentManager)
    {
        // -- check if the fragment is visible --
        Fragment frag_currentFragment;

        frag_currentFragment = supportFragmentManager.findFragmentByTag(Form955FragmentIdEnum.s4_pol_officer.toString());
        if ((frag_currentFragment != null) && (frag_currentFragment.isVisible())) {
            return Form955FragmentIdEnum.s4_pol_officer;
        }

        frag_currentFragment = supportFragmentManager.findFragmentByTag(Form955FragmentIdEnum.s5_recv_driver.toString());
        if ((frag_currentFragment != null) && (frag_currentFragment.isVisible())) {
            return Form955FragmentIdEnum.s5_recv_driver;
        }

        frag_currentFragment = supportFragmentManager.findFragmentByTag(Form955FragmentIdEnum.s6_pound_staff.toString());
        if ((frag_currentFragment != null) && (frag_currentFragment.isVisible())) {
            return Form955FragmentIdEnum.s6_pound_staff;
        }

        throw new RuntimeException("[Fragment_Signature_Helper.whichFragmentIsActiveCurrently] No fragment (that has signature) is active currently");

    }
}
