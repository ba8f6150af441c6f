package com.weltanix.recoveryonair.app.comm.onairApi.networking.puller;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parser.tip.fromNetworkResponse.ParseTipFromNetworkResponse;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

public class ApiRequestPuller
{
  /**
   * Requests the url and parses the response into apiObj.
   * @param apiObj - receives the response data and the error meta
   */
  public static void pullApiRequest(ApiTipResult apiObj, String url)
  {
    ServiceHandler sh = new ServiceHandler();
    ServiceHandler.CommResponse response = sh.makeServiceCall(url, ServiceHandler.GET);

    // apiObj is filled in place. Callers should check getMeta().isError() before reading response
    // data, which stays null on failure.
    ParseTipFromNetworkResponse.parseTipFromNetworkResponse(apiObj, response);
  }
}
