/*
 * Lists the S3 objects under the form prefix on a background thread and keeps the keys that have a
 * path segment equal to the job id. Back on the UI thread, each slot's tag is parsed into a photo
 * type, and LastPathPicker_WithPhotoType chooses one key for it. That key is stored in imageKeys
 * under its local destination path. A file not yet in imagesDir is downloaded, and only after the
 * download completes is its preview shown and its name appended to filesNames. A file that is
 * already present gets neither step here. imageKeys and filesNames belong to the caller and are
 * changed in place.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper3;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.weltanix.recoveryonair.BaseTransferListener;
import com.weltanix.recoveryonair.FilesKeysHolder;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.imageUpload.UploadToS3;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker.LastPathPicker_WithPhotoType;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.previews.Vehcond_PreviewImageShower;
import com.weltanix.recoveryonair.helper.web.AmazonFilesDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ImagesKeysGettingTask extends AsyncTask<Void, Void, List<String>> {
    private String jobId;
    private Map<String, String> imageKeys;
    private List<String> filesNames;
    private Context context;
    private List<View> slots;
    private LastPathPicker_WithPhotoType lastPathPicker_WithPhotoType;
    private String imagesDir;

    public ImagesKeysGettingTask(Context activity,
                                 String jobId,
                                 Map<String, String> imageKeys,
                                 List<String> filesNames,
                                 List<View> slots,
                                 LastPathPicker_WithPhotoType lastPathPicker_WithPhotoType,
                                 String imagesDir) {
        this.context = activity;
        this.jobId = jobId;
        this.imageKeys = imageKeys;
        this.filesNames = filesNames;
        this.slots = slots;
        this.lastPathPicker_WithPhotoType = lastPathPicker_WithPhotoType;
        this.imagesDir = imagesDir;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> fileKeys = new ArrayList<>();
        // S3 returns at most 1000 keys per call, so every page of the listing is read.
        ListObjectsRequest listObjectsRequest =
                new ListObjectsRequest().
                        withBucketName(UploadToS3.bucket)
                        .withPrefix("job/met_form_955/");

        // Credentials are provided by UploadToS3.
        AmazonS3 s3 = UploadToS3.createS3Client();

        try {
            // listNextBatchOfObjects continues from the previous listing's marker, so looping on
            // isTruncated collects all pages before any filtering.
            ObjectListing listing = s3.listObjects(listObjectsRequest);
            List<S3ObjectSummary> objectSummaries = new ArrayList<>(listing.getObjectSummaries());
            while (listing.isTruncated()) {
                listing = s3.listNextBatchOfObjects(listing);
                objectSummaries.addAll(listing.getObjectSummaries());
            }
            for (S3ObjectSummary s3ObjectSummary : objectSummaries) {
                String key = s3ObjectSummary.getKey();
                // Keys are matched on whole path segments, not substrings. With jobId 42,
                // job/met_form_955/42/a.jpg matches but job/met_form_955/142/a.jpg does not.
                List<String> keySegments = Arrays.asList(key.split("/"));
                boolean jobIdExists = keySegments.contains(this.jobId);
                if (jobIdExists) {
                    fileKeys.add(key);
                }
            }
        } catch (AmazonClientException e) {
            // Filtering only starts after every page has been read, so a failure during listing
            // returns an empty list and no slot gets a key.
            e.printStackTrace();
        }

        return fileKeys;
    }

    @Override
    protected void onPostExecute(List<String> filesKeys) {
        // The filtered keys are published through the FilesKeysHolder singleton before the slots
        // are handled, even when the list is empty.
        FilesKeysHolder.getInstance().set(filesKeys);
        AmazonFilesDownloader downloader = new AmazonFilesDownloader(context);
        for (final View slot : slots) {
            String fpteString = (String) slot.getTag();
            // Each slot's tag must be a String; a tag of any other type throws ClassCastException.
            Form955_PhotoTypeEnum fpte = Form955_PhotoTypeEnum.fromString(fpteString);

            String picked = lastPathPicker_WithPhotoType.pick(filesKeys, fpte);
            if (picked == null) {
                continue;
            }

            // Only the key's last segment is kept, so key job/met_form_955/42/x.jpg maps to
            // imagesDir/x.jpg.
            File source = new File(picked);
            File destination = new File(this.imagesDir, source.getName());

            final String filePath = destination.getAbsolutePath();

            final String fileName = destination.getName();

            // The entry is stored before any download and also when the file already exists, so it
            // stays even if the transfer later fails.
            imageKeys.put(filePath, picked);
            if (!destination.exists()) {
                downloader.download(picked, destination, new BaseTransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        // Only COMPLETED shows the preview; any other final state leaves the slot
                        // empty and adds nothing to filesNames.
                        if (TransferState.COMPLETED == state) {
                            try {
                                Vehcond_PreviewImageShower previewImageShower = new Vehcond_PreviewImageShower();
                                previewImageShower.show(filePath, slot, context);
                                filesNames.add(fileName);
                            } catch (Exception e) {
                                GlobalInfo.byDisplay.anyDisplay.needBetterHandlingException_Toast.toast_ExceptionOccured(e);
                            }
                        }
                    }
                });
            }
        }
    }
}
