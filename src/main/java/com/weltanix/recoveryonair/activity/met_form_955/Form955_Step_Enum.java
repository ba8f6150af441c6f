/*
 * Ordered steps of the 955 form, each carrying a string name equal to its identifier. fromString
 * and toString convert between a step and its name. getNext and getNext_Cycle walk a fixed chain
 * from s0_veh to s6_pound_staff, and getNext_Cycle can wrap back to s0_veh. s6_2_pound_staff_photo
 * is not in that chain.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import android.support.annotation.Nullable;

public  enum Form955_Step_Enum {
    s0_veh("s0_veh"),
    s1_veh_detail("s1_veh_detail"),
    s2_veh_cond("s2_veh_cond"),
    s2_2_pol_photo("s2_2_pol_photo"),
    s3_vis_property("s3_vis_property"),
    s4_pol_officer("s4_pol_officer"),
    s5_recv_driver("s5_recv_driver"),
    s6_pound_staff("s6_pound_staff"),
    s6_2_pound_staff_photo("s6_2_pound_staff_photo");

    private final String name;

    private Form955_Step_Enum(String s) {
        name = s;
    }

    /**
     * The match is exact and case-sensitive, and a null argument gives false.
     */
    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return name;
    }

    /**
     * Searches all constants in order, and a null or unknown string throws
     * IllegalArgumentException instead of returning null.
     */
    public static Form955_Step_Enum fromString (String string) {
        for (Form955_Step_Enum e : values()) {
            if (e.name.equals(string))
                return e;
        }
        throw new IllegalArgumentException("No constant with text " + string + " found");
    }

    /**
     * It always throws; for example, s3_vis_property with the custom text "bad" gives "Unexpected
     * step_id_str: s3_vis_property. bad".
     */
    public static void throwEx_UnexpectedType(final Form955_Step_Enum step_id_str,  @Nullable String customError){
        String errorMessage = "Unexpected step_id_str: "+ step_id_str;
        if (customError != null)
            errorMessage += ". "+customError;

        throw new RuntimeException(errorMessage);
    }

    public static Form955_Step_Enum getNext(Form955_Step_Enum step_id, boolean throwIfThereIsNoNext){
        // This never wraps, so at s6_pound_staff it returns null or throws, depending on the flag.
        return getNext_Cycle(step_id, false, throwIfThereIsNoNext);
    }
    /**
     * s2_2_pol_photo sits between s2_veh_cond and s3_vis_property. At s6_pound_staff the wrap flag
     * is checked before the throw flag, so beginFromBeginning true returns s0_veh whatever the
     * other flag is.
     */
    public static Form955_Step_Enum getNext_Cycle(Form955_Step_Enum step_id, boolean beginFromBeginning, boolean throwIfThereIsNoNext){

        switch (step_id){
            case s0_veh:
                return s1_veh_detail;
            case s1_veh_detail:
                return s2_veh_cond;
            case s2_veh_cond:
                return s2_2_pol_photo;
            case s2_2_pol_photo:
                return s3_vis_property;
            case s3_vis_property:
                return s4_pol_officer;
            case s4_pol_officer:
                return s5_recv_driver;
            case s5_recv_driver:
                return s6_pound_staff;
            case s6_pound_staff:
            {
                if (beginFromBeginning)
                    return s0_veh;

                if (throwIfThereIsNoNext)
                    throw new RuntimeException("[Form955_Step_Enum.getNext_Cycle] There's no next item after step_id_str:"+step_id);
                else
                    return null;
            }
            // s6_2_pound_staff_photo has no case and lands here, throwing whatever the flags are,
            // and a null step_id throws NullPointerException at the switch.
            default:
                throw new RuntimeException("[Form955_Step_Enum.getNext_Cycle] Unexpected step_id_str:"+step_id);
        }
    }
}
