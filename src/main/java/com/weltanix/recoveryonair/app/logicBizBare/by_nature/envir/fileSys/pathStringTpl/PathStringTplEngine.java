/*
 * Fills path templates by replacing each {name} with its value from a caller-supplied map, which
 * addToken also writes into.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.pathStringTpl;

import java.util.Map;

/**
 * for path templates like
 * "{RootDirForApps}/app_cache/photo/job/{FilePathJob}/{FileNameJobPhoto}";
 *
 */
public class PathStringTplEngine {
	
	
	private Map<String, String> replacements;

	
	/**
	 * Stores the given map itself, so addToken also changes the caller's map.
	 */
	public PathStringTplEngine(Map<String, String> replacements) {
		this.replacements=replacements;
	} //()
	
	
	public void addToken(String name, String value) {
		replacements.put(name, value);
	}
	
	public String genFromTemplate(String template) {
	
		//await format "{GLOBAL_TOKEN_FOR_MARKUP_REPLACE}"
		
		String ret=template;
		// Each token is replaced everywhere it occurs. Example: "{A}/{B}" with A=x and B=y gives
		// "x/y", and braces for names not in the map stay as written.
		for (Map.Entry<String, String> entry : replacements.entrySet()) {
		    String key = entry.getKey();
		    String val = entry.getValue();

		    String key2="{"+key+"}";
		    
		    ret= tryReplace(ret, key2, val);
		}
		
		return ret;
	}



	private String tryReplace(String in, String search, String replaceBy) {

		// A template without the token is returned unchanged.
		if (!(in.contains(search))) {
			return in;
		} //if 
		
		String ret=in.replace(search, replaceBy);
	 		
		return ret;
	} //()
	
}
