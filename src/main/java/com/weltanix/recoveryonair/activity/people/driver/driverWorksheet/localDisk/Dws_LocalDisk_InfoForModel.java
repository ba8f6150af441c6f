/*
 * Holds worksheet data kept locally: step two photo paths, which stay null until copied in, and a
 * signature map keyed by string that exists from construction.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.localDisk;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;

import java.util.HashMap;
import java.util.Map;

public class Dws_LocalDisk_InfoForModel
{
    public VehCond_PhotoLocalPaths s02_photoPaths_Localdisk;
    public Map<String, SignatureStructOutbound> signatures_Localdisk;



    // ------------------------------------------------ s02_photoPaths_Localdisk

    public void s2_photoPaths_DoCopy(VehCond_PhotoLocalPaths s02_photoPaths_Remote)
    {
        // A fresh object replaces any earlier copy, so this instance never keeps the caller's own
        // reference.
        this.s02_photoPaths_Localdisk = new VehCond_PhotoLocalPaths();
        this.s02_photoPaths_Localdisk.putAll(s02_photoPaths_Remote);
    }



    // ------------------------------------------------ signatures_Localdisk

    {
        // Instance initializer: it runs for every constructor, so the signature map is non-null
        // right after construction.
        signatures_Localdisk = new HashMap<>();
    }
}
