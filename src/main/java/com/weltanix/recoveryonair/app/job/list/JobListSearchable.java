/*
 * Wraps an existing job list and looks jobs up by job id or customer reference with a linear scan.
 * When no job matches, it either returns null or throws, as the caller chooses.
 */
package com.weltanix.recoveryonair.app.job.list;

import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

import java.util.ArrayList;

/**
 This is an adapter over plain Java list.
 This collection offers find methods.
 */
public class JobListSearchable {

    /**
     * Kept by reference, not copied, so later changes to the caller's list show up in searches.
     */
    private ArrayList<JobFull> jobList;

    public JobListSearchable(ArrayList<JobFull> jobList) {
        this.jobList = jobList;
    }

    public JobFull findBy_JobId(String job_id, boolean mustExist) {

        for(JobFull jobFull: jobList) {

            // Returns the first match in list order, so when ids repeat, a later job with the same
            // id is never found.
            if(jobFull.job_id.equals(job_id))
                return jobFull;
        }

        // The caller picks the miss behaviour: true throws, false returns null and the caller must
        // check it.
        if(mustExist)
            throw new RuntimeException("[JobListSearchable.findByJobId] job not found by job_id: " + job_id);
        else
            return null;
    }

    public JobFull findBy_Customer_Ref(String customer_Ref, boolean mustExist) {

        for(JobFull jobFull: jobList) {

            if(jobFull.Customer_Ref.equals(customer_Ref))
                return jobFull;
        }

        if(mustExist)
            throw new RuntimeException("[JobListSearchable.findByJobId] job not found by Customer_Ref: " + customer_Ref);
        else
            return null;
    }
}
