/*
 * Parses the API's common JSON envelope: an integer "ok", an "error" string when ok is 0,
 * otherwise a "data" value. The returned ApiResponseTopLevel has a meta that starts as ok and is
 * switched to failed on ok == 0 or on any JSON failure, so callers must check the meta before
 * reading data.
 */
package com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parser.tip;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseTypicalResponse {

  /**
   * The envelope classes are inner, non-static classes, so creating them needs an outer instance;
   * inst() supplies a fresh one for each parse.
   */
  public static ParseTypicalResponse inst()
  {
    return new ParseTypicalResponse();
  }

  public class ApiResponseTopLevel
  {
    private ApiResponseTopLevelMetaInfo meta = new ApiResponseTopLevelMetaInfo();
    public Object data;

    public ApiResponseTopLevelMetaInfo getMeta() {
      return meta;
    }
  }

  public class ApiResponseTopLevelMetaInfo
  {
    private boolean isOk = true;
    private String errorMessage;

    public boolean getIsOk() {
      return isOk;
    }

    public void setIsOk(boolean isOk) {
      this.isOk = isOk;
    }

    public String getErrorMessage() {
      return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
    }
  }

  public ApiResponseTopLevel parseFromJsonString(String jsonString)
  {
    ApiResponseTopLevel cont = new ApiResponseTopLevel();

    try
    {
      JSONObject jsonObject = new JSONObject(jsonString);

      int isOk = jsonObject.getInt("ok");
      // Any nonzero value, such as 1 or 2, counts as success; data stays null on failure.
      if (isOk == 0)
      {
        cont.getMeta().setIsOk(false);
        readError(cont, jsonObject);

        return cont;
      }

      cont.data = jsonObject.get("data");
    }
    catch (JSONException e)
    {
      // Reached on malformed text or a missing or non-integer "ok", or a missing "data"; the
      // prefix separates parse failures from server-reported errors.
      cont.getMeta().setIsOk(false);
      cont.getMeta().setErrorMessage("[Could not parse json] " + e.getMessage());
    }

    return cont;
  }

  private void readError(ApiResponseTopLevel cont, JSONObject jsonObject) {
    try {
      String errorMsg = jsonObject.getString("error");
      cont.getMeta().setErrorMessage(errorMsg);
    } catch (JSONException e) {
      // A missing "error" leaves the message null while isOk stays false.
      e.printStackTrace();
    }
  }
}
