/*
 * Creates, saves, resizes and soft-deletes photo files on device storage. createImageFile builds a
 * timestamped name through PhotoFile_Name and has PhotoFile_Create make the directory and an empty
 * file, returning both wrapped in FileAndFilePath. Deletion here does not remove data: it moves
 * the file into a "_del" subfolder beside it under a tagged name. The other helpers write raw
 * bytes to a path, report a zero-length file with a Toast, and write a fixed-size JPEG copy of an
 * image.
 */
package com.weltanix.recoveryonair.app.job.takePhoto.sub.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.file.PhotoFile_Create;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.file.PhotoFile_Name;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Photo_File_Funcs {


    /**
     * Subfolder of the shared public Pictures directory, resolved once when the class is first
     * loaded.
     */
    public static File ROOT_DIRECTORY = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "recovery_photo");
    /**
     * Given without a leading dot because FilePathParts_Var02 takes the extension as a separate
     * part.
     */
    public static String EXTENSION = "jpg";


    /**
     * Moves the file into "_del" under its own parent and prefixes the name, e.g. /x/img.jpg with
     * tag "a" becomes /x/_del/_del_a_img.jpg. A single mkdir is enough because the parent already
     * exists, since it holds the file.
     */
    public static void renameFile(File file, String delTag) {
        String abPath = file.getParentFile().getAbsolutePath() + "/_del";
        File delDir = new File(abPath);
        if (!delDir.exists()) {
            delDir.mkdir();
        }

        file.renameTo(new File(abPath, "_del_" + delTag + "_" + file.getName()));
    }

    public static void deleteFile_FromFileSystem(File f, String delTag) {
        // the file is not deleted, only moved into the "_del" directory
        renameFile(f, delTag);
    }

    /**
     * File.length also returns 0 for a missing file, so a missing file shows the same Toast; the
     * length is returned either way for the caller to decide.
     */
    public static long checkFileLengthNotZero(Context context, File image) {
        long fileLength = image.length();

        if (fileLength == 0) {
            Toast.makeText(context, "fileLength is 0: " + fileLength + ". " + image.getName(), Toast.LENGTH_SHORT).show();
        }
        return fileLength;
    }



    /**
     * The name becomes the base name, an underscore and a yyyyMMdd-HHmmss timestamp, with the jpg
     * extension, inside userPhotoDirectory. Two calls within the same second produce the same
     * name.
     */
    public static FileAndFilePath createImageFile(String userPhotoDirectory, String photoDefaultFilename_NoExt) throws IOException {
        // Create an image file name
        String photoFilename_WithTimestamp = PhotoFile_Name.appendTimestampToFilename(photoDefaultFilename_NoExt);

        FilePathParts_Var02 filePathParts = new FilePathParts_Var02(photoFilename_WithTimestamp, EXTENSION, userPhotoDirectory);
        FileAndFilePath fileAndFilePath = PhotoFile_Create.createNewEmptyFile(filePathParts);

        return fileAndFilePath;
    }


    /**
     * Creates or overwrites the file at filePath; any failure is printed and swallowed, so the
     * caller gets no signal.
     */
    public static void saveFileToPath(String filePath, byte[] bytesArr) {
        try {
            File file = new File(filePath);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytesArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pairs a file's path parts with its File; the preview path stays null until setFilePreview is
     * called.
     */
    public static class FileAndFilePath {

        public FilePathParts_Var02 filePathParts;
        public String filePreviewPath;
        public File file;


        public FileAndFilePath(FilePathParts_Var02 filePathParts, File file) {
            this.filePathParts = filePathParts;
            this.file = file;
        }

        public void setFilePreview(String filePreviewPath) {
            this.filePreviewPath = filePreviewPath;
        }

        /**
         * Prefers the path parts, falls back to the absolute path, and returns null when both are
         * null.
         */
        @Override
        public String toString() {
            if (filePathParts != null) {
                return filePathParts.toString();
            } else if (file != null) {
                return file.getAbsolutePath();
            }

            return null;
        }
    }


    /**
     * Always produces exactly 100x100, ignoring aspect ratio, saved as JPEG at quality 100.
     * A missing or undecodable file throws IOException.
     */
    public static void resizeImages(String old_jpg, String new_jpg) throws IOException {

        // resize image
        Bitmap bitmap = BitmapFactory.decodeFile(old_jpg);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + old_jpg);
        }
        Bitmap reSized = Bitmap.createScaledBitmap(bitmap, 100, 100, false);

        // compress image before saving
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        reSized.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        // save image
        File file = new File(new_jpg);
        file.createNewFile();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bos.toByteArray());
        }
    }
}
