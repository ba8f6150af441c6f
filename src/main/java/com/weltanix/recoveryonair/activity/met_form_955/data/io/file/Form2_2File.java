package com.weltanix.recoveryonair.activity.met_form_955.data.io.file;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_2_Pol_Photo;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotoTypeVsFilepaths;

import java.util.Map;

public class Form2_2File {
    /**
     * Parses the saved photo step (2.2 or 6.2) written by Gson. Empty or broken text gives an
     * empty model, never null.
     */
    public static Mf955Model_Step_2_2_Pol_Photo jsonToModel(String json) {
        Mf955Model_Step_2_2_Pol_Photo m = null;
        try {
            m = new Gson().fromJson(json, Mf955Model_Step_2_2_Pol_Photo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return m != null ? m : new Mf955Model_Step_2_2_Pol_Photo();
    }

    /**
     * The saved photo paths by type. Cleared (empty) and missing paths are left out.
     */
    public static PhotoTypeVsFilepaths jsonToMap2(String json) {
        PhotoTypeVsFilepaths toReturn = new PhotoTypeVsFilepaths();
        for (Map.Entry<Form955_PhotoTypeEnum, String> e : jsonToModel(json).getPhotoPaths().entrySet()) {
            if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty())
                toReturn.put(e.getKey(), e.getValue());
        }
        return toReturn;
    }
}
