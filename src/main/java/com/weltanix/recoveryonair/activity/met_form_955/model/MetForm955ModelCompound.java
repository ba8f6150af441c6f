package com.weltanix.recoveryonair.activity.met_form_955.model;

import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;

/**
 * One part per form 955 step, all created up front, so getObject_ByStep never returns null. Field
 * names are the step ids, so they are the keys when the whole compound is serialised.
 */
public class MetForm955ModelCompound {
    public Mf955Model_Step_0_Veh s0_veh = new Mf955Model_Step_0_Veh();
    public Mf955Model_Step_1_VehDetail s1_veh_detail = new Mf955Model_Step_1_VehDetail();
    public Mf955Model_Step_2_VehCond s2_veh_cond = new Mf955Model_Step_2_VehCond();
    public Mf955Model_Step_2_2_Pol_Photo s2_2_pol_photo = new Mf955Model_Step_2_2_Pol_Photo();
    public Mf955Model_Step_3_VisProperty s3_vis_property = new Mf955Model_Step_3_VisProperty();
    public Mf955Model_Step_4_PolOfficer s4_pol_officer = new Mf955Model_Step_4_PolOfficer();
    public Mf955Model_Step_5_RecvDriver s5_recv_driver = new Mf955Model_Step_5_RecvDriver();
    public Mf955Model_Step_6_PoundStaff s6_pound_staff = new Mf955Model_Step_6_PoundStaff();
    public Mf955Model_Step_2_2_Pol_Photo s6_2_pound_staff_photo = new Mf955Model_Step_2_2_Pol_Photo();

    /**
     * Signature access of the person steps. Transient, so it stays out of the JSON.
     */
    public transient InsightAccess insightAccess = new InsightAccess();

    /**
     * Returns the live part, not a copy; a null step throws NullPointerException in the switch.
     */
    public ModelPartInterface getObject_ByStep(Form955_Step_Enum step) {
        switch (step) {
            case s0_veh:
                return s0_veh;
            case s1_veh_detail:
                return s1_veh_detail;
            case s2_veh_cond:
                return s2_veh_cond;
            case s2_2_pol_photo:
                return s2_2_pol_photo;
            case s3_vis_property:
                return s3_vis_property;
            case s4_pol_officer:
                return s4_pol_officer;
            case s5_recv_driver:
                return s5_recv_driver;
            case s6_pound_staff:
                return s6_pound_staff;
            case s6_2_pound_staff_photo:
                return s6_2_pound_staff_photo;
            default:
                Form955_Step_Enum.throwEx_UnexpectedType(step, "MetForm955ModelCompound.getObject_ByStep");
                return null;
        }
    }

    /**
     * Reads and writes the signature path of steps 4, 5 and 6. Any other step throws.
     */
    public class InsightAccess {
        public void setSignatureUri_ByStep(Form955_Step_Enum step, String signatureUri) {
            switch (step) {
                case s4_pol_officer:
                    s4_pol_officer.setPathToOfficerSignatureFile(signatureUri);
                    break;
                case s5_recv_driver:
                    s5_recv_driver.setPathToSignatureFile(signatureUri);
                    break;
                case s6_pound_staff:
                    s6_pound_staff.setPathToStaffSignature(signatureUri);
                    break;
                default:
                    Form955_Step_Enum.throwEx_UnexpectedType(step, "MetForm955ModelCompound.setSignatureUri_ByStep");
            }
        }

        public String getSignatureUri_ByStep(Form955_Step_Enum step) {
            switch (step) {
                case s4_pol_officer:
                    return s4_pol_officer.getPersonSignatureUri();
                case s5_recv_driver:
                    return s5_recv_driver.getPersonSignatureUri();
                case s6_pound_staff:
                    return s6_pound_staff.getPersonSignatureUri();
                default:
                    Form955_Step_Enum.throwEx_UnexpectedType(step, "MetForm955ModelCompound.getSignatureUri_ByStep");
                    return null;
            }
        }
    }
}
