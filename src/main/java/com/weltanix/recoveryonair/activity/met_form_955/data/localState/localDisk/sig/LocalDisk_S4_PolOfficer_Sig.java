package com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig;

/**
 * Local-disk signature state of the police officer (step 4).
 */
public class LocalDisk_S4_PolOfficer_Sig extends LocalDisk_Sig {
}
