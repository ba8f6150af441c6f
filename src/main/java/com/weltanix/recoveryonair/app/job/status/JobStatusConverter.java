/*
 * Turns job status values into display labels and maps Onair status names onto the Rubix integer
 * codes held in JobStatusRubixEnum. Rubix codes arrive either as an int or as numeric text.
 * Unknown codes and names fall through unchanged instead of failing.
 */
package com.weltanix.recoveryonair.app.job.status;

public class JobStatusConverter {

    // --------------------------------------------
    // [1] Convert Rubix Status -> to displayable

    public static String convertRubixStatusToDisplayable(String status) {
        // Integer.parseInt throws NumberFormatException for non-numeric text, so "105" gives On
        // Scene but "abc" throws before any lookup.
        return convertRubixStatusToDisplayable(Integer.parseInt(status));
    }


    public static String convertRubixStatusToDisplayable(int status) {

        // The first matching code wins. An unmatched code comes back as its number, so 42 gives
        // "42".
        if (status == JobStatusRubixEnum.NewJob) return "New Job";
        else if (status == JobStatusRubixEnum.OnRoute) return "On Route";
        else if (status == JobStatusRubixEnum.OnScene) return "On Scene";
        else if (status == JobStatusRubixEnum.Clear) return "Clear";
        else if (status == JobStatusRubixEnum.ClearDown) return "ClearDown";
        else
            return Integer.toString(status);

    }


    // --------------------------------------------
    // [2] Convert Onair Status
    // --------------------------------------------

    public static String convertOnairStatusToDisplayable(String status) {
        // status must be non-null because equals is called on it. An unmatched name is returned
        // exactly as given.
        if (status.equals("JobAccepted")) return "Accepted";
        else if (status.equals("ToDestination")) return "To Destination";
        else if (status.equals("AtScene")) return "At Scene";
        else if (status.equals("Clear")) return "Clear";
        else
            return status;
    }


    // returns -1 for an unknown status
    public static int convertOnairStatusToRubix(String status) {
        // Both JobAccepted and ToDestination map to OnRoute (6), so the two Onair states cannot be
        // told apart after conversion.
        if (status.equals("JobAccepted")) return JobStatusRubixEnum.OnRoute;
        else if (status.equals("ToDestination")) return JobStatusRubixEnum.OnRoute;
        else if (status.equals("AtScene")) return JobStatusRubixEnum.OnScene;
        else if (status.equals("Clear")) return JobStatusRubixEnum.Clear;
        return -1;

    }


}
