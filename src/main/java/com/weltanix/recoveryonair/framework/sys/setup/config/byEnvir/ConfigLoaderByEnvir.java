/*
 * Reads an environment-specific config.json from the app's assets and fills a ConfigObject with
 * it. loadConfig builds the asset path, loadConfigFileJson returns the file text, and parseJson2
 * hands it to parseJsonStraight. A read failure prints a stack trace and leaves the text empty. A
 * JSON error, including a missing required key, prints a stack trace and makes loadConfig return
 * null.
 */
package com.weltanix.recoveryonair.framework.sys.setup.config.byEnvir;

import android.content.Context;

import com.weltanix.recoveryonair.framework.data.format.json.jsonAccessFields.longPath.JsonShortenAccessPath;
import com.weltanix.recoveryonair.framework.sys.debug.exception.handler.needBetterHandlingException.NeedHandlingExceptionMarker;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoaderByEnvir {

	/**
	 * loads config files - specific by envir
	 * @param context
	 * @param currentEnvStr - name of the environment folder with config.json
	 * @return constructed config object
	 */
	public ConfigObject loadConfig(Context context, String currentEnvStr) {
		// With currentEnvStr "dev", the file read is "sys/setup/config/byEnvir/dev/config.json".
		String  pathParentFolder = "sys/setup/config/byEnvir/" + currentEnvStr,
				configJson = loadConfigFileJson(context, pathParentFolder+"/config.json");
		return parseJson2(configJson);
	}


	private String
			loadConfigFileJson(Context ctx, String assetPathConfigFileJson) {
		String jsonStr = "";
		try {
			// read it from the app assets
			InputStream inputStream = ctx.getAssets()
					.open( assetPathConfigFileJson );
			// The buffer is sized from available() and filled by one read, then decoded with the
			// platform default charset.
			int size = inputStream.available();
			byte txt[] = new byte[size];
			inputStream.read(txt); inputStream.close();
			jsonStr = new String(txt);
		} catch (IOException excIO) {
			NeedHandlingExceptionMarker.needHanldingExcAndOutput(excIO);
		}
		return jsonStr;
	}




	/**
	 * Turns a JSONException into a printed stack trace and a null result, so callers must handle a
	 * null config.
	 */
	private ConfigObject
	parseJson2(String json_str) {
		try{
			return parseJsonStraight(json_str);
		}catch (JSONException e) {
			NeedHandlingExceptionMarker.needHanldingExcAndOutput(e);
			return null;
		}
	}




	private ConfigObject
	parseJsonCurr(String json_str, ConfigObject baseConfig) throws JSONException {
		throw new UnsupportedOperationException("Not yet implemented");
	}


	private ConfigObject
	parseJsonStraight(String json_str) throws JSONException {
		JSONObject json = new JSONObject(json_str);
		JsonShortenAccessPath jsonShort = new JsonShortenAccessPath(json);

		ConfigObject config = new ConfigObject();
		// getJSONObject and getString throw JSONException if "backend" or "backendUrlBase" is
		// missing, which parseJson2 turns into null.
		config.backend.backendUrlBase = json.getJSONObject("backend").getString("backendUrlBase");
		  // fill remaining URLs
		config.backend.apiUrlBase = config.backend.backendUrlBase
				+ "/api/onair";

		// Reads the path app.testMode.isTestSigninDriver, and each missing level throws
		// JSONException.
		config.app.testMode.isTestSigninDriver =
            jsonShort.n("app").nl("testMode").getBoolean("isTestSigninDriver");

		// "storage" must hold both s3Endpoint and filesUrlBase as strings.
		config.storage.s3Endpoint = json.getJSONObject("storage").getString("s3Endpoint");
		config.storage.filesUrlBase = json.getJSONObject("storage").getString("filesUrlBase");

		return config;
	}
}
