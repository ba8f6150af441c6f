package com.weltanix.recoveryonair.wakeState;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class WakeUtils
{
    // A push wake keeps the screen on for at most this long if nothing releases it sooner.
    private static final long WAKE_TIMEOUT_MS = 10 * 60 * 1000L;

    // Kept so that onResume can enable the keyguard again.
    private static KeyguardManager.KeyguardLock keyguard;

    // ---------------------------------------------------
    // Wake Locks
    // ---------------------------------------------------

    public static WakeLocksHolder createWakeLocks(Context context)
    {
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

        WakeLocksHolder wlh = new WakeLocksHolder();

        // Acquiring this lock turns the screen on (ACQUIRE_CAUSES_WAKEUP) and keeps it bright.
        wlh.fullWakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        // This will not allow screen to turn off.
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,

                "Loneworker - FULL WAKE LOCK"); // @TODO add to strings.xml

        // This lock keeps the CPU running while the screen is off.
        wlh.partialWakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK |
                        0,

                "Loneworker - PARTIAL WAKE LOCK"); // @TODO add to strings.xml

        return wlh;
    }


    public static void onPause(WakeLocksHolder wlh)
    {
        // Acquired without a timeout, so it stays held until onResume releases it.
        wlh.partialWakeLock.acquire();
    }

    public static void onResume(WakeLocksHolder wlh)
    {
        // The isHeld checks matter because releasing a lock that is not held throws.
        if (wlh.fullWakeLock.isHeld()) { wlh.fullWakeLock.release(); }
        if (wlh.partialWakeLock.isHeld()) { wlh.partialWakeLock.release(); }
        // The device is in the user's hands again, so its lock screen comes back.
        if (keyguard != null) { keyguard.reenableKeyguard(); }
    }

    public static class SpecificFullWakeLockUtil
    {
        public void wakeDeviceFully(Context context)
        {
            PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

            // Creates a fresh lock on each call, separate from WakeManager's holder.
            PowerManager.WakeLock fullWakeLock = powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK |
                            // This will not allow screen to turn off.
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,

                    "Loneworker - FULL WAKE LOCK"); // @TODO add to strings.xml

            wakeDevice(context, fullWakeLock);
        }

    }

    public static void wakeDevice(Context context, PowerManager.WakeLock fullWakeLock)
    {
        // Held until released elsewhere, or until the timeout at the latest.
        fullWakeLock.acquire(WAKE_TIMEOUT_MS);
        // Greedy lock. Will not let screen available to user.
        if (keyguard == null) keyguard = ((KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("TAG");
        // Runs after the lock is acquired, so the screen is already on when the keyguard is
        // disabled. onResume enables it again.
        keyguard.disableKeyguard();
    }

}
