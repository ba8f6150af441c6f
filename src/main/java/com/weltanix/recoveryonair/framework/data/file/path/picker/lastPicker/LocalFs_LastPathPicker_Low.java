/*
 * Returns the greatest path, by String ordering, among those whose file name passes the rule.
 * Returns null for an empty list or when no name passes.
 */
package com.weltanix.recoveryonair.framework.data.file.path.picker.lastPicker;

import java.io.File;
import java.util.List;

public class LocalFs_LastPathPicker_Low {

    public static String pickByRule(
            Rule_IsFileNameSuits isSuitableRule,
            List<String> pathList_unorded
    ){
        String lastPath = null;

        for(String pathCurr:pathList_unorded){
            File file = new File(pathCurr);
            // Only the last path segment is tested, but the comparison below uses the whole path.
            String fileName = file.getName();

            boolean isFileSuitable = isSuitableRule.isFileNameSuits(fileName);
            if(! isFileSuitable){
                continue;
            }

            // compareTo compares character codes, so "b/10.log" sorts before "b/9.log". An equal
            // duplicate keeps the earlier choice.
            if(lastPath != null
                &&
                pathCurr.compareTo(lastPath)<=0
            ) {
                // если строка меньше или равна последней выбранной - пропускаем её
                continue;
            }

            lastPath = pathCurr;
        }

        return lastPath;
    }

}
