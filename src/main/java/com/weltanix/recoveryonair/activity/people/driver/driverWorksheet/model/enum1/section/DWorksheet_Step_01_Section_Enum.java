/*
 * Lists the four sections of the first worksheet step, each with a text label that toString
 * returns. It also offers lookup from text and a helper that always throws for an unexpected
 * section.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.section;

import android.support.annotation.Nullable;

@SuppressWarnings("SpellCheckingInspection")
public enum DWorksheet_Step_01_Section_Enum {

    /**
     * Stored names include the single quotes, so fromString and equalsName match only quoted text
     * such as 'sect1_details' with its quotes.
     */
    sect1_details("'sect1_details'"),
    sect2_info("'sect2_info'"),
    sect3_times("'sect3_times'"),
    sect4_ra("'sect4_ra'"),
    ;

    public static final boolean isMultipleSections = true;

    private final String name;

    DWorksheet_Step_01_Section_Enum(String s) {
        name = s;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }

    public static DWorksheet_Step_01_Section_Enum fromString(String text) {
        for (DWorksheet_Step_01_Section_Enum dwse : DWorksheet_Step_01_Section_Enum.values()) {
            if (dwse.name.equals(text)) {
                return dwse;
            }
        }
        throw new IllegalArgumentException("No constant with text " + text + " found");
    }

    /**
     * Builds the same message format as the step enum's helper, including the step_id_str wording.
     */
    public static void throwEx_UnexpectedType(DWorksheet_Step_01_Section_Enum step_id_str, @Nullable String additionalMessage) {
        String msg = "Unexpected step_id_str: " + step_id_str;
        if (additionalMessage != null) {
            msg += ". " + additionalMessage;
        }
        throw new RuntimeException(msg);
    }

}
