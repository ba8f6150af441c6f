/*
 * Holds the outcome of one API call: an error meta created up front, plus the raw "data" value,
 * which callers can read as a JSON object or array.
 */
package com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiTipResult {
  private ApiTipResultMeta meta;
  private Object responseData;

  public ApiTipResult()
  {
    meta = new ApiTipResultMeta();
  }

  public ApiTipResultMeta getMeta()
  {
    return meta;
  }

  public Object getResponseData()
  {
    return responseData;
  }

  public JSONObject getResponseDataAsJsonObject()
  {
    // Throws ClassCastException when the stored data is a JSONArray or another non-object value.
    return (JSONObject)responseData;
  }

  public JSONArray getResponseDataAsJsonArray()
  {
    return (JSONArray)responseData;
  }

  public void setResponseData(Object arg)
  {
    responseData = arg;
  }

}
