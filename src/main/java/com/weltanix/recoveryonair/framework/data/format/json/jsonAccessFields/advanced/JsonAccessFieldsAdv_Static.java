package com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.advanced;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccessFieldsAdv_Static {

	/**
	 * Access json field. if field is not specified - returns null
	 * @param jsonObject - json to parse
	 * @param field - json field to get
	 * @return
	 * @throws JSONException - for broken json format
	 */
	public static String getStringOrNull(JSONObject jsonObject, String field) throws JSONException {
		if( jsonObject.isNull(field) ) {
			return null;
		}
		// Reached only when the field holds a non-null value; getString may still throw
		// JSONException for it.
		return jsonObject.getString(field);
	}

}
