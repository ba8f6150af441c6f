/*
 * Wraps one JSONObject so callers can read fields by name alone, delegating each read to
 * JsonAccessFieldsAdv_Static.getStringOrNull.
 */
package com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.advanced;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccessFieldsAdv_Dynamic {

	private JSONObject jsonObject;
	public  JsonAccessFieldsAdv_Dynamic(JSONObject json) {
		this.jsonObject = json;
	}

	public String getStringOrNull(String field) throws JSONException {
		return JsonAccessFieldsAdv_Static.getStringOrNull(jsonObject, field);
	}

}
