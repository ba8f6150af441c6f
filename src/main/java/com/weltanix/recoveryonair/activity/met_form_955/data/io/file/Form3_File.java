package com.weltanix.recoveryonair.activity.met_form_955.data.io.file;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_3_VisProperty;

public class Form3_File {
    /**
     * Parses the saved step written by Gson. Empty or broken text gives an empty model, never
     * null.
     */
    public static Mf955Model_Step_3_VisProperty jsonToModel(String json) {
        Mf955Model_Step_3_VisProperty m = null;
        try {
            m = new Gson().fromJson(json, Mf955Model_Step_3_VisProperty.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return m != null ? m : new Mf955Model_Step_3_VisProperty();
    }
}
