package com.weltanix.recoveryonair.activity.met_form_955.fragments.common;

/**
 * The job id and the job's received time (Unix seconds, as text) that every form step needs.
 */
public class StandardJobParams {
    public String job_id;
    public String receieved_Time;

    public StandardJobParams() {
    }

    public StandardJobParams(String job_id, String receieved_Time) {
        this.job_id = job_id;
        this.receieved_Time = receieved_Time;
    }
}
