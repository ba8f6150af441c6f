package com.weltanix.recoveryonair.activity.met_form_955.data.type.common;

/**
 * The person who fills a part of form 955; each constant's text equals its name. The text is used
 * in directory and file names ("sig_" + acronym, "<photoType>_<acronym>").
 */
public enum Mf955_PersonTypeAcronym {
    pol_officer("pol_officer"),
    recv_driver("recv_driver"),
    pound_staff("pound_staff");

    private final String name;

    private Mf955_PersonTypeAcronym(String s) {
        name = s;
    }

    public String toString() {
        return name;
    }

    /**
     * Exact, case-sensitive match on the text. An unknown or null string throws
     * IllegalArgumentException.
     */
    public static Mf955_PersonTypeAcronym fromString(String string) {
        for (Mf955_PersonTypeAcronym e : values()) {
            if (e.name.equals(string))
                return e;
        }
        throw new IllegalArgumentException("No constant with text " + string + " found");
    }
}
