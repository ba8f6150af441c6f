/*
 * Serializes any object to a JSON string with Gson, writing null fields as explicit nulls and
 * leaving HTML characters such as < and > unescaped.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.util;

import com.google.gson.GsonBuilder;

public class JSONCreator {
    public String create(Object obj) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.disableHtmlEscaping();
        String json = gsonBuilder.create().toJson(obj);
        return json;
    }
}
