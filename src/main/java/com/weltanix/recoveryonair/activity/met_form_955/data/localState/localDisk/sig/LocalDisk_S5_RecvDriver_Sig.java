package com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.sig;

/**
 * Local-disk signature state of the recovery driver (step 5).
 */
public class LocalDisk_S5_RecvDriver_Sig extends LocalDisk_Sig {
}
