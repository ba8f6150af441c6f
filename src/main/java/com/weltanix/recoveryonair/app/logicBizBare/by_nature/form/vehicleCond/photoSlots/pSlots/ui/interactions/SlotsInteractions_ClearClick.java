/*
 * Shows or hides each photo slot's clear button and, on a click, removes that slot's photo from
 * the form state, the local file cache and disk. Visibility is decided once at setup from the
 * local file currently picked for the slot's photo type. The click handler picks again when
 * clicked. A photo whose local absolute path appears in the downloaded-keys map is also recorded
 * in the form's toBeRemovedPhotos map under that path.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.interactions;

import android.view.View;
import android.widget.TextView;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.infoAboutLocalFiles.PhotoLocalFilesCache_Man;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker.LastPathPicker_WithPhotoType;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.VehCond_Form;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.PhotoSlotsList;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;

import java.io.File;
import java.util.Map;

public class SlotsInteractions_ClearClick {
    private PhotosPerForm photosPerForm;
    private Photoslots_Ui.AccessForChildren accessToParent_Ui;
    private Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles;

    public SlotsInteractions_ClearClick(VehCond_Form.AccessForChildren accessToParent_Form_,
                                        Photoslots_Ui.AccessForChildren accessToParent_Ui_,
                                        Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles_) {
        accessToParent_Ui = accessToParent_Ui_;
        // PhotosPerForm is read once here and kept; clicks change that object directly.
        photosPerForm = accessToParent_Form_.getAccessTo().photosPerForm;
        outerContextLocalFiles = outerContextLocalFiles_;
    }


    public void setup_ClearButtonClick(Map<String,String> s3DownloadedImageKeys,
                                       PhotoWasClearedCallback photoWasClearedCallback) {
        setup_ClearButtonClick_Low(
                accessToParent_Ui.getAccessTo().uiEls.slots,
                s3DownloadedImageKeys,
                photoWasClearedCallback);
    }

    private void setup_ClearButtonClick_Low(PhotoSlotsList slots,
                                            final Map<String,String> s3DownloadedImageKeys,
                                            final PhotoWasClearedCallback photoWasClearedCallback) {
        for (final View slotOfTypeX : slots) {
            final LastPathPicker_WithPhotoType pPicker = outerContextLocalFiles.lastPathPicker_WithPhotoType;
            final PhotoLocalFilesCache_Man photoLocalFilesCache_Man = outerContextLocalFiles.photoLocalFilesCache_Man;
            // The slot tag is the photo type's string form, converted by fromString; a tag that is
            // not a String throws ClassCastException here.
            final String tag = (String) slotOfTypeX.getTag();

            String fileName = pPicker.pick(
                    photoLocalFilesCache_Man.getFileNames(),
                    Form955_PhotoTypeEnum.fromString(tag)
            );

            final TextView textViewClear = (TextView)slotOfTypeX.findViewWithTag("clear");

            // GONE takes the button out of the layout when this type has no file; after a clear it
            // becomes INVISIBLE instead, which keeps its space.
            textViewClear.setVisibility(fileName == null ? View.GONE : View.VISIBLE);

            textViewClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textViewClear.setVisibility(View.INVISIBLE);
                    // Sets the slot background to opaque grey as soon as the click lands, before
                    // any file work.
                    slotOfTypeX.setBackgroundColor(0xff868686);
                    Form955_PhotoTypeEnum fpte = Form955_PhotoTypeEnum.fromString(tag);
                    photosPerForm.photoFiles.remove(fpte);
                    // A photo taken again after the clear is a new one to upload.
                    photosPerForm.photosThatWereAlreadyUploaded.remove(fpte);
                    // The callback runs even when no local file is found below, so listeners hear
                    // of every clear.
                    photoWasClearedCallback.photoWasCleared(fpte);

                    // Picked again rather than reusing the setup-time fileName, so a photo taken
                    // after setup is the one removed; null means this type has no local file and
                    // ends the click.
                    String fileName_ = pPicker.pick(
                            photoLocalFilesCache_Man.getFileNames(),
                            Form955_PhotoTypeEnum.fromString(tag)
                    );
                    if (fileName_ == null) {
                        return;
                    }
                    // Drops the name from the cached list first, so later picks over that list no
                    // longer see the deleted file.
                    photoLocalFilesCache_Man.getFileNames().remove(fileName_);
                    File fileX = new File(
                            photoLocalFilesCache_Man.getPhotosLocalBaseDirPath(),
                        fileName_);

                    Photo_File_Funcs.deleteFile_FromFileSystem(fileX, "clear");

                    // Only downloaded photos have an entry, keyed by absolute path. The path built
                    // here must match that key exactly, and its value is copied into
                    // toBeRemovedPhotos under the same path.
                    String absolutePath = fileX.getAbsolutePath();
                    if (s3DownloadedImageKeys.containsKey(absolutePath)) {
                        photosPerForm.toBeRemovedPhotos.put(
                                absolutePath,
                                s3DownloadedImageKeys.get(absolutePath));
                    }

                }
            });
        }
    }


    public interface PhotoWasClearedCallback {
        void  photoWasCleared(Form955_PhotoTypeEnum photoType);
    }

}
