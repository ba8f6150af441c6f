/*
 * Builds the slot-click and clear-click handlers from the shared context, form access and
 * local-file helpers. It attaches both to the slot views only when setupUiInteractions runs; the
 * constructor touches no views.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.interactions;

import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.VehCond_Form;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_CameraTakePictureHelper;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;

import java.util.Map;

public class Photoslots_Ui_Interactions {

    private SlotsInteractions_SlotClick uiInteractions_SlotClick;
    private SlotsInteractions_ClearClick uiInteractions_ClearClick;
    private VehCond_Form.AccessForChildren accessToParent_Form;
    private Photoslots_Ui.AccessForChildren accessToParent_Ui;

    public Photoslots_Ui_Interactions(Photoslots_Ui.OuterAppContext outerContext,
                                      VehCond_Form.AccessForChildren accessToParent_Form_,
                                      Photoslots_Ui.AccessForChildren accessToParent_Ui_,
                                      Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles_,
                                      Vehcond_CameraTakePictureHelper cameraTakePictureHelper_) {

        accessToParent_Form = accessToParent_Form_;
        accessToParent_Ui = accessToParent_Ui_;

        uiInteractions_SlotClick = new SlotsInteractions_SlotClick(outerContext,
                outerContextLocalFiles_,
                cameraTakePictureHelper_);

        uiInteractions_ClearClick = new SlotsInteractions_ClearClick(accessToParent_Form_,
                accessToParent_Ui_,
                outerContextLocalFiles_);
    }


    /**
     * Attaches the tap handler to every slot, then sets each slot's clear button visibility and
     * handler. The slot list is read now, so createSlots_onViewCreated must have filled it first;
     * with an empty list neither loop attaches anything. s3DownloadedImageKeys maps local absolute
     * paths to keys, and the clear listeners hold this same map object for later clicks.
     */
    public void setupUiInteractions(Map<String,String> s3DownloadedImageKeys,
                                    SlotsInteractions_ClearClick.PhotoWasClearedCallback photoWasClearedCallback) {
        uiInteractions_SlotClick.setup_OnClick(
                accessToParent_Ui.getAccessTo().uiEls.slots

        );

        uiInteractions_ClearClick.setup_ClearButtonClick(
                s3DownloadedImageKeys,
                photoWasClearedCallback
        );

    }
}
