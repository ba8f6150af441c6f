/*
 * Fills an ApiTipResult from an HTTP response through three exclusive outcomes. A failed request
 * stores only the connectivity meta, a not-ok envelope stores only the API meta, and otherwise
 * only the data is stored. Each path writes exactly one thing, so isError sees at most one error
 * source.
 */
package com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parser.tip.fromNetworkResponse;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parser.tip.ParseTypicalResponse;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

public class ParseTipFromNetworkResponse {

  public static void parseTipFromNetworkResponse(ApiTipResult apiObj, ServiceHandler.CommResponse netResp)
  {
    //connectivity error
    if (!netResp.getMeta().isSuccess())
    {
      apiObj.getMeta().setConnectivityMeta(netResp.getMeta());
      return;
    }

    //request response read body
    String jsonString = netResp.getResponse();

    // Parse failures come back as a not-ok meta rather than as an exception.
    ParseTypicalResponse.ApiResponseTopLevel responseTopLevel =
          ParseTypicalResponse.inst().parseFromJsonString(jsonString);

    //transform apiResponseTopLevel.meta to tipResponse.meta
    if (!responseTopLevel.getMeta().getIsOk())
    {
      apiObj.getMeta().setApiBizMeta(responseTopLevel.getMeta());
      return;
    }

    //extract structured data from: apiResponseTopLevel.data
    apiObj.setResponseData(responseTopLevel.data);
  }
}
