/*
 * Builds the photo slot screen around one shared Photoslots_Ui_Els: the creator fills its slot
 * list, and the interactions object reaches that same instance through AccessForChildren. The host
 * calls createSlots_onViewCreated with the inflated view first. Interaction setup loops over that
 * list, so running it earlier attaches no listeners. The nested holder classes only bundle the
 * context, form access and local-file helpers handed down to the interaction classes.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.infoAboutLocalFiles.PhotoLocalFilesCache_Man;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.file.fsLocal.path.file.lastPicker.LastPathPicker_WithPhotoType;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.VehCond_Form;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_CameraTakePictureHelper;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.interactions.Photoslots_Ui_Interactions;

public class Photoslots_Ui {

    /**
     * The creator and the access wrapper below both receive this instance, so slots added through
     * one are seen through the other.
     */
    private Photoslots_Ui_Els uiEls = new Photoslots_Ui_Els();
    private Photoslots_Ui_Creator uiCreator = new Photoslots_Ui_Creator(uiEls);
    /**
     * Field initializers run in declaration order before the constructor body, so uiEls and this
     * wrapper already exist when the constructor passes the wrapper on.
     */
    private AccessForChildren accessForChildren_Ui = new AccessForChildren(uiEls);

    private Photoslots_Ui_Interactions uiInteractions;

    public Photoslots_Ui(OuterAppContext outerAppContext,
                         VehCond_Form.AccessForChildren accessToParent_Form,
                         OuterContextLocalFiles outerContextLocalFiles_,
                         Vehcond_CameraTakePictureHelper cameraTakePictureHelper) {
        // Only stores the parts here; slot listeners are attached later, by setupUiInteractions.
        uiInteractions = new Photoslots_Ui_Interactions(outerAppContext,
                        accessToParent_Form, accessForChildren_Ui,
                        outerContextLocalFiles_,
                cameraTakePictureHelper);
    }


    public Photoslots_Ui_Els getUiEls() {
        return uiEls;
    }

    public Photoslots_Ui_Interactions getUiInteractions() {
        return uiInteractions;
    }

    public void createSlots_onViewCreated(View view) {
        uiCreator.createSlots_onViewCreated(view);
    }


    /**
     * Builds one AccessStruct per instance, and getAccessTo returns that same struct on every
     * call.
     */
    public static class AccessForChildren {
        private AccessStruct accessStruct;
        public AccessForChildren(Photoslots_Ui_Els uiEls) {
            accessStruct = new AccessStruct(uiEls);
        }

        public AccessStruct getAccessTo() {
            return accessStruct;
        }
    }

    public static class AccessStruct {
        public Photoslots_Ui_Els uiEls;

        public AccessStruct(Photoslots_Ui_Els uiEls) {
            this.uiEls = uiEls;
        }
    }


    /**
     * The interactions use the fragment context to start the camera and the activity to open the
     * full-size photo view.
     */
    public static class OuterAppContext {
        public Context context_OfFragment;
        public FragmentActivity fragmentActivity;
        public OuterAppContext(Context context_OfFragment, FragmentActivity fragmentActivity) {
            this.context_OfFragment = context_OfFragment;
            this.fragmentActivity = fragmentActivity;
        }
    }

    /**
     * Pairs the cached local photo file names with the picker that selects a photo type's file;
     * both click handlers read these.
     */
    public static class OuterContextLocalFiles {
        public PhotoLocalFilesCache_Man photoLocalFilesCache_Man;
        public LastPathPicker_WithPhotoType lastPathPicker_WithPhotoType;
        public OuterContextLocalFiles(PhotoLocalFilesCache_Man photoLocalFilesCache_Man,
                                      LastPathPicker_WithPhotoType lastPathPicker_WithPhotoType_) {
            this.photoLocalFilesCache_Man = photoLocalFilesCache_Man;
            this.lastPathPicker_WithPhotoType = lastPathPicker_WithPhotoType_;
        }
    }

}
