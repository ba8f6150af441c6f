/*
 * Reads the saved JSON of form 955 step 5 into a new Mf955Model_Step_5_RecvDriver by copying each
 * key into its setter, in order. Any JSONException is caught and printed, and the model is
 * returned holding only the fields set before the key that failed.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file;

import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_5_RecvDriver;
import com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.advanced.JsonAccessFieldsAdv_Dynamic;

import org.json.JSONException;
import org.json.JSONObject;

public class Form5_File {
    public static Mf955Model_Step_5_RecvDriver jsonToModel(String json) {
        Mf955Model_Step_5_RecvDriver m = new Mf955Model_Step_5_RecvDriver();
        try {
            JSONObject s = new JSONObject(json);
            JsonAccessFieldsAdv_Dynamic jsonAdv = new JsonAccessFieldsAdv_Dynamic(s);
            m.setPrintName(s.getString("printName"));
            m.setCompanyName(s.getString("companyName"));
            m.setDateRecoveryDriver(s.getString("dateRecoveryDriver"));
            m.setTimeUnloadingCompleted(s.getString("timeUnloadingCompleted"));
            // Unlike step 4, this flag is read with getBoolean, which throws if the value cannot
            // be read as a boolean. That skips the signature path after it.
            m.setPropertyRecOr955Seen(s.getBoolean("propertyRecOr955Seen"));
            m.setPathToSignatureFile(jsonAdv.getStringOrNull("pathToSignatureFile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }
}
