/*
 * Lists the two kinds of uploadable item; each carries a lowercase text name that toString returns
 * and that equalsName compares, case-sensitively, with a given string.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.type.uploadableItem;

public enum UploadableItemType {

    photo("photo"),
    sig("sig");

    private final String name;

    private UploadableItemType(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName)
    {
        return this.name.equals(otherName);
    }

    public String toString()
    {
        return this.name;
    }
}
