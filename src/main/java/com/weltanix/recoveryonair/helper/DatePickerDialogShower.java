/*
 * Opens a date picker set to the calendar's year, month and day, and passes the chosen date to the
 * given listener. Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
 */
package com.weltanix.recoveryonair.helper;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

public class DatePickerDialogShower {

    public void show(Context context, DatePickerDialog.OnDateSetListener dateSetListener, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

}
