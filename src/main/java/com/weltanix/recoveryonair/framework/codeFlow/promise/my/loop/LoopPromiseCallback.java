/*
 * Callback that receives the list of markers registered with a MyLoopPromise.
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.loop;

import java.util.List;

public interface LoopPromiseCallback {
    public void event(List<Object> markers);
}
