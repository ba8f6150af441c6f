/*
 * Holds the two kinds of completion callback that a request or a subscriber can register; which
 * field is non-null decides, through the two want-flags, how CallbackInvoke delivers a response.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_ApiResponseParsed;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_RawNetworkingResponse;

/* holds the callbacks of a request; the parsed api response is only produced
* when a callback for it is set */


public class CallbackPack
{
    public RequestCompletedCallback_RawNetworkingResponse callback_with_rawNetworkingResponse;
    public RequestCompletedCallback_ApiResponseParsed callback_with_apiResponse;


    public boolean isWantApiResponse()
    {
        return callback_with_apiResponse!=null;
    }

    public boolean isWantRawResponse() {
        return callback_with_rawNetworkingResponse !=null;
    }


    /**
     * Shallow copy: the new pack points to the same callback objects, so the original and the copy
     * notify the same listeners.
     */
    public CallbackPack clone() {

        CallbackPack newObj = new CallbackPack();
        newObj.callback_with_rawNetworkingResponse = this.callback_with_rawNetworkingResponse;
        newObj.callback_with_apiResponse = this.callback_with_apiResponse;
        return newObj;

    }
}
