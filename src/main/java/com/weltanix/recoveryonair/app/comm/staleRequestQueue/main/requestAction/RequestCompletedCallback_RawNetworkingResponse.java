/*
 * Callback for subscribers that want the unparsed result; when it is set, CallbackInvoke calls it
 * instead of parsing, passing the task, its state and the CommResponse.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

public interface RequestCompletedCallback_RawNetworkingResponse {
    void requestCompletedCallback(TaskPackage thisTask, RequestState requestState, ServiceHandler.CommResponse rawCommResponse);


}
