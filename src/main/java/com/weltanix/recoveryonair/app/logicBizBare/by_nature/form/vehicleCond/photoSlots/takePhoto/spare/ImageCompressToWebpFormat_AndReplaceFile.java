/*
 * Swaps a captured photo for a WebP-compressed copy: the image is compressed into a new file, the
 * original file is deleted, and a new FileAndFilePath for the compressed file replaces that photo
 * type's entry in the shared PhotosPerForm map. The size of the new file is then logged in
 * kilobytes. The caller must use the returned record, because the one passed in is not changed.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.takePhoto.spare;

import android.content.Context;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.image.ImageCompressorWebpFormat;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.io.File;

public class ImageCompressToWebpFormat_AndReplaceFile {

    private Context applicationContext;
    private PhotosPerForm photosPerForm;

    public ImageCompressToWebpFormat_AndReplaceFile(
            Context applicationContext,
            PhotosPerForm photosPerForm
    ) {
        this.applicationContext = applicationContext;
        this.photosPerForm = photosPerForm;
    }


    /**
     * Compression has to run before the delete, since it reads the original file; the form map and
     * the returned record then point only at the path the compressor returned.
     */
    public Photo_File_Funcs.FileAndFilePath compressToWebpFormat_AndReplaceFile(
            Photo_File_Funcs.FileAndFilePath fileAndFilePath,
            Form955_PhotoTypeEnum photoTypeEnum
    ) {
        ImageCompressorWebpFormat imageCompressorWebp = new ImageCompressorWebpFormat();

        ///
        /// Compress into new file, return path of new file
        ///
        FilePathParts_Var02 filePathParts_new = imageCompressorWebp.convertImageFileToWebpFormatAndSave(
                fileAndFilePath.filePathParts
        );


        /// Remove original file
        ///
        Photo_File_Funcs.deleteFile_FromFileSystem(fileAndFilePath.file, "compressed");


        /// Replace saved file path with new one
        ///
        fileAndFilePath = new Photo_File_Funcs.FileAndFilePath(
                filePathParts_new,
                new File(filePathParts_new.getFileFullPath())
        );


        ///
        /// Overwrite photosPerForm.photoFiles (with compressed photo)
        ///
        photosPerForm.photoFiles.remove(photoTypeEnum);
        // Any record already stored for this photo type is dropped, so the form keeps only the
        // compressed file.
        photosPerForm.photoFiles.put(photoTypeEnum, fileAndFilePath);


        /// Log
        ///
        File photoFile = fileAndFilePath.file;
        long photoFile_sz = Photo_File_Funcs.checkFileLengthNotZero(
                applicationContext,
                photoFile
        );
        // Whole kilobytes, truncated by long division before the cast: 153,600 bytes gives 150 KB,
        // and a file under 1,024 bytes logs as 0 KB.
        int photoFile_sz_kb = ((int) (photoFile_sz / 1024L));
        String msg = "[TakePhotos] webp photo size (compressed): " + photoFile_sz_kb + "KB";
        LogActivityContents.inst().append(msg);


        return fileAndFilePath;
    }

}
