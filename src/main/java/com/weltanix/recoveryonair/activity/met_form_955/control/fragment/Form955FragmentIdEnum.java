/*
 * Names each screen of the Met Form 955 flow and converts between screen ids, step ids and signer
 * acronyms. Each constant carries a string equal to its own name, which toString returns and which
 * the fragment code uses as fragment tags and back-stack names. getNext walks the fixed order
 * s0_veh through s6_pound_staff to print, and FragmentInteractionManager feeds it the id produced
 * by convStepIdStr_To_FragmentIdStr to pick the next screen. getNext_Cycle and
 * convToAcronym_ForSignature throw RuntimeException for ids they cannot map instead of returning a
 * default.
 */
package com.weltanix.recoveryonair.activity.met_form_955.control.fragment;

import android.support.annotation.Nullable;

import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;

public enum Form955FragmentIdEnum {

    s0_veh("s0_veh"),
    s1_veh_detail("s1_veh_detail"),
    s2_veh_cond("s2_veh_cond"),
    s2_2_pol_photo("s2_2_pol_photo"),
    s3_vis_property("s3_vis_property"),

    s4_pol_officer("s4_pol_officer"),

    s5_recv_driver("s5_recv_driver"),

    s6_pound_staff("s6_pound_staff"),

    print("print");

    /**
     * Display string of the constant; for every constant here it is identical to the constant
     * name, so toString and name() agree.
     */
    private final String name;

    Form955FragmentIdEnum(String name) {
        this.name = name;
    }

    /**
     * Case-sensitive comparison against the stored string; a null argument gives false, since
     * String.equals(null) is false.
     */
    public boolean equalsName(String otherName)
    {
        return this.name.equals(otherName);
    }

    @Override
    public String toString() {
        return this.name;
    }


    /**
     * Linear search over values(); an unknown, differently cased or null string ends in
     * IllegalArgumentException, e.g. "S0_veh" matches nothing.
     */
    public static Form955FragmentIdEnum fromString(String name) {
        for (Form955FragmentIdEnum cls : Form955FragmentIdEnum.values()) {
            if (cls.name.equals(name)) {
                return cls;
            }
        }
        throw new IllegalArgumentException("No constant with text " + name + " found");
    }

    /**
     * Non-cycling form of getNext_Cycle: after print it returns null, or throws when
     * throwEx_IfNoNext is true.
     */
    public static Form955FragmentIdEnum getNext(Form955FragmentIdEnum fragment_id_str, boolean throwEx_IfNoNext)
    {
        return Form955FragmentIdEnum.getNext_Cycle(fragment_id_str, false, throwEx_IfNoNext);
    }

    /**
     * Example: s2_veh_cond gives s2_2_pol_photo, and s6_pound_staff gives print. A null argument
     * fails at the switch with NullPointerException.
     */
    public static Form955FragmentIdEnum getNext_Cycle(Form955FragmentIdEnum fragment_id_str, boolean isCycleEnabled, boolean throwEx_IfNoNext)
    {
        Form955FragmentIdEnum nextId = null;
        switch (fragment_id_str) {
            case s0_veh: nextId = s1_veh_detail; break;
            case s1_veh_detail: nextId = s2_veh_cond; break;
            case s2_veh_cond: nextId = s2_2_pol_photo; break;
            case s2_2_pol_photo: nextId = s3_vis_property; break;
            case s3_vis_property: nextId = s4_pol_officer; break;
            case s4_pol_officer: nextId = s5_recv_driver; break;
            case s5_recv_driver: nextId = s6_pound_staff; break;
            case s6_pound_staff: nextId = print; break;

            // ****************************************************** end of step ******************************************************
            case print:
                // print is the last screen; with cycling it wraps to s0_veh, otherwise
                // throwEx_IfNoNext chooses between returning null and throwing.
                if (isCycleEnabled == true) { nextId = s0_veh; }
                else {
                    if (throwEx_IfNoNext == false) { // -- it's ok to return null
                        nextId = null;
                    }
                    else {
                        throw new RuntimeException("[Form955FragmentIdEnum.getNext_Cycle] There's no next item after fragment_id_str:"+ fragment_id_str);
                    }
                }
                break;

            // Reached only by a constant with no case above, so a constant added to the enum
            // without a case here makes getNext throw for it.
            default:
                throw new RuntimeException("[Form955FragmentIdEnum.getNext_Cycle] Unexpected fragment_id_str:"+ fragment_id_str);
        }

        return nextId;
    }

    /**
     * Always throws; the message is "Unexpected fragment id: <id>", with ". <extraInfo>" appended
     * when extraInfo is non-null. Being void, it still leaves callers needing their own break or
     * return after the call.
     */
    public static void throwEx_UnexpectedType(Form955FragmentIdEnum fragment_id_str, @Nullable String extraInfo) throws RuntimeException
    {
        String exMessage = "Unexpected fragment id: "+ fragment_id_str;
        if (extraInfo != null) { exMessage += ". "+ extraInfo; } // - if extra info exists
        throw new RuntimeException(exMessage);
    }

    /**
     * Only the three signer screens map to an acronym (s4_pol_officer to pol_officer,
     * s5_recv_driver to recv_driver, s6_pound_staff to pound_staff); every other id, print
     * included, throws.
     */
    public static Mf955_PersonTypeAcronym convToAcronym_ForSignature(Form955FragmentIdEnum fragment_id_str)
    {
        Mf955_PersonTypeAcronym returnType = null;

        switch (fragment_id_str)
        {
            case s4_pol_officer: returnType = Mf955_PersonTypeAcronym.pol_officer; break;
            case s5_recv_driver: returnType = Mf955_PersonTypeAcronym.recv_driver; break;
            case s6_pound_staff: returnType = Mf955_PersonTypeAcronym.pound_staff; break;

            default:
                throw new RuntimeException("[Form955FragmentIdEnum.convToAcronym_ForSignature] Such fragment doesn't have signature: fragment_id_str:"+ fragment_id_str);
        }

        return returnType;
    }

    /**
     * Step and fragment ids share names, so most cases map one-to-one by name.
     */
    public static Form955FragmentIdEnum convStepIdStr_To_FragmentIdStr(Form955_Step_Enum step_id_str)
    {

        Form955FragmentIdEnum fragmentIdStr = null;

        switch (step_id_str)
        {
            case s0_veh: fragmentIdStr = s0_veh; break;
            case s1_veh_detail: fragmentIdStr = s1_veh_detail; break;
            case s2_veh_cond: fragmentIdStr = s2_veh_cond; break;
            case s2_2_pol_photo: fragmentIdStr = s2_2_pol_photo; break;
            case s3_vis_property: fragmentIdStr = s3_vis_property; break;

            case s4_pol_officer: fragmentIdStr = s4_pol_officer; break;

            case s5_recv_driver: fragmentIdStr = s5_recv_driver; break;

            case s6_pound_staff: fragmentIdStr = s6_pound_staff; break;

            // The pound staff photo step has no screen of its own among these ids and is shown on
            // the s2_2_pol_photo screen.
            case s6_2_pound_staff_photo: fragmentIdStr = s2_2_pol_photo; break;


            // Other steps go to Form955_Step_Enum.throwEx_UnexpectedType; if that call returned,
            // null would be returned.
            default:
                Form955_Step_Enum.throwEx_UnexpectedType(step_id_str, null);
                break;
        }

        return fragmentIdStr;
    }

    public static String convFragmentIdStr_ToStepIdStr(Form955FragmentIdEnum fragment_id_str)
    {
        // A null id passes straight through as null.
        if (fragment_id_str == null) { return null; }

        // Every constant's string is non-empty, so this branch is not taken for any constant
        // defined here.
        if (fragment_id_str.toString().equals("")) { return fragment_id_str.toString(); }

        switch (fragment_id_str)
        {
            // print has no matching step and is rejected with its own message; every other id
            // falls to the generic error below.
            case print:
                throw new RuntimeException("[Form955FragmentIdEnum.convFragmentIdStr_ToStepIdStr] Cannot convert fragment_id_str into step_id_str, because no step exists for such fragment_id_str:"+ fragment_id_str);

            default: throw new RuntimeException("[Form955FragmentIdEnum.convFragmentIdStr_ToStepIdStr] Unexpected fragment_id_str:"+ fragment_id_str);
        }

    }
}
