package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction;

import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

/**
 * the TaskPackage carrying the request info, the request status, the raw response
 * and the parsed api response are passed to the subscriber
 */
public interface RequestCompletedCallback_ApiResponseParsed
{
    /**
     * Called only when the same CallbackPack has no raw callback. apiResponse is a new object for
     * each call, parsed from rawCommResponse.
     */
    void requestCompletedCallback(TaskPackage thisTask, RequestState requestState, ServiceHandler.CommResponse rawCommResponse, ApiTipResult apiResponse);
}
