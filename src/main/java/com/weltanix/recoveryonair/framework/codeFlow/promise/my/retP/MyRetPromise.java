/*
 * Single-value promise: a producer calls resultOriginator().resultIsReady and a consumer registers
 * through then, and whichever comes second triggers delivery. Both paths lock the same mutex, so
 * the populated flag and the stored callback are checked and set together. The callback runs,
 * under that lock, on the thread that completed the pair.
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP;

import com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sub.RetPromiseResultCallback;
import com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sub.RetPromiseResultCallbackError;

public class MyRetPromise<T>{

    private final Object mutex = new Object();
    private ResultHolder resultHolder = new ResultHolder();
    private Step1ResultOriginator resultOriginator = new Step1ResultOriginator();
    private Step2ResultConsumer resultConsumer = new Step2ResultConsumer();

    public Step1ResultOriginator resultOriginator(){
        return resultOriginator;
    }

    public Step2ResultConsumer resultConsumer(){
        return resultConsumer;
    }


    public MyRetPromise then(RetPromiseResultCallback<T> callback) {
        synchronized (mutex){
            if(resultHolder.isResultPopulated){
                callback.onResultReady(resultHolder.theResult);
            }else {
                // Only one pending consumer is kept; a second then before the result arrives
                // replaces the first.
                resultConsumer.consumerCallback = callback;
            }
        }
        return this;
    }

    public MyRetPromise onError(RetPromiseResultCallbackError callback) {
        return this;
    }

    public class Step1ResultOriginator{
        public void resultIsReady(T res){
            synchronized (mutex){
                resultHolder.theResult = res;
                resultHolder.isResultPopulated = true;

                // With no consumer yet, the result stays in resultHolder until then picks it up.
                if(resultConsumer.consumerCallback != null){
                    resultConsumer.consumerCallback.onResultReady(resultHolder.theResult);
                }
            }
        }
    }

    public class Step2ResultConsumer{
        private RetPromiseResultCallback<T> consumerCallback;

        /**
         * Reads the volatile flag without the lock, so another thread can poll it.
         */
        public boolean isResultReady(){
            return resultHolder.isResultPopulated;
        }
    }

    private class ResultHolder{
        private T theResult;
        private volatile boolean isResultPopulated = false;
    }

}
