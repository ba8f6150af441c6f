package com.weltanix.recoveryonair.app.global;

import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

import java.util.ArrayList;
import java.util.List;

/**
 The GlobalJobList is used for working with the
 joblist, which is the cornerstone of the app
 */
public class GlobalJobList {

    private static GlobalJobList self;

    /**
     * Guards jobList, and every access below holds this lock.
     */
    private final Object mutex = new Object();

    private ArrayList<JobFull> jobList;

    /**
     * Returns a fresh deep copy, so callers may change it without touching the stored list. It
     * returns null until a list has been set.
     */
    public ArrayList<JobFull> getJobListCloned() {
        synchronized (mutex) {
            if (jobList == null) {
                return null;
            } else {
                return cloneJobListPrivate(this.jobList);
            }
        }
    }

    /**
     This is a special method - that sets and CLONES the jobs
     @param jobList - the jobList to be cloned
     */
    public void setAndCloneJobList(List<JobFull> jobList) {
        // The argument is copied, so later changes by the caller do not reach the stored list. A
        // null argument fails in the copy.
        synchronized (mutex) {
            this.jobList = cloneJobListPrivate(jobList);
        }
    }

    /**
     * Drops the held list, as before the first set, so the next reader fetches it again.
     */
    public void clear() {
        synchronized (mutex) {
            this.jobList = null;
        }
    }

    /**
     The invoker has to pass a JobListRunnable and the jobs
     for this collection will be passed.
     */
    public void invokedSynchronized(JobListRunnable jobListToProcess) {
        synchronized (mutex) {
            // The callback gets the stored list itself, not a copy, and can receive null before
            // any list is set. It runs while the lock is held.
            jobListToProcess.runWithJobs(jobList);
        }
    }

    private ArrayList<JobFull> cloneJobListPrivate(List<JobFull> jobs) {

        ArrayList<JobFull> res = new ArrayList<>(jobs.size());
        for (JobFull jobFull : jobs) {
            JobFull cloned = JobFull.fromObj(jobFull); //cloned
            res.add(cloned);
        }

        return res;
    }

    public static synchronized GlobalJobList inst() {
        if (self == null) self = new GlobalJobList();

        return self;
    }

    public interface JobListRunnable {

        void runWithJobs(ArrayList<JobFull> jobs);
    }
}
