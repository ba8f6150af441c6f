/*
 * String keys for the signature slots of worksheet steps 3 to 5; each constant's value is the same
 * as its own name.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound;

public class SignatureNameTemp {

    public static final String step_3_signature_rsas = "step_3_signature_rsas";
    public static final String step_4_signature_ras_by_customer = "step_4_signature_ras_by_customer";
    public static final String step_4_signature_by_rd = "step_4_signature_by_rd";
    public static final String step_5_signature_pc = "step_5_signature_pc";
}
