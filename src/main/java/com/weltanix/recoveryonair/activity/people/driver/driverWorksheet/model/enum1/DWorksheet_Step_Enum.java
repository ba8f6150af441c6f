/*
 * Defines the five worksheet steps in a fixed order, each with a text name that toString returns
 * and that fromString and equalsName compare against. getNext_Cycle holds the order as a switch,
 * and getNext calls it with cycling off, so after s5_paym the result is an exception or null
 * depending on throwIfNoMore.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1;

import android.support.annotation.Nullable;

@SuppressWarnings("SpellCheckingInspection")
public enum DWorksheet_Step_Enum {

    s1("s1"),
    s2_veh_cond("s2_veh_cond"),
    s3_rsas("s3_rsas"),
    s4("s4"),
    s5_paym("s5_paym"),
    ;

    private final String name;

    DWorksheet_Step_Enum(String s) {
        name = s;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }

    /**
     * Linear scan over values(); text matching no name, null included, ends in
     * IllegalArgumentException.
     */
    public static DWorksheet_Step_Enum fromString(String text) {
        for (DWorksheet_Step_Enum dwse : DWorksheet_Step_Enum.values()) {
            if (dwse.name.equals(text)) {
                return dwse;
            }
        }
        throw new IllegalArgumentException("No constant with text " + text + " found");
    }

    /**
     * Always throws; additionalMessage is appended after a period only when it is not null.
     */
    public static void throwEx_UnexpectedType(DWorksheet_Step_Enum step_id_str, @Nullable String additionalMessage) {
        String msg = "Unexpected step_id_str: " + step_id_str;
        if (additionalMessage != null) {
            msg += ". " + additionalMessage;
        }
        throw new RuntimeException(msg);
    }

    public static DWorksheet_Step_Enum getNext(DWorksheet_Step_Enum step_id, boolean throwIfNoMore) {
        return DWorksheet_Step_Enum.getNext_Cycle(step_id, false, throwIfNoMore);
    }


    public static DWorksheet_Step_Enum getNext_Cycle(DWorksheet_Step_Enum step_id,
                                               boolean cycleBack,
                                               boolean throwIfNoMore
    ) {

        // A null step_id throws NullPointerException here; otherwise, for example, s3_rsas yields
        // s4.
        switch (step_id) {

            case s1:
                return s2_veh_cond;


            case s2_veh_cond:
                return s3_rsas;

            case s3_rsas:
                return s4;

            case s4:
                return s5_paym;

            case s5_paym:
                // Only the last step can wrap: cycleBack returns s1, otherwise throwIfNoMore
                // chooses between an exception and null.
                if (cycleBack) {
                    return DWorksheet_Step_Enum.s1;
                }
                if(throwIfNoMore)
                    throw new RuntimeException("[DWorksheet_Step_Enum.getNext_Cycle] There's no next item after step_id_str:" + step_id);
                else
                    return null;

            default:
                throw new RuntimeException("[DWorksheet_Step_Enum.getNext_Cycle] Unexpected step_id_str:" + step_id);
        }
    }

}
