package com.weltanix.recoveryonair.wakeState;

import android.os.PowerManager;

/**
 * Carries the two wake locks that WakeManager creates once at init.
 */
public class WakeLocksHolder
{
    public PowerManager.WakeLock partialWakeLock;
    public PowerManager.WakeLock fullWakeLock;
}
