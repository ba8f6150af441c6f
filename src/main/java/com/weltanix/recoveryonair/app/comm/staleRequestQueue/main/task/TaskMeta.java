/*
 * Per-task bookkeeping: start time, number of attempts, and a flag that stops reattempts after an
 * error.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task;

import android.text.format.Time;

public class TaskMeta
{

    public Time startTime;
    public int attempts;

    public boolean doNotReattemptOnError;



    public TaskMeta() {
        this.startTime = new Time();
        this.attempts = 0;
        this.doNotReattemptOnError = false;
    }

    public TaskMeta clone() {
        final TaskMeta newObj = new TaskMeta();
        // Copies the time through its millisecond value so the clone owns a separate Time object.
        newObj.startTime.set(this.startTime.toMillis(true));
        newObj.attempts = this.attempts;
        newObj.doNotReattemptOnError = this.doNotReattemptOnError;
        return newObj;
    }
}
