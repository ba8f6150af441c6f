/*
 * Shows short toasts by posting them to a Handler bound to the thread that constructs this object,
 * which must have a Looper. toast_MakeText queues a ToastRunnable, and the runnable reads the
 * shared applicationContext only when it runs, not when it is queued.
 */
package com.weltanix.recoveryonair.framework.ui.display;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ShowToastOnAnyActivityFromAnyThread {

    private Handler mHandler;
    private Context applicationContext;

    public ShowToastOnAnyActivityFromAnyThread() {
        mHandler = new Handler();
    }

    public ShowToastOnAnyActivityFromAnyThread(Context applicationContext) {
        this.applicationContext = applicationContext;
        mHandler = new Handler();
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void toast_MakeText(String text) {
        // The assert is checked only when assertions are enabled. When it is not checked, a null
        // context still queues the runnable, and run() then drops the toast.
        assert applicationContext != null;

        mHandler.post(new ToastRunnable(text));
    }

    private class ToastRunnable implements Runnable {
        String mText;

        public ToastRunnable(String text) {
            mText = text;
        }

        @Override
        public void run() {
            if (applicationContext == null) {
                return;
            }
            Toast.makeText(applicationContext, mText, Toast.LENGTH_SHORT).show();
        }
    }

}
