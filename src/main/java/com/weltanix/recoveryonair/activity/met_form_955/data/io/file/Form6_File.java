/*
 * Reads the saved JSON of form 955 step 6 into a new Mf955Model_Step_6_PoundStaff by copying each
 * key into its setter, in order. Any JSONException is caught and printed, and the model is
 * returned holding only the fields set before the key that failed.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file;

import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_6_PoundStaff;
import com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.advanced.JsonAccessFieldsAdv_Dynamic;

import org.json.JSONException;
import org.json.JSONObject;

public class Form6_File {
    public static Mf955Model_Step_6_PoundStaff jsonToModel(String json) {
        Mf955Model_Step_6_PoundStaff m = new Mf955Model_Step_6_PoundStaff();
        try {
            JSONObject s = new JSONObject(json);
            JsonAccessFieldsAdv_Dynamic jsonAdv = new JsonAccessFieldsAdv_Dynamic(s);
            m.setPoundOrGarage(s.getString("poundOrGarage"));
            m.setStaffNo(s.getString("staffNo"));
            m.setDatePoundStaff(s.getString("datePoundStaff"));
            m.setTimeSignedIn(s.getString("timeSignedIn"));
            m.setCompleted955PoundStaff(s.getBoolean("completed955PoundStaff"));
            m.setPropertyRecPoundStaff(s.getBoolean("propertyRecPoundStaff"));
            // a3Driveable is read as an int, not a boolean. If its value cannot be read as a
            // number, getInt throws, and the signature path and the damage flag after it are not
            // set.
            m.setA3Driveable(s.getInt("a3Driveable"));
            m.setPathToStaffSignature(jsonAdv.getStringOrNull("pathToStaffSignature"));
            m.setAdditionalDamageFound(s.getBoolean("additionalDamageFound"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }
}
