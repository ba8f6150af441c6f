package com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig;

/**
 * Local-disk signature state of the pound staff (step 6).
 */
public class LocalDisk_S6_PoundStaff_Sig extends LocalDisk_Sig {
}
