package com.weltanix.recoveryonair.framework.data.file.path.generate.date.unixTs;

import android.text.format.DateFormat;

/**
 * Папку с годом и месяцем, сделанную из текущей даты
 */
public class FilepathGenCurrDate {

    /**
     * папку с годом/месяцем, сделанную из текущей даты
     * yyyy/MM
     */
    public static String filePathDateCurrYm(){
        // Both parts use the device's default time zone; MM is always two digits.
        String year = convertDate("yyyy");
        String month = convertDate("MM");
        return year + "/" + month;
    }

    /**
     * Formats the current time with the given pattern.
     */
    private static String convertDate(String dateFormat){
        return DateFormat.format(dateFormat, System.currentTimeMillis()).toString();
    }
}
