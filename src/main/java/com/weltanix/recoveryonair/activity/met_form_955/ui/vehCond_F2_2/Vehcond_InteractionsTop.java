/*
 * Builds the step 2.2 interaction objects from pieces the form already owns: one interaction
 * helper, and a button-wiring object that shares that same helper. Callers fetch the wiring object
 * through getGeneral to attach listeners. They pass the parent listener in through
 * setParentInteractionCallback, which reaches the shared helper, so clicks before that point do
 * nothing.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui.vehCond_F2_2;

import android.support.v4.app.FragmentActivity;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormTwoTwoFragment;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_2_Pol_Photo;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form2_2_UiBasic;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper.PhotoWasUploadedCallback;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_DataGatherHelper;

public class Vehcond_InteractionsTop {
    private Vehcond_Form_InteractionHelper interactionHelper;
    private Vehcond_InteractionsGen uiInteractionsGen;

    public Vehcond_InteractionsTop(FragmentActivity fragmentActivity, PhotoWasUploadedCallback uploadCallback, Mf955_PersonTypeAcronym personType, Mf955Model_Step_2_2_Pol_Photo model, Form2_2_UiBasic formUi, PhotosPerForm photosPerForm, Vehcond_DataGatherHelper dataGatherHelper, Vehcond_DataGatherPopulateModel dataGatherPopulateModel, boolean isAdditionalStep) {
        // Created first because the wiring object needs it as the target of every click.
        interactionHelper = new Vehcond_Form_InteractionHelper(personType, uploadCallback, formUi, model, photosPerForm, dataGatherHelper, dataGatherPopulateModel);
        uiInteractionsGen = new Vehcond_InteractionsGen(fragmentActivity, formUi, interactionHelper, isAdditionalStep);
    }

    public Vehcond_InteractionsGen getGeneral() {
        return uiInteractionsGen;
    }

    /**
     * Can be called before or after setup_InteractionsGeneral, since the helper reads the listener
     * afresh on each click.
     */
    public void setParentInteractionCallback(FormTwoTwoFragment.OnFragment2_2InteractionListener interactionCallbackParent) {
        interactionHelper.setInteractionCallback(interactionCallbackParent);
    }
}
