/*
 * Copies the full file path of every photo in the PhotosPerForm map into the step 2.2 model, under
 * the same photo type key, and re-reads the map on each call.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui.vehCond_F2_2;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_2_Pol_Photo;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;

public class Vehcond_DataGatherPopulateModel {
    private PhotosPerForm photosPerForm;
    private Mf955Model_Step_2_2_Pol_Photo model;

    public Vehcond_DataGatherPopulateModel(PhotosPerForm photosPerForm, Mf955Model_Step_2_2_Pol_Photo model) {
        this.photosPerForm = photosPerForm;
        this.model = model;
    }

    public void gatherDatePopulateModel() {
        // Photo types with no entry in the map are not touched by this loop, so the model keeps
        // whatever it already held for them.
        for (Form955_PhotoTypeEnum fpte : photosPerForm.photoFiles.keySet()) {
            String fileFullPath = photosPerForm.photoFiles.get(fpte).filePathParts.getFileFullPath();
            model.setByPhotoType(fpte, fileFullPath);
        }

    }
}
