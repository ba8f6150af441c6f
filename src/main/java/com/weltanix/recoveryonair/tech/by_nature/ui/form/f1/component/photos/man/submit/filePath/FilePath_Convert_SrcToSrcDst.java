/*
 * Turns photo file-path parts into source/destination pairs. Each source keeps its own location,
 * and its destination is the same filename placed under the given parent directory. The
 * multiple-file variant applies the single conversion to every map entry and keeps that entry's
 * key.
 */
package com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.man.submit.filePath;

import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.util.HashMap;
import java.util.Map;

public class FilePath_Convert_SrcToSrcDst {
    public static Map<Object,FPathSrcAndDst_Var01> convTo_SrcDst_Multiple(
            String parentDir, Map<?,FilePathParts_Var02> srcFiles){
        // Keys are carried over unchanged, so a caller can match each pair back to its input
        // entry. An empty input map gives an empty result map.
        Map<Object,FPathSrcAndDst_Var01> toReturn = new HashMap<>();
        for (Map.Entry<?,FilePathParts_Var02> marked_fAndDir : srcFiles.entrySet()) {
            toReturn.put(marked_fAndDir.getKey(),convTo_SrcDst(parentDir,marked_fAndDir.getValue()));
        }
        return toReturn;
    }
    public static FPathSrcAndDst_Var01 convTo_SrcDst(
            String parentDir, FilePathParts_Var02 srcFile){
        //  src
        FileAndDir_Var01 fSrc = FileAndDir_Var01.fromVar02(srcFile);
        //  dst
        FileAndDir_Var01 fDst = new FileAndDir_Var01(parentDir,srcFile.getFilename());
        return new FPathSrcAndDst_Var01(fSrc,fDst);
    }
}
