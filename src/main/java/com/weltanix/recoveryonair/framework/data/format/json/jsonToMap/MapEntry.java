/*
 * One node of a tree built from JSON, holding text, a list of child nodes or a map of named child
 * nodes. toString and both equals methods compare by text, and map nodes read as "[map]".
 */
package com.weltanix.recoveryonair.framework.data.format.json.jsonToMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapEntry {

	private String  string;
	private ArrayList<MapEntry> array;
	private HashMap<String,MapEntry> map;

	public MapEntry(String str, ArrayList<MapEntry> array, HashMap<String,MapEntry> map) {
		this.string = str;
		this.array = array;
		this.map = map;
	}

	public String asStr() {
		return this.toString();
	}

	public ArrayList<MapEntry> asArray() {
		return this.array;
	}

	public HashMap<String,MapEntry> asMap() {
		return this.map;
	}

	/**
	 * Needs a map node, since this.map is null on text and list nodes. Each value is flattened
	 * through toString, so nested maps become "[map]" and lists become null.
	 */
	public HashMap<String,String> toMap_WihtoutNested() {
		HashMap<String,String> map = new HashMap<>();
		for( Map.Entry<String, MapEntry> entry : this.map.entrySet() ) {
			map.put( entry.getKey(), entry.getValue().toString() );
		}
		return map;
	}

	@Override
	public String toString() {

		// A list node has string and map both null, so it yields null here.
		if( map != null ) { return "[map]"; }
		return string;
	}

	@Override
	public boolean equals(Object obj) {
		// Only String arguments can match, e.g. a text node "42" equals "42".
		if( obj instanceof String) {
			return this.toString().equals( (String)obj );
		}
		return false;
	}

	public boolean equals(String str) {
		return this.toString().equals(str);
	}


}
