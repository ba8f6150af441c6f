/*
 * Example consumer that starts the sample upload and logs the result when its promise completes.
 */
package com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sampleUseCase;

import android.util.Log;

import com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sub.RetPromiseResultCallback;

public class Samp4Mediator {

    public void sample(){
        Samp1ServiceProvider p = new Samp1ServiceProvider();
        // then is normally registered before the two-second delay ends, so the callback is stored
        // and later runs on the pool thread.
        p.uploadFiles().then(new RetPromiseResultCallback<Samp3ResultDefinition>() {
            @Override
            public void onResultReady(Samp3ResultDefinition res) {
                Log.d("Samp4Mediator", "[Samp4Mediator.onResultReady] result: " + res);
            }
        });
    }

}
