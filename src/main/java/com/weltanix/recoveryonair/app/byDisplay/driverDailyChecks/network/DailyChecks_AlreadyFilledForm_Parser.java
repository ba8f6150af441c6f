/*
 * Turns the "alreadyFilledForm" object of an API response into a DailyChecks_FilledForm whose map
 * holds a string for each field id from Dailychecks_Field_Enum.getAsList, plus no_defects,
 * comments and date_time. The public _Safe entry wraps the parse and turns any RuntimeException
 * into an error report and a null result. JSONExceptions are printed, reported and mapped to null
 * one level down. An absent or null "alreadyFilledForm" gives a form object whose map is null, so
 * callers can tell "nothing filled" apart from a failed parse, which gives null.
 */
package com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.network;

import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_FilledForm;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.fields.Dailychecks_Field_Enum;
import com.weltanix.recoveryonair.framework.ui.networkError.NetworkErrorDisplay;
import com.weltanix.recoveryonair.third.comm.nw.parse.parseScenario.ApiResponseParseScenario;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyChecks_AlreadyFilledForm_Parser {

    /**
     * Returns null after reporting any runtime failure inside the parse, so callers must handle a
     * null form as well as a null map.
     */
    public static DailyChecks_FilledForm parseAlreadyFilledForm_Safe(final JSONObject jsonObject){
        ApiResponseParseScenario.level_01_parse_Safe();

        try{
            return parseAlreadyFilledForm(jsonObject);
        } catch (RuntimeException ex) {
            NetworkErrorDisplay.runtimeExceptionCaught(ex
                    , "DailyChecks_AlreadyFilledForm_Parser");
            return null;
        }
    }

    private  static DailyChecks_FilledForm parseAlreadyFilledForm(final JSONObject jsonResult) {
        final DailyChecks_FilledForm alreadyFilledForm_Response = new DailyChecks_FilledForm();
        try{
            //exit
            if(jsonResult.isNull("alreadyFilledForm")) {
                alreadyFilledForm_Response.filledForm = null; //no results
                return alreadyFilledForm_Response;
            }

            final JSONObject alreadyFilledForm_Json = jsonResult.getJSONObject("alreadyFilledForm");
            // Fills the map held by the response object in place, and that same object is
            // returned.
            parseAlreadyFilledForm_Low(alreadyFilledForm_Response.filledForm, alreadyFilledForm_Json);
            return alreadyFilledForm_Response;
        } catch (JSONException ex) {
            ex.printStackTrace();
            NetworkErrorDisplay.jsonExceptionCaught(ex, "DailyChecks_AlreadyFilledForm_Parser");
            return null;
        }
    }

    /**
     * A missing key makes getString throw, which aborts the whole form so the caller returns null;
     * no partly filled form is handed back.
     */
    private static void parseAlreadyFilledForm_Low(final HashMap<String, String> filledForm_Response, final JSONObject json) throws JSONException {
        //append fields
        for (final Byte fieldId : Dailychecks_Field_Enum.getAsList()) {
            setField_FromSource(filledForm_Response, json, Dailychecks_Field_Enum.getIdStr(fieldId));
        }

        //append std fields
        setField_FromSource(filledForm_Response, json, "no_defects");
        setField_FromSource(filledForm_Response, json, "comments");
        setField_FromSource(filledForm_Response, json, "date_time");
    }

    private static void setField_FromSource(final HashMap<String, String> filledForm_Response,
                                            final JSONObject json, final String key) throws JSONException {
        filledForm_Response.put(key, json.getString(key));
    }


}
