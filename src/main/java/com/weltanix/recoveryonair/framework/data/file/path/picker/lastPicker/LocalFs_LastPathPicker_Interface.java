/*
 * Chooses one path out of an unordered list of path strings.
 */
package com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker;

import java.util.List;

public interface LocalFs_LastPathPicker_Interface {

    String pick(List<String> pathList_unorded);

}
