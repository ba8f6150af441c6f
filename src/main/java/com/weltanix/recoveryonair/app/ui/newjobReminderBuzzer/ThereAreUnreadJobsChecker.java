package com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer;

import com.weltanix.recoveryonair.app.global.GlobalJobList;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

import java.util.ArrayList;

public class ThereAreUnreadJobsChecker {

    private static ThereAreUnreadJobsChecker self;

    public static ThereAreUnreadJobsChecker inst() {
        if (self == null) self = new ThereAreUnreadJobsChecker();

        return self;
    }

    /**
     * True when GlobalJobList holds a job that is not read yet; false while no list is set.
     */
    public boolean isThereUnreadJobs() {
        final boolean[] found = {false};

        GlobalJobList.inst().invokedSynchronized(new GlobalJobList.JobListRunnable() {
            @Override
            public void runWithJobs(ArrayList<JobFull> jobs) {
                if (jobs == null) return;
                for (JobFull job : jobs) {
                    if (!job.is_read) {
                        found[0] = true;
                        return;
                    }
                }
            }
        });

        return found[0];
    }
}
