/*
 * Creates an empty file at the directory and file name given by a FilePathParts_Var02, making any
 * missing parent directories first, and returns it paired with those parts.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.file.file;

import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.io.File;
import java.io.IOException;

public class PhotoFile_Create {


    public static Photo_File_Funcs.FileAndFilePath createNewEmptyFile(FilePathParts_Var02 filePathParts) throws IOException {

        File storageDir_Absolute = new File(filePathParts.dirPath);

        if (!storageDir_Absolute.exists()) {
            storageDir_Absolute.mkdirs();
        }

        File imageFile = new File(storageDir_Absolute, filePathParts.getFilename());
        // If a file with this name already exists, createNewFile leaves it untouched and returns
        // false, so the existing file is reused.
        imageFile.createNewFile();

        Photo_File_Funcs.FileAndFilePath fileAndFilePath = new Photo_File_Funcs.FileAndFilePath(filePathParts, imageFile);
        return fileAndFilePath;
    }


    private static void createNewEmptyFile_Va02(File storageDirAbsolute, String imageFileName) throws IOException {
        File.createTempFile(imageFileName, ".jpg",  storageDirAbsolute);
    }
}
