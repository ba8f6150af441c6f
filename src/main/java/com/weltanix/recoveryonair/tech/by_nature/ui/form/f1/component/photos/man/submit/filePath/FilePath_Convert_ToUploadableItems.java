/*
 * Builds a list of photo upload items from a map of marked files. Each entry becomes one item,
 * tagged with the string form of its key and pointing at the file's full path.
 */
package com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.man.submit.filePath;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.uploadableItem.UploadableItemStruct;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.uploadableItem.UploadableItemType;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilePath_Convert_ToUploadableItems {
    public static List<UploadableItemStruct> convTo_UploadableItems(
            Map<?, FileAndDir_Var01> files_src){
        // List order follows the map's iteration order, and an empty map gives an empty list.
        ArrayList<UploadableItemStruct> toReturn = new ArrayList<>();
        for (Map.Entry<?, FileAndDir_Var01> marked_fAndDir : files_src.entrySet()) {
            FileAndDir_Var01 uploadable_f = marked_fAndDir.getValue();
            UploadableItemStruct add = convTo_UploadableItem(marked_fAndDir.getKey(),uploadable_f);
            toReturn.add(add);
        }
        return toReturn;
    }

    private static UploadableItemStruct convTo_UploadableItem(
            Object mark, FileAndDir_Var01 srcFile){
        UploadableItemStruct toReturn = new UploadableItemStruct(
                UploadableItemType.photo, mark.toString());
        toReturn.uri = srcFile.getFileFullPath();

        return toReturn;
    }

}
