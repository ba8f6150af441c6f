/*
 * Formats a calendar's date as a two-digit day, two-digit month and four-digit year joined by
 * dashes, using the UK locale.
 */
package com.weltanix.recoveryonair.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateStringCreator {

    public String create(Calendar calendar) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
        return sdf.format(calendar.getTime());

    }

}
