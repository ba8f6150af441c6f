/*
 * Combines two optional error sources, the HTTP-level result and the API's own ok/error flag, into
 * one success test and one error message. A source left null counts as no error, so a fresh meta
 * reports success.
 */
package com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parser.tip.ParseTypicalResponse;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

public class ApiTipResultMeta {
  private ServiceHandler.CommResponseMetaInfo connectivityMeta;
  private ParseTypicalResponse.ApiResponseTopLevelMetaInfo apiBizMeta;

  public ServiceHandler.CommResponseMetaInfo getConnectivityMeta() {
    return connectivityMeta;
  }

  public void setConnectivityMeta(ServiceHandler.CommResponseMetaInfo connectivityMeta) {
    this.connectivityMeta = connectivityMeta;
  }

  public ParseTypicalResponse.ApiResponseTopLevelMetaInfo getApiBizMeta() {
    return apiBizMeta;
  }

  public void setApiBizMeta(ParseTypicalResponse.ApiResponseTopLevelMetaInfo apiBizMeta) {
    this.apiBizMeta = apiBizMeta;
  }

  public boolean isSuccess()
  {
    return !isError();
  }

  public boolean isError()
  {
    return isConnectivityError() || isApiBizError();
  }

  public boolean isConnectivityError()
  {
    if (connectivityMeta == null)
      return false;

    return !connectivityMeta.isSuccess();
  }

  public boolean isApiBizError()
  {
    if (apiBizMeta == null)
      return false;

    return !apiBizMeta.getIsOk();
  }

  public String getBigErrorMessage()
  {
    // Connectivity errors take precedence: if both sources were set, the exception message would
    // be returned, not the API message.
    if (isConnectivityError())
      return connectivityMeta.getExceptionMessage();

    if (isApiBizError())
      return apiBizMeta.getErrorMessage();

    // Null when neither source reports an error.
    return null;
  }
}
