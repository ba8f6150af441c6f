/*
 * Turns the compound form model, or just the part for one step, into JSON with Gson, writing null
 * fields explicitly and leaving characters such as < and & unescaped.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import com.google.gson.GsonBuilder;
import com.weltanix.recoveryonair.activity.met_form_955.model.MetForm955ModelCompound;
import com.weltanix.recoveryonair.activity.met_form_955.model.ModelPartInterface;

public class MetFormModelUIInput {
    public static String parseModelToJson(MetForm955ModelCompound metForm955ModelCompound) {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(metForm955ModelCompound);
    }

    public static String serializeModelToJson_ByStep(MetForm955ModelCompound metForm955ModelCompound, Form955_Step_Enum step) {
        ModelPartInterface modelPartInterface = metForm955ModelCompound.getObject_ByStep(step);
        // Gson writes the runtime class's fields, and a null part gives the text null.
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(modelPartInterface);
    }
}
