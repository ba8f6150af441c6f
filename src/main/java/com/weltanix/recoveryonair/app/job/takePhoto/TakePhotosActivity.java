/*
 * Lets the user fill five photo slots for one job, view each photo large, compress camera output
 * to WebP, and upload the set to S3 while a server request records each photo. Slot state lives in
 * a PhotosPerJob fetched from the global photos singleton by job id, so files, sizes and upload
 * progress outlast this activity. A slot tap either opens the stored photo or starts the camera,
 * and onActivityResult then finishes that slot using the saved activeElementIndex. Upload progress
 * reaches the views through UploadProgressUiUpdater, which is bound in onResume and unbound in
 * onPause, and completions come back through onTransferCompleted.
 */
package com.weltanix.recoveryonair.app.job.takePhoto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.weltanix.recoveryonair.LivejobsDetailActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.image.ImageCompressorWebpFormat;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadProgressUiUpdater;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadToS3;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.ui.UiImagePlusButton;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.ui.UiImagePlusButtonCreator;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.job.filePath.generate.JobFilePathGenerate;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.sys.debug.log.LogMain.LogMain;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.io.File;
import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;


public class TakePhotosActivity extends CommonActivity implements UploadProgressUiUpdater.TransferCompletedCallback {
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * onActivityResult compares against this constant. It matches only because it,
     * REQUEST_TAKE_PHOTO and the request code TakePhotoFuncs passes to startActivityForResult are
     * all 1.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Read from the "job_record" parcelable extra. onCreate uses its job_id right away, so the
     * launching intent must carry it.
     */
    private JobFull job_record;

    /**
     * Starts as the intent extra but is replaced, together with mechanic_ref, whenever the global
     * auth state holds a non-empty token.
     */
    private String authToken;
    private static final String TAG_AUTHTOKEN = "authToken";

    private String mechanic_ref;
    private static final String TAG_DRIVEID = "driveId";



    /**
     * The five slot views in slot order. A position here, a view id and a photoFiles key all name
     * the same slot.
     */
    private ArrayList<UiImagePlusButton> elements = new ArrayList<UiImagePlusButton>();

    // PER JOB DATA
    PhotosPerJob photosPerJob;

    /**
     * -1 until a slot is tapped. It is set before the camera starts and read when the result
     * returns; kept in the saved state, for a screen rebuilt while the camera is open.
     */
    private int activeElementIndex = -1;


    private TakePhotoFuncs takePhotoFuncs = new TakePhotoFuncs();

    private Button btn_sendphotos;

    private FlowLayout photo_thumbs_container;

    /**
     * Built after the slot loop has filled elements, with this activity as its completion
     * callback.
     */
    private UploadProgressUiUpdater uploadProgressUiUpdater;

    private Button btn_photoupload_cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephotos);
        if (savedInstanceState != null) {
            // A rebuilt activity recovers the slot the camera was opened for. Without this,
            // onActivityResult would index elements with -1.
            activeElementIndex = savedInstanceState.getInt("activeElementIndex", -1);
        }

        Bundle data = getIntent().getExtras();
        if (data != null) {
            authToken = data.getString(TAG_AUTHTOKEN);
            mechanic_ref = data.getString(TAG_DRIVEID);
            job_record = data.getParcelable("job_record");
        }

        // Prefer auth from the global app state
        if (!GlobalInfo.appState.authAndProfile.authToken.isEmpty()) {
            // The global token wins over the intent extras. mechanic_ref switches with it so the
            // pair always comes from one source.
            authToken = GlobalInfo.appState.authAndProfile.authToken;
            mechanic_ref = GlobalInfo.appState.authAndProfile.mechanic_ref;
        }



        // ------------------------------------------------------------------------------
        // put in final for inner class
        final String authTokenFinal = authToken;
        // These are captured after the global override, so the back button forwards whichever
        // credentials won.
        final String mechanicRefFinal = mechanic_ref;


        // ------------------------------------------------------------------------------
        // PER JOB DATA

        photosPerJob= GlobalInfo.byDisplay.photosSingleton.photosPerJob.get(job_record.job_id);
        // The first visit for a job creates and registers its PhotosPerJob. Later visits,
        // including a recreated activity, reuse the stored one with its photos and upload state.
        if (photosPerJob == null) {
            photosPerJob = new PhotosPerJob();
            GlobalInfo.byDisplay.photosSingleton.photosPerJob.put(job_record.job_id, photosPerJob);

        }


        // ------------------------------------------------------------------------------
        // [1] back button

        ImageButton btn_picturesBack = (ImageButton) findViewById(R.id.takephotos_back);
        btn_picturesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by starting the job detail screen with the same token, mechanic ref
                // and job record, sliding in from the left. This activity is not finished here.
                Intent takePictureBackJobDetail = new Intent(TakePhotosActivity.this, LivejobsDetailActivity.class);
                takePictureBackJobDetail.putExtra(TAG_AUTHTOKEN, authTokenFinal);
                takePictureBackJobDetail.putExtra(TAG_DRIVEID, mechanicRefFinal);
                takePictureBackJobDetail.putExtra("job_record", job_record);
                startActivity(takePictureBackJobDetail);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });


        // ------------------------------------------------------------------------------
        // [2] button to open camera and take pictures

        photo_thumbs_container = (FlowLayout) findViewById(R.id.picture_thumbs_container);


        // ------------------------------------------------------------------------------
        // 2.2] Create photos thumbs

        for (int i = 0; i < 5; i++) {

            // A new slot view is built on each of the five passes, and the loop index i is its
            // slot number.
            UiImagePlusButton imagePlusButton = new UiImagePlusButtonCreator().createImagePlusButton(this);

            // The click handlers below read getId() from the clear button and the image view as
            // the slot index, so those ids must equal i, the slot's position in elements.
            imagePlusButton.my_setIds(i);
            ImageView imageView = imagePlusButton.getImageView();


            // --------------------------------------------
            // photo remove action
            imagePlusButton.getClearButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // [1] Hide clear button
                    Button btn_ = (Button) v;
                    // The button's id is its slot index for both elements and photoFiles.
                    int id = btn_.getId();
                    btn_.setVisibility(View.GONE);

                    // [2] Change image into the icon
                    UiImagePlusButton element = elements.get(id);
                    element.getImageView().setImageResource(0);
                    element.getImageView().setImageResource(R.drawable.abc_btn_check_material);


                    // [3] get file and it path
                    Photo_File_Funcs.FileAndFilePath fileAndFilePath_target = photosPerJob.photoFiles.get(id);
                    // The file reference is taken before the map entry is removed, so the photo
                    // can still be deleted from disk. Removing the entry makes the slot empty
                    // again, so the next tap opens the camera.
                    File file_target = fileAndFilePath_target.file;

                    // [4] reset data
                    photosPerJob.photoFiles.remove(id);

                    // [5] Delete from file system
                    Photo_File_Funcs.deleteFile_FromFileSystem(file_target, "clear");
                }
            });

            // Appended in loop order, so elements.get(i) is always slot i.
            elements.add(imagePlusButton);


            // --------------------------------------------
            // Photo add action
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView clickedImageView = (ImageView) v;

                    // 1] get index of the active element clicked
                    int id = clickedImageView.getId();
                    // Recorded before the camera starts so onActivityResult knows which slot to
                    // fill. A tap that only opens the large view sets it too.
                    activeElementIndex = id;

                    // A slot counts as filled only when its map entry is non-null. A null stored
                    // after a failed camera start therefore still counts as empty.
                    if (photosPerJob.photoFiles.get(id) != null) {
                        // big image opens
                        showBigImage(id);

                    } else {
                        // [2] Open camera intent
                        dispatchTakePictureIntent(id);

                    }

                }

            });

            photo_thumbs_container.addView(imagePlusButton.getView());
        }


        // ------------------------------------------------------------------------------
        // [3] send photos
        btn_sendphotos = (Button) findViewById(R.id.btn_sendphotos);
        btn_sendphotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button btn_ = (Button) v;
                uploadPhotos();
            }
        });


        // ---------------
        // Keep the send button disabled if photos were already sent
        if (photosPerJob.uploadProgressPerJob.sendPhotosClicked) {
            // sendPhotosClicked lives in the per-job state, so a recreated screen keeps Send
            // disabled once an upload has started. Only the Cancel handler re-enables it.
            btn_sendphotos.setEnabled(false);
            btn_sendphotos.setBackgroundColor(Color.LTGRAY);
        }


        // ------------------------------------------------------------------------------
        // 3] UI updater for upload progress

        uploadProgressUiUpdater = new UploadProgressUiUpdater(this, elements, photosPerJob.uploadProgressPerJob, this);


        // ------------------------------------------------------------------------------
        // [4] Cancel photo upload
        btn_photoupload_cancel = (Button) findViewById(R.id.btn_photoupload_cancel);
        btn_photoupload_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button btn_ = (Button) v;
                // Cancel hides itself and makes Send usable again in its purple colour.
                btn_.setVisibility(View.GONE);


                btn_sendphotos.setBackgroundColor(Color.parseColor("#8978f1"));
                btn_sendphotos.setEnabled(true);

                // 1] cancel them in observers
                UploadToS3 uploadToS3 = new UploadToS3();
                // Cancellation reads uploadObservers, so it must run before the tracking is reset
                // below. Unbinding stops further progress updates from reaching the slot views.
                uploadToS3.cancelUpload(TakePhotosActivity.this.getApplicationContext(), photosPerJob.uploadProgressPerJob.uploadObservers);

                // 2] unbind from updating UI
                uploadProgressUiUpdater.unbindFromTransferObservers();

                // 3] reset tracking
                photosPerJob.uploadProgressPerJob.resetUploadTracking();
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read at the top of onCreate.
        outState.putInt("activeElementIndex", activeElementIndex);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the slot views to the transfers kept in the per-job state after the screen
        // was paused or rebuilt.
        uploadProgressUiUpdater.bindToTransferObservers();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Detaches so progress callbacks stop touching this activity's views while it is not in
        // the foreground.
        uploadProgressUiUpdater.unbindFromTransferObservers();

    }


    private void uploadPhotos() {

        // ---------------
        // 1] Check photos taken
        int count_photos = 0;
        // Counts filled slots from slot 0 and stops at the first empty one, so only a leading run
        // counts. Slots 0, 1 and 3 filled give 2, and slots 0 and 2 give 1.
        for (int i = 0; i < 5; i++) {
            Photo_File_Funcs.FileAndFilePath fileAndFilePath = photosPerJob.photoFiles.get(i);
            if (fileAndFilePath != null)
                count_photos += 1;
            else
                break;
        }

        // ---------------
        // 2] If all not uploaded, ask
        if (count_photos < 2) {
            // With fewer than two leading photos the user is asked first. Send anyway goes on with
            // whatever slots are filled, and Cancel only closes the dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Not all photos are taken");
            alertDialog.setMessage("Typically you should take 5 photos");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Send anyway",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            uploadPhotosLow();
                        }
                    });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
            alertDialog.show();
        }

        //---------------
        // 3] Ok, then upload
        else
            uploadPhotosLow();

    }

    /**
     * Marks the job as sent, locks Send and shows Cancel. Then, for every filled slot, it notifies
     * the server, starts an S3 upload, and stores and binds that upload's observer.
     */
    private void uploadPhotosLow() {
        // ---------------
        // 1] Turn uploading on
        photosPerJob.uploadProgressPerJob.sendPhotosClicked = true;
        btn_photoupload_cancel.setVisibility(View.VISIBLE);
        btn_sendphotos.setEnabled(false);
        btn_sendphotos.setBackgroundColor(Color.LTGRAY);

        // ---------------
        // 2] Upload
        UploadToS3 uploadToS3 = new UploadToS3();

        // Uses the same year-month and job-id path generator as the local photo folder, here
        // placed under the S3 destination dir.
        String dir_target = JobFilePathGenerate.genDirPath_YearMonth_ForJobId(job_record.Receieved_Time, job_record.job_id);

        String dir_target_full_path = UploadToS3.destDir + "/" + dir_target;

        int count_photos = 5;
        // Unlike the count in uploadPhotos, this pass skips empty slots and carries on, so with
        // slots 0 and 3 filled both are uploaded.
        for (int i = 0; i < count_photos; i++) {
            Photo_File_Funcs.FileAndFilePath fileAndFilePath_target = photosPerJob.photoFiles.get(i);
            if (fileAndFilePath_target != null) {


                // [1] set for textview to uploading

                UiImagePlusButton imagePlusButton_ = elements.get(i);
                imagePlusButton_.getTextView().setVisibility(View.VISIBLE);

                // Hiding the clear button keeps the photo from being removed from its slot while
                // it uploads.
                imagePlusButton_.getClearButton().setVisibility(View.GONE);



                // [1.1] Tell photo is uploaded url
                UrlHelper urlHelper = new UrlHelper();
                urlHelper.setUrl("job/photo/tellPhotoIsUploaded.php");
                urlHelper.addArg("authToken", authToken);
                urlHelper.addArg("mechanic_ref", mechanic_ref);
                urlHelper.addArg("job_id", job_record.job_id);
                urlHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());
                // Slot positions go to the server 1-based, so slot 0 is sent as pos 1.
                urlHelper.addArg("pos", (i + 1) + "");
                urlHelper.addArg("file_name", fileAndFilePath_target.filePathParts.getFilename());
                urlHelper.addArg("dir__debug", dir_target);

                // The photo record is queued before the S3 upload starts. Nothing here ties it to
                // the upload's outcome.
                AddRequestToQueueAndExecute.
                        addRequestToQueueAndExecute_Job(this, urlHelper, "Send Photo Info", null);


                // [2] make file
                File fileToBeUploaded = new File(fileAndFilePath_target.filePathParts.getFileFullPath());


                // [3] update ui with uploading

                TransferObserver transfer = uploadToS3.uploadToS3(
                        getApplicationContext(), fileToBeUploaded,
                        fileAndFilePath_target.filePathParts.getFilename(), dir_target_full_path);


                // Keyed by slot, so onTransferCompleted can use its elementIndex as a slot index into
                // photoFiles.
                photosPerJob.uploadProgressPerJob.putObserver(i, transfer);
                // Binding at once shows progress without waiting for the next onResume.
                this.uploadProgressUiUpdater.bindToTransferObserver(transfer);

            }
        }
    }


    // ------------------------------------------------------------------------------
    // Start camera intents

    private void dispatchTakePictureIntent(int activeElementIndex) {
        // startCameraIntent returns null when no camera app resolves or the image file cannot be
        // created, and that null is stored, leaving the slot empty. On success the entry already
        // names the camera's output file, which onActivityResult reads back.
        Photo_File_Funcs.FileAndFilePath fileAndFilePath = takePhotoFuncs.startCameraIntent(this,
                job_record.job_id, job_record.Receieved_Time);
        photosPerJob.photoFiles.put(activeElementIndex, fileAndFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK for request code 1 falls to the final else, which empties the
        // slot again.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // The index here is the one recorded at tap time, or restored from the saved state if
            // the activity was rebuilt.
            UiImagePlusButton element = elements.get(activeElementIndex);
            element.getClearButton().setVisibility(View.VISIBLE);
            ImageView imageView = element.getImageView();

            // Null data, or data without a thumbnail, means the camera wrote to the EXTRA_OUTPUT
            // file prepared for this slot.
            if (data == null || data.getExtras() == null || data.getExtras().get("data") == null) {

                // =====> Photo was written to the output file
                Photo_File_Funcs.FileAndFilePath fileAndFilePath = photosPerJob.photoFiles.get(activeElementIndex);

                // ================
                // 1] print original file size
                File originalImageFile = new File(fileAndFilePath.filePathParts.getFileFullPath());
                // Size in KB uses integer division, so 2,500,000 bytes logs as 2441KB.
                long file_size_original = Photo_File_Funcs.checkFileLengthNotZero(this.getApplicationContext(), originalImageFile);
                LogActivityContents.inst().append("[TakePhotos] jpeg photo size: " + ((int) (file_size_original / 1024)) + "KB");

                // ================
                // 2] save to webp file
                ImageCompressorWebpFormat imageCompressorWepb = new ImageCompressorWebpFormat();

                // The WebP copy is written from the JPEG's path parts. The JPEG is deleted right
                // after, so from then on the slot refers only to the compressed file.
                FilePathParts_Var02 compressedPhoto = imageCompressorWepb.convertImageFileToWebpFormatAndSave(
                        fileAndFilePath.filePathParts);

                // ================
                // 3] delete file
                Photo_File_Funcs.deleteFile_FromFileSystem(fileAndFilePath.file, "compressed");


                // ================
                // 2] set reference to new file
                Photo_File_Funcs.FileAndFilePath fileAndFilePath2 = new Photo_File_Funcs.FileAndFilePath(compressedPhoto, new File(compressedPhoto.getFileFullPath()));
                photosPerJob.photoFiles.remove(activeElementIndex);
                // After replacement, the preview, the large view and the upload all use the WebP
                // file.
                photosPerJob.photoFiles.put(activeElementIndex, fileAndFilePath2);

                // =====> Print photo size again
                File compressedFile = new File(fileAndFilePath2.filePathParts.getFileFullPath());
                long file_size_new = Photo_File_Funcs.checkFileLengthNotZero(this.getApplicationContext(), compressedFile);
                LogActivityContents.inst().append("[TakePhotos] webp photo size (compressed): " + ((int) (file_size_new / 1024)) + "KB");
                // photoSizes holds the compressed size under the same slot key as photoFiles.
                photosPerJob.photoSizes.put(activeElementIndex, file_size_new);


                // ================
                // 3] set into imageview
                Uri photoURI_uri = null;
                // A failure building the URI or showing it is only logged. The slot stays filled
                // even if no preview appears.
                try {
                    photoURI_uri = Uri.fromFile(compressedFile);
                } catch (Exception ex) {
                    LogMain.inst().debug("[TakePicturesActivity] ex 1: " + ex.getMessage());
                }

                try {
                    imageView.setImageURI(photoURI_uri);
                } catch (RuntimeException ex) {
                    LogMain.inst().debug("[TakePicturesActivity] ex [02.01]: " + ex.getMessage());
                } catch (Exception ex) {
                    LogMain.inst().debug("[TakePicturesActivity] ex [02.02]: " + ex.getMessage());
                }

            } else {
                // =====> Photo returned as a bitmap in the intent extras
                Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                // This branch only shows the returned thumbnail. The slot's file entry is left as
                // it was, with no WebP conversion and no size recorded.
                imageView.setImageBitmap(imageBitmap);

                String msg_bitMap = "width: " + imageBitmap.getWidth() + ", height" + imageBitmap.getHeight();
                String msg_imageView = "width: " + imageView.getWidth() + ", height" + imageView.getHeight();
                LogMain.inst().debug("[TakePicturesActivity] bitmapDimensions: " + msg_bitMap);
                LogMain.inst().debug("[TakePicturesActivity] imageViewDimensions: " + msg_imageView);
            }

        } else {
            // if user cancels operation, remove photo variable
            photosPerJob.photoFiles.remove(activeElementIndex);
        }
    }


    private void showBigImage(int activeElementIndex) {

        Intent showpicIntent = new Intent(this, ShowPhotoActivity.class);
        // The slot must be filled here, which the tap handler checks before calling this. "f_p" is
        // the key ShowPhotoActivity reads.
        showpicIntent.putExtra("f_p", photosPerJob.photoFiles.get(activeElementIndex).filePathParts.getFileFullPath());
        startActivity(showpicIntent);
    }


    // ------------------------------------------------------------------------------
    // [2] after presenting progress bar on completed

    @Override
    public void onTransferCompleted(int elementIndex, int transferId) {

        // [4] if transfer completed, then increase number of uploaded files
        photosPerJob.uploadProgressPerJob.numberPhotosUploaded = photosPerJob.uploadProgressPerJob.numberPhotosUploaded + 1;
        // Counts completions across all slots; "[Done]" once every photo sent is up.
        if (photosPerJob.uploadProgressPerJob.numberPhotosUploaded >= photosPerJob.uploadProgressPerJob.uploadObservers.size()) {

            // Three slots sent means three observers, so the third completion shows Done and hides
            // Cancel.
            btn_sendphotos.setText("Send Photos [Done]");
            btn_photoupload_cancel.setVisibility(View.GONE);


        }

        // elementIndex is the slot index, so this deletes the local file of the photo just
        // uploaded.
        File file = photosPerJob.photoFiles.get(elementIndex).file;
        Photo_File_Funcs.deleteFile_FromFileSystem(file, "completed");
    }

}
