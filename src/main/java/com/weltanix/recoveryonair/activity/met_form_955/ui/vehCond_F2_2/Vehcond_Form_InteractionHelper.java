/*
 * Turns a navigation request from the step 2.2 photo form into one call on the parent listener.
 * That call carries the gathered photo paths, the to-be-removed photos, the model and the form's
 * modified flag. Before the call, the current photo paths are pushed into the model and the gather
 * helper is asked for the paths to pass along. Until setInteractionCallback has been given a
 * listener, every request is dropped without effect.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui.vehCond_F2_2;

import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.FragmentNavDirection;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormTwoTwoFragment;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_2_Pol_Photo;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form2_2_UiBasic;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper.PhotoWasUploadedCallback;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_DataGatherHelper;

public class Vehcond_Form_InteractionHelper {
    private Mf955_PersonTypeAcronym personType;
    private PhotoWasUploadedCallback photoWasUploadedCallback;
    private Form2_2_UiBasic formUi;
    private Mf955Model_Step_2_2_Pol_Photo model;
    private PhotosPerForm photosPerForm;
    private Vehcond_DataGatherHelper dataGatherHelper;
    private Vehcond_DataGatherPopulateModel dataGatherPopulateModel;

    public Vehcond_Form_InteractionHelper(Mf955_PersonTypeAcronym personType,
                                          PhotoWasUploadedCallback photoWasUploadedCallback, Form2_2_UiBasic formUi,
                                          Mf955Model_Step_2_2_Pol_Photo model, PhotosPerForm photosPerForm,
                                          Vehcond_DataGatherHelper dataGatherHelper,
                                          Vehcond_DataGatherPopulateModel dataGatherPopulateModel) {
        this.personType = personType;
        this.photoWasUploadedCallback = photoWasUploadedCallback;
        this.formUi = formUi;
        this.model = model;
        this.photosPerForm = photosPerForm;
        this.dataGatherHelper = dataGatherHelper;
        this.dataGatherPopulateModel = dataGatherPopulateModel;
    }

    /**
     * Set after construction rather than through the constructor; while it is null,
     * submitInteractionEvent returns before gathering anything.
     */
    private FormTwoTwoFragment.OnFragment2_2InteractionListener interactionCallbackParent;

    public void setInteractionCallback(FormTwoTwoFragment.OnFragment2_2InteractionListener interactionCallbackParent) {
        this.interactionCallbackParent = interactionCallbackParent;
    }

    /**
     * Back and next controls both end here; the direction is passed through unchanged, so the
     * listener decides where to go.
     */
    public void submitInteractionEvent(FragmentNavDirection direction) {
        if (interactionCallbackParent == null) {
            return;
        }
        VehCond_PhotoLocalPaths photoLocalPaths;
        photoLocalPaths = gatherValuesForInteraction();
        // The to-be-removed list and dataWasModified are read at click time, so they reflect the
        // form as it stands when the user navigates.
        interactionCallbackParent.onFragment2_2Interaction(personType, photoLocalPaths,
                photosPerForm.toBeRemovedPhotos, model, formUi.dataWasModified, photoWasUploadedCallback, direction);
    }

    /**
     * The model is filled from the photo map before the path set is fetched, so the model handed
     * to the listener is refreshed in the same click that produces the paths.
     */
    private VehCond_PhotoLocalPaths gatherValuesForInteraction() {
        dataGatherPopulateModel.gatherDatePopulateModel();
        return dataGatherHelper.getPhotoProperPaths();
    }


}
