/*
 * Example producer for MyRetPromise: uploadFiles returns a promise immediately. On a shared
 * three-thread pool it then waits two seconds and completes the promise with a random number and a
 * message containing it.
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sampleUseCase;

import com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.MyRetPromise;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Samp1ServiceProvider {

    private static final ExecutorService pool = Executors.newFixedThreadPool(3);

    public MyRetPromise<Samp3ResultDefinition> uploadFiles(){

        final MyRetPromise<Samp3ResultDefinition> res = new MyRetPromise<>();

        pool.submit(new Callable<Void>() {
            @Override
            public Void call()throws Exception {
                Thread.sleep(2000);

                Random random = new Random();
                // nextInt(50) yields 0 to 49, so adding 1 gives 1 to 50.
                int rand = random.nextInt(50) + 1;
                String msg = "The random result: " + rand;
                Samp3ResultDefinition toReturnWhenReady = new Samp3ResultDefinition(rand, msg);
                // Completing from the pool thread means an already registered then callback also
                // runs on that thread.
                res.resultOriginator().resultIsReady(toReturnWhenReady);

                return null;
            }
        });

        return res;
    }



}
