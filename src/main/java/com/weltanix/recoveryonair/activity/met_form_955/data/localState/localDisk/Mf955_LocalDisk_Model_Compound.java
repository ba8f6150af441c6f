/*
 * Keeps the local-disk signature state of the three person steps in one object. Callers reach it
 * through sig() and then pick one step's signature with getBy_StepId. That method returns the same
 * stored object on every call, so anything set through it stays in this model.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk;

import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S4_PolOfficer_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S5_RecvDriver_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_S6_PoundStaff_Sig;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig.LocalDisk_Sig;

/**
 * Local-disk state of the form, one signature object per person step.
 */
public class Mf955_LocalDisk_Model_Compound {
    private Sig sig = new Sig();

    public Sig sig() {
        return sig;
    }

    public static class Sig {
        /**
         * All three are created with the model, so getBy_StepId never hands out null for steps 4,
         * 5 or 6.
         */
        private LocalDisk_S4_PolOfficer_Sig s4_pol_officer = new LocalDisk_S4_PolOfficer_Sig();
        private LocalDisk_S5_RecvDriver_Sig s5_recv_driver = new LocalDisk_S5_RecvDriver_Sig();
        private LocalDisk_S6_PoundStaff_Sig s6_pound_staff = new LocalDisk_S6_PoundStaff_Sig();

        /**
         * Only steps 4, 5 and 6 have a signature; any other step throws.
         */
        public LocalDisk_Sig getBy_StepId(Form955_Step_Enum step) {
            // A null step throws NullPointerException at this switch, before any case is tried.
            switch (step) {
                case s4_pol_officer:
                    return s4_pol_officer;
                case s5_recv_driver:
                    return s5_recv_driver;
                case s6_pound_staff:
                    return s6_pound_staff;
                default:
                    Form955_Step_Enum.throwEx_UnexpectedType(step, "Mf955_LocalDisk_Model_Compound.getBy_StepId");
                    return null;
            }
        }
    }
}
