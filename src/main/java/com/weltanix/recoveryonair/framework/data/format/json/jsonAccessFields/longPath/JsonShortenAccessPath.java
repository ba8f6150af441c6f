package com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.longPath;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one JSONObject so nested objects can be reached in a chain, e.g. n("app").nl("testMode")
 * yields the "testMode" object inside "app".
 */
public class JsonShortenAccessPath {

	private JSONObject jsonObject;
	public JsonShortenAccessPath(JSONObject json) {
		this.jsonObject = json;
	}

	public JSONObject orig() {
		return jsonObject;
	}

	/**
	 * not final - getter
	 * @param field
	 * @return
	 * @throws JSONException
	 */
	public JsonShortenAccessPath next(String field) throws JSONException {
		// getJSONObject throws JSONException when the key is missing or its value is not an
		// object, so a broken path fails at the first bad step.
		return new JsonShortenAccessPath(
				jsonObject.getJSONObject(field) );
	}

	/**
	 * not final - getter - mid element (nested)
	 * @param field
	 * @return
	 * @throws JSONException
	 */
	public JsonShortenAccessPath n(String field) throws JSONException {
		return next(field);
	}


	/**
	 * final getter - returns the nested JSONObject, to read leaf elements from
	 * @param field
	 * @return
	 * @throws JSONException
	 */
	public JSONObject last(String field) throws JSONException {
		// Unlike next, returns the raw JSONObject, which ends the chain; leaf values are read from
		// it directly.
		return jsonObject.getJSONObject(field);
	}

	/**
	 * shorter name for : final getter - returns the nested JSONObject, to read leaf elements from
	 * @param field
	 * @return
	 * @throws JSONException
	 */
	public JSONObject nl(String field) throws JSONException {
		return last(field);
	}

}
