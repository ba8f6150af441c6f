package com.weltanix.recoveryonair.helper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Writes the picked date into the shared calendar and its "dd-MM-yyyy" text into dateView.
 * Time of day in the calendar is left as it was.
 */
public class OnDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final Calendar calendar;
    private final TextView dateView;

    public OnDateSetListener(Calendar calendar, TextView dateView) {
        this.calendar = calendar;
        this.dateView = dateView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateView.setText(new DateStringCreator().create(calendar));
    }
}
