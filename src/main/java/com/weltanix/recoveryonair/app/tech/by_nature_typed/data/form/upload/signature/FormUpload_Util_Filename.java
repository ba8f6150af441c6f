package com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.signature;

import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;

import java.io.File;

public class FormUpload_Util_Filename  {



    /**
     * Example: "/sdcard/p/a.jpg" with "forms" gives source "/sdcard/p" + "a.jpg" and dest "forms"
     * + "a.jpg".
     */
    static public FPathSrcAndDst_Var01 convert_LocalDisk_FilePath_SourceToDest(String filePathFull_Source, String remoteDirPath) {
        File theFileSource = new File(filePathFull_Source);

        FileAndDir_Var01 filePathSrc = new FileAndDir_Var01();
        FileAndDir_Var01 filePathDst = new FileAndDir_Var01(remoteDirPath,theFileSource.getName());

        // The path must contain a separator; otherwise lastIndexOf returns -1 and substring
        // throws.
        filePathSrc.dirPath  = filePathFull_Source.substring(0,filePathFull_Source.lastIndexOf(File.separator) );
        filePathSrc.fileName = theFileSource.getName();

        return new FPathSrcAndDst_Var01(filePathSrc, filePathDst);
    }
}
