/*
 * Gives every photo slot one shared tap handler that chooses between viewing and taking a photo.
 * On a tap it reads the slot's tag as a photo type and picks that type's current local file from
 * the cached names. If there is one, it opens the full-size viewer; otherwise it starts the camera
 * for that type. The file helpers are read on each tap, so cache changes after setup affect the
 * next tap.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.interactions;

import android.view.View;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.infoAboutLocalFiles.PhotoLocalFilesCache_Man;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker.LastPathPicker_WithPhotoType;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_CameraTakePictureHelper;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.PhotoSlotsList;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui_Display;

import java.io.File;

public class SlotsInteractions_SlotClick  {

    private Photoslots_Ui_Display photoslotsUiDisplay = new Photoslots_Ui_Display();
    private Vehcond_CameraTakePictureHelper cameraTakePictureHelper;
    private Photoslots_Ui.OuterAppContext outerAppContext;
    private Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles;

    public SlotsInteractions_SlotClick(Photoslots_Ui.OuterAppContext outerAppContext,Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles_,
                                       Vehcond_CameraTakePictureHelper cameraTakePictureHelper_) {
        this.outerAppContext = outerAppContext;
        outerContextLocalFiles = outerContextLocalFiles_;
        cameraTakePictureHelper = cameraTakePictureHelper_;
    }




    /**
     * setOnClickListener keeps one listener per view, so this replaces any tap listener set on the
     * slots earlier.
     */
    public void setup_OnClick(PhotoSlotsList slots) {
        for (final View x : slots) {
            x.setOnClickListener(mOnClickListener);
        }
    }



    /**
     * Field initializers run before the constructor body, but the listener reads the other fields
     * only when clicked, after the constructor has set them.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            LastPathPicker_WithPhotoType pPicker = outerContextLocalFiles.lastPathPicker_WithPhotoType;
            PhotoLocalFilesCache_Man photoLocalFilesCache_Man = outerContextLocalFiles.photoLocalFilesCache_Man;
            String tag = (String) v.getTag();

            String fileName = pPicker.pick(
                    photoLocalFilesCache_Man.getFileNames(),
                    Form955_PhotoTypeEnum.fromString(tag)
            );
            if (fileName != null) {
                        // The file sits in the cache's base directory, and its absolute path is
                        // what the viewer receives.
                        File fileX = new File(
                                photoLocalFilesCache_Man.getPhotosLocalBaseDirPath(),
                            fileName);

                photoslotsUiDisplay.showBigImage(outerAppContext.fragmentActivity, fileX.getAbsolutePath());
                // goes to showing big photo UI
            } else {
                Form955_PhotoTypeEnum fpte = Form955_PhotoTypeEnum.fromString(tag);
               // if photo of that type wasnt taken
                // shows camera window
                cameraTakePictureHelper.dispatchTakePictureIntent(outerAppContext.context_OfFragment, fpte);
            }
        }
    };
}
