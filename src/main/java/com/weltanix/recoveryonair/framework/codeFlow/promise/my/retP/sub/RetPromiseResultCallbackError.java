/*
 * Callback that receives the exception when an operation fails.
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sub;

public interface RetPromiseResultCallbackError {

    void onError(Exception error);

}
