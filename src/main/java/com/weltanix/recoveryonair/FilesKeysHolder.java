/*
 * A lazily created single holder for one list of file keys and one listener. set stores the list
 * as given and at once calls the current listener with it on the caller's thread. A listener
 * registered later gets no callback for a list already set and has to call get.
 */
package com.weltanix.recoveryonair;

import java.util.List;

public class FilesKeysHolder {

    public interface OnKeysAvailableListener {
        void onKeysAvailable(List<String> keys);
    }

    private static FilesKeysHolder instance;

    public static FilesKeysHolder getInstance() {
        if (instance == null) {
            instance = new FilesKeysHolder();
        }
        return instance;
    }

    private OnKeysAvailableListener onKeysAvailableListener;

    private List<String> filesKeys;

    public void set(List<String> filesKeys) {
        this.filesKeys = filesKeys;
        if (onKeysAvailableListener != null) {
            onKeysAvailableListener.onKeysAvailable(filesKeys);
        }
    }

    public List<String> get() {
        return filesKeys;
    }

    /**
     * Replaces any earlier listener, so only one is held at a time. Passing null stops
     * notifications.
     */
    public void setOnKeysAvailableListener(OnKeysAvailableListener onKeysAvailableListener) {
        this.onKeysAvailableListener = onKeysAvailableListener;
    }
}
