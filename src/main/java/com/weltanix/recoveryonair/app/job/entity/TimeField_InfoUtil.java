package com.weltanix.recoveryonair.app.job.entity;

/**
 This class helps working with time fields
 */
public class TimeField_InfoUtil {

    /**
     * Null, the empty string and "0" all count as no time set.
     */
    public static boolean isTimeFieldEmpty(String trueDateTimeString) {
        return trueDateTimeString == null||trueDateTimeString.equals("")|| trueDateTimeString.equals("0");
    }
}
