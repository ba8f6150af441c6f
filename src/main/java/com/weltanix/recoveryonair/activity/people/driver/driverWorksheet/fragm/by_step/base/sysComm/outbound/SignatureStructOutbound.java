/*
 * Plain holder that carries a captured signature's file path and name out of a step, optionally
 * tagged with the step it belongs to.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;

public class SignatureStructOutbound {
    public String signaturePath;
    public String signatureName;
    public DWorksheet_Step_Enum step_id_str;

    public SignatureStructOutbound() {

    }
    /**
     * Leaves step_id_str null; use the three-argument form when the step must be known.
     */
    public SignatureStructOutbound(String signaturePath, String signatureName) {
        this.signaturePath = signaturePath;
        this.signatureName = signatureName;
    }

    public SignatureStructOutbound(DWorksheet_Step_Enum step_id_str,
                                   String signaturePath, String signatureName) {
        this.step_id_str = step_id_str;
        this.signaturePath = signaturePath;
        this.signatureName = signatureName;
    }
}
