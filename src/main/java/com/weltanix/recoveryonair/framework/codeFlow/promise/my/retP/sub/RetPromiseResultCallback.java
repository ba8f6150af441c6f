package com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sub;

/**
 * "В завершение работы выполняется колбэк. Он возвращает результат"
 */
public interface RetPromiseResultCallback<T> {

    /**
     * Receives the finished result when the work completes.
     */
    void onResultReady(T result);

}
