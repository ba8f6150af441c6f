package com.weltanix.recoveryonair.app.job.takePhoto.sub.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCompressorWebpFormat {


    /**
     * Writes a ".webp" file with the same base name into the same directory and returns its parts.
     * The source file is left in place.
     */
    public FilePathParts_Var02 convertImageFileToWebpFormatAndSave(FilePathParts_Var02 imageFilePath_ToConvert) {

        // Create new Filepath Object
        FilePathParts_Var02 savedImageFilePathParts = new FilePathParts_Var02(imageFilePath_ToConvert.fileNameWithoutExt, "webp", imageFilePath_ToConvert.dirPath);

        // Create the output file
        String outputImagePath = savedImageFilePathParts.getFileFullPath();
        File file = new File(outputImagePath);

        // Convert and save as webp
        convertImageFileToWebpFormatAndSave(imageFilePath_ToConvert.getFileFullPath(), file);

        return  savedImageFilePathParts;
    }


    /**
     * The output file is created or truncated before decoding, so a failed decode leaves an empty
     * file behind. A missing target directory surfaces as a RuntimeException.
     */
    private void convertImageFileToWebpFormatAndSave(String currentPath, File outputFile) {
        // Create a new OutputStream
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("[ImageCompressWebp.convertImageFileJpgToWebpAndSave] " + e.getMessage());
        }


        // Decode the source image
        Bitmap bitmap = BitmapFactory.decodeFile(currentPath , new BitmapFactory.Options());



        // Rotate according to the EXIF orientation
        try {
            // If EXIF cannot be read, the bitmap stays as decoded and no rotation is applied.
            ExifInterface ei = new ExifInterface(currentPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the plain 90/180/270 rotations are applied. Mirrored and normal orientations
            // keep the decoded pixels.
            switch(orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = createImageRotate(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = createImageRotate(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = createImageRotate(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        compress(bitmap, fileOutputStream);
    }

    /**
     * Returns a new bitmap. For 90 and 270, width and height swap, e.g. 4000x3000 becomes
     * 3000x4000.
     */
    private Bitmap createImageRotate(Bitmap              bitmap, int angle){
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return bitmap;
    }

    private void compress(Bitmap bitmap, OutputStream outputStream) {
        try {
            // Quality 75 of 100 for lossy WEBP. A missing or undecodable source gives no bitmap.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 75, outputStream);
            }
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
