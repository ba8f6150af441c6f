package com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.uploadingProgress.canBeNull;

import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.uploadingProgress.FilenamesBeingUploaded;

/**
 * Null-tolerant wrapper: with no list, contains returns false and remove does nothing.
 */
public class FilenamesBeingUploaded_CanBeNull {
    private boolean allowCreationOnAdd = true;
    private FilenamesBeingUploaded theList = null;

    public void setAllowCreationOnAdd(boolean allowCreationOnAdd) {
        this.allowCreationOnAdd = allowCreationOnAdd;
    }

    public void setList(FilenamesBeingUploaded theList) {
        this.theList = theList;
    }

    public void add(String object) {
        if (theList == null) {
            // With no list and creation disallowed, the name is dropped, so a later contains still
            // returns false.
            if (allowCreationOnAdd) {
                theList = new FilenamesBeingUploaded();
            } else {
                return;
            }
        }
        theList.add(object);
    }

    public void remove(String object) {
        if (theList == null) {
            return;
        }
        // Only the first matching entry is removed if a name was added twice.
        theList.remove(object);
    }

    public boolean contains(String object) {
        if (theList == null) {
            return false;
        }
        return theList.contains(object);
    }
}
