package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.VcPhotosFile_File_Uri;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.previews.Vehcond_PreviewImageShower;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui_Els;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.takePhoto.spare.ImageCompressToWebpFormat_AndReplaceFile;

import java.io.File;
import java.io.IOException;

public class Vehcond_CameraTakePictureHelper {
    /**
     * onActivityResult_CameraResult ignores results that carry any other request code.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Photoslots_Ui_Els (the class as a whole)
     * <p/>
     * Used to show the preview of the currently taken photo
     * in its corresponding slot container.
     */
    private Photoslots_Ui_Els slotsUiEls;
    private Fragment fragment;
    private PhotosPerForm photosPerForm;
    private String photosLocalBaseDirPath;
    private String job_id;
    private Mf955_PersonTypeAcronym personType;

    /**
     * Holds the value that gives knowledge of which photo slot the current camera request is associated with.
     * Set by dispatchTakePictureIntent.
     */
    private Form955_PhotoTypeEnum photoType__Dynamic;

    private ImageCompressToWebpFormat_AndReplaceFile imageCompressToWebpFormat_andReplaceFile;

    /**
     * The fragment must already be attached to an activity, because its application context is
     * read here.
     */
    public Vehcond_CameraTakePictureHelper(Fragment f, PhotosPerForm photosPerForm, String photosLocalBaseDirPath, String job_id, Mf955_PersonTypeAcronym personType) {
        this.fragment = f;
        this.photosPerForm = photosPerForm;
        this.photosLocalBaseDirPath = photosLocalBaseDirPath;
        this.job_id = job_id;
        this.personType = personType;

        imageCompressToWebpFormat_andReplaceFile = new ImageCompressToWebpFormat_AndReplaceFile(
                f.getActivity().getApplicationContext(), photosPerForm);
    }

    public void setSlotsUiEls(Photoslots_Ui_Els slotsUiEls) {
        this.slotsUiEls = slotsUiEls;
    }

    /**
     * Only one capture can be pending at a time. A new call replaces the slot that the next result
     * will be applied to. A capture that did not start leaves the slot's entry as it was.
     */
    public void dispatchTakePictureIntent(Context appContext, Form955_PhotoTypeEnum photoType__Dynamic) {
        this.photoType__Dynamic = photoType__Dynamic;

        Photo_File_Funcs.FileAndFilePath fileAndFilePath = startCameraIntent(appContext, photoType__Dynamic);
        if (fileAndFilePath != null) {
            photosPerForm.photoFiles.put(photoType__Dynamic, fileAndFilePath);
        }
    }

    private Photo_File_Funcs.FileAndFilePath startCameraIntent(Context appContext, Form955_PhotoTypeEnum fpte) {
        // Without camera permission, this asks for it with request code 150 and returns null.
        // Nothing here restarts the capture once permission is granted.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(fragment.getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    150);
            return null;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(appContext.getPackageManager()) == null) {
            String err = "[MetFormActivity.dispatchTakePictureIntent] No camera activity exists?";
            // Display error message
            Toast.makeText(appContext, err, Toast.LENGTH_SHORT).show();
            return null;
        }

        // Create the File where the photo should go
        File photoFile = null;
        Photo_File_Funcs.FileAndFilePath fileAndFilePath = null;

        VcPhotosFile_File_Uri file_Uri = new VcPhotosFile_File_Uri();
        String photoFilenameWithoutExt = file_Uri.getPhotoFilenameWithoutExt(job_id, personType, fpte);
        try {
            fileAndFilePath = Photo_File_Funcs.createImageFile(photosLocalBaseDirPath, photoFilenameWithoutExt);
            // The preview name is the base name plus "_preview.jpg", so "x" becomes
            // "x_preview.jpg".
            fileAndFilePath.setFilePreview(fileAndFilePath.filePathParts.fileNameWithoutExt + "_preview.jpg");
        } catch (IOException ex) {
            // Display error message
            String err = "[Vehcond_CameraTakePictureHelper.startCameraIntent] exception todo. " + ex.getMessage();
            Toast.makeText(appContext, err, Toast.LENGTH_SHORT).show();
            return null;
        }
        // Continue only if the File was successfully created
        photoFile = fileAndFilePath.file;
        if (photoFile == null) {
            return null;
        }

        Uri photoURI = getUri(appContext, photoFile);

        // With EXTRA_OUTPUT the camera app writes the full image into photoFile. That is why the
        // result handler reads the file and never the returned intent data.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Starting from the fragment delivers the result to the fragment's onActivityResult, which
        // has to forward it to onActivityResult_CameraResult.
        fragment.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);

        return fileAndFilePath;
    }

    /**
     * Shows the preview of the taken photo in its slot, or deletes the photo file
     * when the capture was cancelled.
     */
    public void onActivityResult_CameraResult(int requestCode, int resultCode, Intent data) {
        // With no capture pending here (the screen was rebuilt while the camera was open), the
        // result is left as it is: the camera's file stays in the photo folder.
        if (requestCode == REQUEST_TAKE_PHOTO && photoType__Dynamic != null) {

            Photo_File_Funcs.FileAndFilePath fileAndPath = photosPerForm.photoFiles.get(photoType__Dynamic);
            if (resultCode == Activity.RESULT_OK) { // Picture was taken.

                // Update the image taken to its corresponding UI container.
                {
                    // Slot containers are tagged with the photo type's toString. If no container
                    // matches, no preview is shown, but the file is kept.
                    View fpteContainer = slotsUiEls.findByTag(photoType__Dynamic.toString());
                    if (fpteContainer != null) {
                        Vehcond_PreviewImageShower previewImageShower = new Vehcond_PreviewImageShower();
                        previewImageShower.show(fileAndPath.file.getAbsolutePath(),
                                fpteContainer, fragment.getActivity());
                    }
                }
            } else { // Picture is discarded.
                // Any result other than OK, including a cancel, removes the file. The photoFiles
                // entry stays, and Vehcond_DataGatherHelper skips it because the file no longer
                // exists.
                fileAndPath.file.delete();
            }
        }
    }

    /**
     * Content uri through the FileProvider on API 24 and above, plain file uri below.
     */
    private Uri getUri(Context context, File f) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.weltanix.recoveryonair.provider", f);
        } else {
            return Uri.fromFile(f);
        }
    }

}
