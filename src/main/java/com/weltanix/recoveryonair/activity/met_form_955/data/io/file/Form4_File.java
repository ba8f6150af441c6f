/*
 * Reads the saved JSON of form 955 step 4 into a new Mf955Model_Step_4_PolOfficer by copying each
 * key into its setter, in order. If the JSON is malformed or a key is missing, the JSONException
 * is caught and printed. The model is still returned, holding only the fields set before the key
 * that failed.
 */
package com.weltanix.recoveryonair.activity.met_form_955.data.io.file;

import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_4_PolOfficer;
import com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.advanced.JsonAccessFieldsAdv_Dynamic;

import org.json.JSONException;
import org.json.JSONObject;

public class Form4_File {
    public static Mf955Model_Step_4_PolOfficer jsonToModel(String json) {
        Mf955Model_Step_4_PolOfficer m = new Mf955Model_Step_4_PolOfficer();
        try {
            // If the string is not valid JSON this throws at once, so none of the setters run and
            // the model is returned as newly constructed.
            JSONObject s = new JSONObject(json);
            JsonAccessFieldsAdv_Dynamic jsonAdv = new JsonAccessFieldsAdv_Dynamic(s);
            m.setName(s.getString("name"));
            m.setWarrantNo(s.getString("warrantNo"));
            m.setBocu(s.getString("bocu"));
            m.setRank(s.getString("rank"));
            m.setDate(s.getString("date"));
            m.setRecoveryOnSceneArrivalTime(s.getString("recoveryOnSceneArrivalTime"));
            // The three yes/no fields are read as strings and converted with Boolean.parseBoolean,
            // so only "true" in any letter case gives true; for example "yes" or "1" gives false.
            String s_vInspect = s.getString("vehicleInspected");
            boolean vInspect = Boolean.parseBoolean(s_vInspect);
            m.setVehicleInspected(vInspect);
            String s_recordInspectOrReason = s.getString("unableToRecordInspectionOrReason");
            boolean recordInspectOrReason = Boolean.parseBoolean(s_recordInspectOrReason);
            m.setUnableToRecordInspectionOrReason(recordInspectOrReason);
            m.setInspectionAbsenceReason(s.getString("inspectionAbsenceReason"));
            String s_propRecord = s.getString("propertyRecorded");
            boolean propRecorded = Boolean.parseBoolean(s_propRecord);
            m.setPropertyRecorded(propRecorded);
            // This is the last field read, so it stays unset whenever any earlier key is missing.
            m.setPathToOfficerSignatureFile(jsonAdv.getStringOrNull("pathToOfficerSignatureFile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }
}
