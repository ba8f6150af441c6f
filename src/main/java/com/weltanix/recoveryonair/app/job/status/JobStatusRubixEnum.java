/*
 * Integer job status codes that JobStatusConverter compares against; each value is distinct.
 */
package com.weltanix.recoveryonair.app.job.status;

public class JobStatusRubixEnum {

    public static int NewJob = 0;

    public static int OnRoute = 6;

    public static int OnScene = 105;

    public static int Clear = 106;

    public static int ClearDown = 9;
}
