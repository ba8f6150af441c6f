/*
 * A lazily created singleton that builds its wake locks once in init and forwards pause, resume
 * and wake calls to WakeUtils. Every call made before init returns without acting.
 */
package com.weltanix.recoveryonair.wakeState;

import android.content.Context;

public class WakeManager
{
    private static WakeManager self = null;
    public static WakeManager singleton()
    {
        if (self == null) self = new WakeManager();
        return self;
    }


    private WakeLocksHolder wakeLocksHolder;

    private boolean isInitialized = false;

    public void init(Context context)
    {
        isInitialized = true;
        wakeLocksHolder = WakeUtils.createWakeLocks(context);
    }


    public void onPause()
    {
        // Returns early before init, while wakeLocksHolder is still null.
        if (!isInitialized) return;

        WakeUtils.onPause(wakeLocksHolder);
    }

    public void onResume()
    {
        if (!isInitialized) return;
        WakeUtils.onResume(wakeLocksHolder);
    }

    public void wakeDevice(Context context)
    {
        if (!isInitialized) return;
        WakeUtils.wakeDevice(context, wakeLocksHolder.fullWakeLock);
    }
}
