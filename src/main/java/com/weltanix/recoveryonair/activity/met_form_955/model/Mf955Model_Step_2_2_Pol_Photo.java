package com.weltanix.recoveryonair.activity.met_form_955.model;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;

import java.util.HashMap;

/**
 * Holds the local photo path of each slot, for step 2.2 (recovery driver) and step 6.2 (pound
 * staff). An empty path means the slot was cleared; a missing key means it was never set.
 */
public class Mf955Model_Step_2_2_Pol_Photo implements ModelPartInterface {
    private HashMap<Form955_PhotoTypeEnum, String> photoPaths = new HashMap<>();

    public void setByPhotoType(Form955_PhotoTypeEnum photoType, String localPath) {
        photoPaths.put(photoType, localPath);
    }

    public HashMap<Form955_PhotoTypeEnum, String> getPhotoPaths() {
        return photoPaths;
    }

    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // Only another Mf955Model_Step_2_2_Pol_Photo is accepted. The paths are copied, so later
        // changes to mpi do not reach this part.
        Mf955Model_Step_2_2_Pol_Photo model = (Mf955Model_Step_2_2_Pol_Photo) mpi;
        photoPaths = new HashMap<>(model.getPhotoPaths());
    }
}
