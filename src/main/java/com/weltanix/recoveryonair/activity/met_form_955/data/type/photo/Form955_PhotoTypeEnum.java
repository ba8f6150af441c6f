package com.weltanix.recoveryonair.activity.met_form_955.data.type.photo;

/**
 * One constant per photo slot, in slot order (flSlot0..flSlot14). The text is the slot view's tag
 * in photo_grid. Photo files are found by "<text>_<person>", so no text may be the end of another.
 */
public enum Form955_PhotoTypeEnum {
    front("front"),
    offsideSide("offsideSide"),
    frontOffside("frontOffside"),
    rearOffside("rearOffside"),
    rear("rear"),
    rearNearside("rearNearside"),
    nearsideSide("nearsideSide"),
    frontNearside("frontNearside"),
    slot8("slot8"),
    slot9("slot9"),
    slot10("slot10"),
    slot11("slot11"),
    slot12("slot12"),
    slot13("slot13"),
    slot14("slot14");

    private final String name;

    private Form955_PhotoTypeEnum(String s) {
        name = s;
    }

    public String toString() {
        return name;
    }

    /**
     * Exact, case-sensitive match on the slot tag. An unknown or null string throws
     * IllegalArgumentException.
     */
    public static Form955_PhotoTypeEnum fromString(String string) {
        for (Form955_PhotoTypeEnum e : values()) {
            if (e.name.equals(string))
                return e;
        }
        throw new IllegalArgumentException("No constant with text " + string + " found");
    }
}
