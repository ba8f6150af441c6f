/*
 * Extracts the "closestShiftInfo" object of an API response into a ClosestShiftInfo holding an
 * optional Shift and a current-shift flag. parse_Safe catches runtime failures and parse_low
 * catches JSON failures; each reports the failure and returns null. Inside, parse_down reads the
 * nested "shift" object through Shift_Parser_ShiftAsMap, wraps the resulting map in a Shift and
 * then reads the flag.
 */
package com.weltanix.recoveryonair.app.byDisplay.shiftInfo.network;

import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.virt.ClosestShiftInfo;
import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift;
import com.weltanix.recoveryonair.app.byEntity.people.driver.shift.simpleFromRaw.Shift_AsMap;
import com.weltanix.recoveryonair.framework.ui.networkError.NetworkErrorDisplay;
import com.weltanix.recoveryonair.third.comm.nw.parse.parseScenario.ApiResponseParseScenario;

import org.json.JSONException;
import org.json.JSONObject;

public class Shift_Parser_ClosestShift {

    public static ClosestShiftInfo parse_Safe(final JSONObject jsonObject){
        ApiResponseParseScenario.level_01_parse_Safe();
        ApiResponseParseScenario.level_02_makeSure_HighLevelResultingNulls_AreOk();
        ApiResponseParseScenario.level_03_parseJson();

        try{
            return parse_low(jsonObject);
        } catch (RuntimeException ex) {
            NetworkErrorDisplay.runtimeExceptionCaught(ex
                    , "Shift_Parser_ClosestShift");
            return null;
        }
    }

    private static ClosestShiftInfo parse_low(final JSONObject jsonObject_) {
        ClosestShiftInfo returnVal = new ClosestShiftInfo();
        try{

            //exit
            if(jsonObject_.isNull("closestShiftInfo")) {
                returnVal = null; //no shift info
                return returnVal;
            }

            // ------- process todays closest shift -------

            //level down
            final JSONObject jsonObject_2_ClosestShift = jsonObject_.getJSONObject("closestShiftInfo");

            // Fills returnVal in place; a JSONException thrown part-way discards it and returns
            // null.
            parse_down(returnVal, jsonObject_2_ClosestShift);

            return returnVal;
        } catch (JSONException ex) {
            ex.printStackTrace();
            NetworkErrorDisplay.jsonExceptionCaught(ex, "Shift_Parser_ClosestShift");
            return null;
        }
    }

    private static void parse_down(ClosestShiftInfo returnVal, JSONObject jsonObject_2_ClosestShift) throws JSONException {
        //get shift
        Shift_AsMap shiftAsMap = parse_shift(jsonObject_2_ClosestShift);

        //parse and convert to fields
        if(shiftAsMap != null) {
            Shift shift = new Shift(shiftAsMap);
            returnVal.shift = shift;
        }

        //set field
        returnVal.isShiftIsCurrent = jsonObject_2_ClosestShift.optBoolean("isShiftIsCurrent");
    }

    private static Shift_AsMap parse_shift(JSONObject json) throws JSONException {
        //exit
        if (json.isNull("shift")) {
            return null;
        }

        // Any of the ten shift keys missing throws here and fails the whole closest-shift parse.
        return Shift_Parser_ShiftAsMap.parse_shift(json.getJSONObject("shift"));
    }


}
