/*
 * Repeats a runnable on the main thread at a fixed interval, 2000 ms unless another is given.
 * startUpdates runs the task once at once on the calling thread. After each run the wrapper posts
 * itself again to the main Looper, and stopUpdates removes the pending post.
 */
package com.weltanix.recoveryonair.framework.ui.periodicAction;

import android.os.Handler;
import android.os.Looper;

public class UIUpdater {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mStatusChecker;
    private int UPDATE_INTERVAL = 2000; // milliseconds

    public UIUpdater(final Runnable uiUpdater) {
        mStatusChecker = new Runnable() {
            @Override
            public void run() {
                uiUpdater.run();
                mHandler.postDelayed(this,UPDATE_INTERVAL);
            }
        };
    }

    public UIUpdater(Runnable uiUpdater, int UPDATE_INTERVAL_millis) {
        this(uiUpdater);
        // The wrapper reads this field at every run, so a value set after this() still takes
        // effect.
        UPDATE_INTERVAL = UPDATE_INTERVAL_millis;
    }

    public synchronized void startUpdates(){
        mStatusChecker.run();
    }

    public synchronized void stopUpdates(){
        mHandler.removeCallbacks(mStatusChecker);
    }

}
