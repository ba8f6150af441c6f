package com.weltanix.recoveryonair.app.job.status.pendingStatusManager;

import android.text.format.Time;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds at most one job's status at a time. Each entry expires three minutes after the last
 * addStatus.
 */
public class JobsPendingStatusesManager_Cache_Deprecated {
    private static JobsPendingStatusesManager_Cache_Deprecated self = null;

    private Map<Integer, Integer> statuses = new HashMap(); // jobId -> status

    private Time cacheSavedLastTime = new Time();


    /**
     * Builds the instance on first call and returns the same one afterwards.
     */
    public static JobsPendingStatusesManager_Cache_Deprecated singleton() {
        if (self == null)
            self = new JobsPendingStatusesManager_Cache_Deprecated();
        return self;
    }


    // [2] invalidate cache
    public void invalidateOld() {
        // 2.1] Invalidate cache, if the data is too old, after 3 minutes, we reset the status
        {
            Time currentTime = new Time();
            currentTime.setToNow();

            // The minute can go negative here. Normalize carries it into the hour, so 10:01
            // becomes 09:58.
            currentTime.minute = currentTime.minute - 3;
            currentTime.normalize(false);

            // A save time earlier than now minus three minutes means the entry is stale, and
            // everything is dropped.
            int comparisonResult = Time.compare(cacheSavedLastTime, currentTime);
            if (comparisonResult < 0)
                statuses.clear();
        }

    }

    // [1] add status
    public void addStatus(int jobId, int status)
    {
        // 1.1] Reset
        statuses.clear();

        // 1.2]
        statuses.put(jobId, status);

        // 1.3] Set timer
        cacheSavedLastTime.setToNow();
    }

    // [2] get status
    // return -1 if status cache invalid, this happens when cache is old
    public int getStatusForJob(int jobId)
    {
        // Expiry is checked before every read, so a stale entry returns -1. addStatus clears the
        // map first, so storing one job drops any other job.
        invalidateOld();


        Integer status = statuses.get(jobId);
        if (status == null)
            return -1;
        return status;
    }

    public boolean isCacheExists(int jobId)
    {
        // Runs the same expiry as getStatusForJob, so an old entry reports false.
        invalidateOld();
        return statuses.containsKey(jobId);
    }


}
