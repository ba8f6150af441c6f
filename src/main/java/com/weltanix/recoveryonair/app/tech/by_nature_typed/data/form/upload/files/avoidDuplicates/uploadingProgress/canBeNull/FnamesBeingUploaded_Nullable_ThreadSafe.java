package com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.uploadingProgress.canBeNull;

import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.uploadingProgress.FilenamesBeingUploaded;

/**
 * Add, remove and contains each lock one private mutex; setList and setAllowCreationOnAdd do not,
 * so set them before sharing.
 */
public class FnamesBeingUploaded_Nullable_ThreadSafe {
    final private Object mutex = new Object();

    /**
     * Starts with no list but with creation allowed, so the first add creates it.
     */
    private FilenamesBeingUploaded_CanBeNull theList = new FilenamesBeingUploaded_CanBeNull();

    public void setAllowCreationOnAdd(boolean allowCreationOnAdd) {
        theList.setAllowCreationOnAdd(allowCreationOnAdd);
    }

    public void setList(FilenamesBeingUploaded theList) {
        this.theList.setList(theList);
    }

    public void add(String object) {
        synchronized (mutex) {
            theList.add(object);
        }
    }

    public void remove(String object) {
        synchronized (mutex) {
            theList.remove(object);
        }
    }

    public boolean contains(String object) {
        synchronized (mutex) {
            return theList.contains(object);
        }
    }
}
