/*
 * Holds the state of one vehicle-condition photo form and wires its parts together. A single
 * PhotosPerForm is shared by the data-gathering helper and by the AccessForChildren wrapper handed
 * to the slots UI, so a change made through either is seen by both. The UI and the VehCond_ActHigh
 * actions are built only by setupUi_onViewCreated. Until it runs, ui() and getActHigh() return
 * null and getUiEls() throws.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form;

import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.VehCond_ActHigh;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_CameraTakePictureHelper;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_DataGatherHelper;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui_Els;

public class VehCond_Form {
    private Photoslots_Ui photoslotsUi;
    private VehCond_ActHigh actHigh;

    private PhotosPerForm photosPerForm = new PhotosPerForm();
    /**
     * Field initializers run in textual order, so photosPerForm must stay declared above this
     * field and the next one, or both would receive null.
     */
    private Vehcond_DataGatherHelper dataGatherHelper = new Vehcond_DataGatherHelper(photosPerForm);
    private AccessForChildren accessForChildren = new AccessForChildren(photosPerForm);

    public Vehcond_DataGatherHelper getDataGatherHelper() {
        return dataGatherHelper;
    }

    public AccessForChildren getAccessToData() {
        return accessForChildren;
    }

    public Photoslots_Ui_Els getUiEls() {
        return ui().getUiEls();
    }

    public Photoslots_Ui ui() {
        return getPhotoslotsUi();
    }

    public Photoslots_Ui getPhotoslotsUi() {
        return photoslotsUi;
    }

    public VehCond_ActHigh getActHigh() {
        return actHigh;
    }


    /**
     * The UI is created first because actHigh needs its element set. The fragment context and the
     * local files context go to both.
     */
    public void setupUi_onViewCreated(Photoslots_Ui.OuterAppContext outerAppContext, Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles, Vehcond_CameraTakePictureHelper cameraTakePictureHelper) {
        this.photoslotsUi = new Photoslots_Ui(outerAppContext, accessForChildren, outerContextLocalFiles,cameraTakePictureHelper);
        this.actHigh=new VehCond_ActHigh(outerAppContext.context_OfFragment,outerContextLocalFiles,photoslotsUi.getUiEls());
    }

    /**
     * Gives the form's children access to its data through an AccessStruct that wraps the same
     * PhotosPerForm instance the form holds.
     */
    public static class AccessForChildren {
        private AccessStruct accessStruct;

        public AccessForChildren(PhotosPerForm photosPerForm) {
            accessStruct = new AccessStruct(photosPerForm);
        }

        public AccessStruct getAccessTo() {
            return accessStruct;
        }
    }

    public static class AccessStruct {
        public PhotosPerForm photosPerForm;

        public AccessStruct(PhotosPerForm photosPerForm) {
            this.photosPerForm = photosPerForm;
        }
    }

}
