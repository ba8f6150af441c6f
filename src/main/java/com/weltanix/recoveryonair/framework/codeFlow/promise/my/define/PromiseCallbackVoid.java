/*
 * Callback with no arguments and no return value, invoked through event().
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.define;

public interface PromiseCallbackVoid {
    public void event();
}
