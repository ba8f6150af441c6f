/*
 * Copies ten fixed keys from a shift JSON object into a Shift_AsMap as strings, keyed by the same
 * names.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.network;

import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift_AsMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Shift_Parser_ShiftAsMap {

    /**
     * Every key is required: the first missing one makes getString throw a JSONException, which
     * goes to the caller with no partial map.
     */
    public static Shift_AsMap parse_shift(final JSONObject json) throws JSONException {
        Shift_AsMap shiftAsMap = new Shift_AsMap();

        setField_FromSource(shiftAsMap, json, "shift_id");
        setField_FromSource(shiftAsMap, json, "veh");
        setField_FromSource(shiftAsMap, json, "expect_start");
        setField_FromSource(shiftAsMap, json, "expect_end");

        setField_FromSource(shiftAsMap, json, "actual_start");
        setField_FromSource(shiftAsMap, json, "actual_end");

        // The four status flags are stored as strings too; no conversion to boolean happens here.
        setField_FromSource(shiftAsMap, json, "on_call");
        setField_FromSource(shiftAsMap, json, "on_holiday");
        setField_FromSource(shiftAsMap, json, "did_not_show");
        setField_FromSource(shiftAsMap, json, "off_sick");

        return shiftAsMap;
    }

    private static void setField_FromSource(Shift_AsMap filledForm_Response,
                                            final JSONObject json, final String key) throws JSONException {
        filledForm_Response.put(key, json.getString(key));
    }


}
