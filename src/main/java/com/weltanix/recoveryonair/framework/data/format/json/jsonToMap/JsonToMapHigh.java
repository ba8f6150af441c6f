package com.weltanix.recoveryonair.framework.data.format.json.jsonToMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonToMapHigh {

	/**
	 * Same as toMapLow, but a JSONException is rethrown unchecked as a RuntimeException.
	 */
	public static MapEntry toMap(JSONObject json) {
		try{
			return toMapLow(json);
		}catch (JSONException x) {
			throw new RuntimeException(x);
		}
	}

	/**
	 * Builds a tree of MapEntry: objects recurse into maps and arrays into lists, and strings
	 * and other values become text leaves. Key order follows HashMap, not the source JSON.
	 */
	public static MapEntry toMapLow(JSONObject json) throws JSONException {
		HashMap<String, MapEntry> map_json = new HashMap<>();
		for(Iterator<String> iter = json.keys(); iter.hasNext(); ) {
			String key = iter.next();
			Object value = json.get(key);

			MapEntry me_new;
			if( value instanceof String ) {
				me_new = toStringLow(value);
			}else if( value instanceof JSONArray) {
				me_new = toListLow((JSONArray)value);
			}else if( value instanceof JSONObject ) {
				me_new = toMapLow((JSONObject)value);
			}else {
				me_new = toStringLow(value);
			}

			map_json.put( key, me_new );
		}

		// A map entry carries only the map; its string and list stay null.
		return new MapEntry(null, null, map_json);
	}

	public static MapEntry toStringLow(Object obj) throws JSONException {
		// Numbers, booleans and JSON null become their text, e.g. 42 gives "42".
		return new MapEntry( String.valueOf(obj), null, null );
	}

	/**
	 * Element order is kept: index i of the JSONArray becomes index i of the list.
	 */
	public static MapEntry toListLow(JSONArray json_array) throws JSONException {
		ArrayList<MapEntry> list_entries = new ArrayList<>();
		for(int i = 0; i < json_array.length(); i++) {
			Object value = json_array.get(i);

			MapEntry me_new;
			if( value instanceof String ) {
				me_new = toStringLow(value);
			}else if( value instanceof JSONArray) {
				me_new = toListLow((JSONArray)value);
			}else if( value instanceof JSONObject ) {
				me_new = toMapLow((JSONObject)value);
			}else {
				me_new = toStringLow(value);
			}

			list_entries.add( me_new );
		}

		// A list entry carries only the list; its string and map stay null.
		return new MapEntry(null, list_entries, null);
	}

}
