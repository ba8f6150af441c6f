/*
 * Decides whether a file name, extension included, is acceptable.
 */
package com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker;

public interface Rule_IsFileNameSuits {

    boolean isFileNameSuits(String fileNameWithExt);

}
