/*
 * Holds one item to upload: its kind from UploadableItemType, a free-text subtype, and a uri that
 * the constructor leaves null so it can be filled in later.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.type.uploadableItem;

public class UploadableItemStruct {

    public UploadableItemType itemType;
    public String itemSubtype;
    public String uri;

    public UploadableItemStruct(UploadableItemType itemType, String itemSubtype) {
        this.itemType = itemType;
        this.itemSubtype = itemSubtype;
    }

}
