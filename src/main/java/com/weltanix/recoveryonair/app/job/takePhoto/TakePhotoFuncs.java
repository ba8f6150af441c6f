package com.weltanix.recoveryonair.app.job.takePhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.typicalPath.AppTypicalPath;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.job.filePath.generate.JobFilePathGenerate;

import java.io.File;
import java.io.IOException;

public class TakePhotoFuncs {

    /**
     * Both codes are 1. TakePhotosActivity checks results against its own constant, also 1, so the
     * values must stay equal.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_TAKE_PHOTO = 1;


    // ------------------------------------------------------------------------------
    // [1] Start camera intents

    public Photo_File_Funcs.FileAndFilePath startCameraIntent(Activity activity, String job_id, String receivedTime) {
        // 1] Create the Intent for opening Camera
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 2] open camera with pictures
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            // Returns null when no camera app can take the intent. The caller stores that null in
            // the slot.
            Toast.makeText(activity.getApplicationContext(),
                    "[TakePicturesActivity.dispatchTakePictureIntent] No camera activity exists?",
                    Toast.LENGTH_SHORT).show();
            return null;
        }

        Photo_File_Funcs.FileAndFilePath fileAndFilePath = null;

        try {
            // The file is created before the camera starts so that EXTRA_OUTPUT can point at it.
            fileAndFilePath = Photo_File_Funcs.createImageFile(
                    FilePathHelper.getBaseDir(job_id, receivedTime),
                    job_id);

        } catch (IOException ex) {
            // Error occurred while creating the File
            Toast.makeText(activity.getApplicationContext(),
                    "[TakePicturesActivity.startCameraIntent] exception todo. " + ex.getMessage(),
                    Toast.LENGTH_SHORT).show();

            return null;
        }

        // Continue only if the File was successfully created
        File imageFile = fileAndFilePath.file;
        if (imageFile != null) {
            // A content uri: a file:// uri in EXTRA_OUTPUT throws FileUriExposedException for apps
            // that target API 24 and later.
            Uri photoUri = FileProvider.getUriForFile(activity, "com.weltanix.recoveryonair.provider", imageFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The result comes back to the activity's onActivityResult with request code 1.
            activity.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        } else
            return null;

        return fileAndFilePath;
    }


    // ------------------------------------------------------------------------------
    // [2] Set Pic

    public void setPic(ImageView imageView, String picture_filePath) {

        // 1] Get dimension to set in the
        int targetW = imageView.getWidth();
        int targetH = imageView.getHeight();

        // Before layout the view measures 0, so a 160x120 target is used instead.
        if (targetW == 0) {
            targetW = 160;
            targetH = 120;
        }


        // 2] Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // This first pass reads only the image size and allocates no pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture_filePath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;


        // 3] Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);


        // 4] Decode the image file into a Bitmap sized to filled the view
        bmOptions.inJustDecodeBounds = false;
        // Example: a 4000x3000 photo in a 1000x600 view gives min(4, 5) = 4 and decodes at
        // 1000x750. A photo smaller than the view gives 0, which the decoder treats as 1. Other
        // values are rounded down to a power of two.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(picture_filePath, bmOptions);
        imageView.setImageBitmap(bitmap);
    }

    static class FilePathHelper {
        public static String getBaseDir(String job_id, String Receieved_Time) {
            // Photo root, then "/", then the year-month directory for the job. Uploads use the
            // same relative directory.
            return AppTypicalPath.rootDirForPhotos() + "/" + JobFilePathGenerate.genDirPath_YearMonth_ForJobId(Receieved_Time, job_id);
        }
    }

}
