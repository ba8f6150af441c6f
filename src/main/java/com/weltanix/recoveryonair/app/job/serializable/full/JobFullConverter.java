/*
 * Builds a JobFull from a JSON object by reading each field by key. On the way it turns the status
 * into display text, and it reads supplementary flags only when they arrive as a nested object.
 * Errors do not reach the caller: a JSONException is printed, and the job is returned with
 * whatever was filled in so far.
 */
package com.weltanix.recoveryonair.app.job.serializable.full;

import com.weltanix.recoveryonair.app.job.status.JobStatusConverter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use this class for converting json objects to JobFull objects
 */
public class JobFullConverter {

    public static JobFull fromJsonToObject(JSONObject json) {
        JobFull job = new JobFull();

        // Each getString or getInt throws if its key is missing or cannot be converted, which
        // skips every later field. For example, a missing Make key leaves Make through is_read as
        // null, 0 or false, while job_id through Vehicle_reg are set.
        try {
            job.job_id = json.getString("job_id");
            job.JobStatus = json.getInt("JobStatus");

            // The status is read twice, once as a string for the display conversion and once as an
            // int below. For getString, org.json turns a numeric value into its text.
            String JobStatusCalculated_Displayable =
                    JobStatusConverter.convertRubixStatusToDisplayable(json.getString("JobStatusCalculated"));

            job.JobStatusCalculated = json.getInt("JobStatusCalculated");
            job.JobStatusCalculated_Displayable = JobStatusCalculated_Displayable;

            job.Receieved_Time = json.getString("Receieved_Time");
            job.ATA_Time = json.getString("ATA_Time");
            job.Clear_Time = json.getString("Clear_Time");
            job.Accref = json.getString("Accref");
            job.Customer_Name = json.getString("Customer_Name");

            job.Customer_Ref = json.getString("Customer_Ref");
            job.Owner_Name = json.getString("Owner_Name");
            job.Owner_Telephone_Day = json.getString("Owner_Telephone_Day");
            job.Vehicle_Location = json.getString("Vehicle_Location");
            job.Area = json.getString("Area");
            job.Vehicle_reg = json.getString("Vehicle_reg");

            job.Make = json.getString("Make");

            job.Model = json.getString("Model");

            job.Colour = json.getString("Colour");
            job.EngineCC = json.getString("EngineCC");

            job.Fault_Code = json.getString("Fault_Code");
            job.Fault_Desc = json.getString("Fault_Desc");
            job.Towed_To = json.getString("Towed_To");
            job.Remarks = json.getString("Remarks");
            job.MapLat = json.getString("MapLat");
            job.MapLon = json.getString("MapLon");

            job.trans = json.getString("trans");

            job.vehicle_mass = json.getInt("vehicle_mass");

            job.dest_lat = json.getString("dest_lat");
            job.dest_lon = json.getString("dest_lon");
            job.eid = json.getString("eid");

            // Only the exact string "1" counts as read. "0", "true" and any other value give
            // false.
            job.is_read = json.getString("is_read").equals("1");

            // This block is optional. If it is missing or is not an object, allow_photo_upload
            // keeps its default of false, and optBoolean also gives false for a missing key.
            if (json.has("supplementary_info") && json.get("supplementary_info") instanceof JSONObject) {
                JSONObject supplementary_info = json.getJSONObject("supplementary_info");
                job.supplementary_info.allow_photo_upload = supplementary_info.optBoolean("allow_photo_upload");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return job;
    }

    /**
     * Copies one value by key into the map. A missing key is printed and stored as null instead of
     * being skipped.
     */
    private static void putFromJsonToHashmap(HashMap<String, String> hashMap, JSONObject json, String key) {
        String value = null;

        try {
            value = json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        hashMap.put(key, value);
    }
}
