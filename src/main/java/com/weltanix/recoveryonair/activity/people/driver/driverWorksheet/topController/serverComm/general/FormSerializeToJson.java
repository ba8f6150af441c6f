/*
 * Turns a worksheet model into a JSON string for the server. A compound model holding the five
 * step parts is first rewritten as a map from each step's name to its part, so the JSON uses step
 * names as keys. Any other object, including a map or a single part, is serialized as it is.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.serverComm.general;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.compound.DWorksheet_ModelCompound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;

import java.util.HashMap;
import java.util.Map;

public class FormSerializeToJson {
    public static String serializeModelToJson_ByStep(Object dWorksheet_step) {
        // a compound model is serialized as a map keyed by step name
        if (dWorksheet_step instanceof DWorksheet_ModelCompound) {
            dWorksheet_step = convertToProperNames((DWorksheet_ModelCompound) dWorksheet_step);
        }

        return serializeModelToJson_ByStep_Low(dWorksheet_step);
    }

    private static String serializeModelToJson_ByStep_Low(Object to_serialize) {
        String model_Serialized;
        // serialize to JSON, keeping nulls and without HTML escaping
        Gson gson = new Gson();
        // serializeNulls keeps null fields and map values, so a missing s4 part becomes "s4": null
        // instead of being dropped. With HTML escaping off, characters such as < and & stay
        // literal.
        gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

        model_Serialized = gson.toJson(to_serialize);
        return model_Serialized;
    }

    private static Object convertToProperNames(DWorksheet_ModelCompound modelCompound) {
        // HashMap keeps no key order, so the steps may appear in the JSON in any order, not s1 to
        // s5.
        Map<String, Object> modelCompound_low = new HashMap<>();
        modelCompound_low.put(DWorksheet_Step_Enum.s1.toString(), modelCompound.s01VehicleDetails);
        modelCompound_low.put(DWorksheet_Step_Enum.s2_veh_cond.toString(), modelCompound.s02VehicleCondition);
        modelCompound_low.put(DWorksheet_Step_Enum.s3_rsas.toString(), modelCompound.s03ServiceAcceptance);
        modelCompound_low.put(DWorksheet_Step_Enum.s4.toString(), modelCompound.s04RecoveryAcceptance);
        modelCompound_low.put(DWorksheet_Step_Enum.s5_paym.toString(), modelCompound.s05PaymentConfirmation);

        return modelCompound_low;
    }
}
