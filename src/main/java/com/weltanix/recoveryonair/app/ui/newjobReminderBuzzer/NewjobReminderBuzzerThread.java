package com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer;

import android.content.Context;

import com.weltanix.recoveryonair.framework.ui.noise.NoiseSound2Mediaplayer;

/**
 * Keeps buzzing (sound and vibration) every REMIND_EVERY_MS while GlobalJobList holds an unread
 * job. With no unread job it sleeps until a push wakes it. Each push wake-up first pulls the
 * appointed jobs, so the new job is in GlobalJobList.
 */
public class NewjobReminderBuzzerThread extends Thread {

    private static final long REMIND_EVERY_MS = 30 * 1000;

    private final Object lock = new Object();
    private final Context appContext;

    // Guarded by lock.
    private boolean newjobHasArrived = false;

    public NewjobReminderBuzzerThread(Context context) {
        super("NewjobReminderBuzzerThread");
        this.appContext = context.getApplicationContext();
        setDaemon(true);
    }

    /**
     * Safe to call from any thread.
     */
    public void wakeMeBecauseNewjobHasArrived() {
        synchronized (lock) {
            newjobHasArrived = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            boolean pull;
            synchronized (lock) {
                pull = newjobHasArrived;
                newjobHasArrived = false;
            }

            if (pull) {
                AppointedJobsPuller.inst().pullAppointedJobs();
            }

            boolean unread = ThereAreUnreadJobsChecker.inst().isThereUnreadJobs();
            if (unread) {
                NoiseSound2Mediaplayer.makeNoiseSound(appContext);
                NoiseSound2Mediaplayer.vibrate(appContext);
            }

            synchronized (lock) {
                if (!newjobHasArrived) {
                    try {
                        // 0 waits until the next push.
                        lock.wait(unread ? REMIND_EVERY_MS : 0);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
}
