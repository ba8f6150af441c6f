/*
 * Shows a 24-hour time picker dialog that reads and writes a time in "HH:mm" form in the given
 * TextView. If the field's existing text parses, it presets the picker. OK copies the picked hour
 * and minute into the given calendar, writes the formatted time back into the field and closes the
 * dialog; Cancel only closes it. The calendar changes only on OK.
 */
package com.weltanix.recoveryonair.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.TimePicker;

import com.weltanix.recoveryonair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerDialogShower {

    public static final String TAG = "TimePickerDialogShower";

    public void show(Context context, TextView outputTimeTextView, Calendar calendar) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root and false, the layout's own root layout params are not applied; setView
        // places the view in the dialog.
        View timePickerView = inflater.inflate(R.layout.time_picker_dialog, null, false);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);
        alert.setView(timePickerView);
        AlertDialog alertDialog = alert.create();


        final TimePicker timePicker = (TimePicker) timePickerView.findViewById(R.id.timePicker);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.UK);
        timePicker.setIs24HourView(true);

        String timeStringFromField = outputTimeTextView.getText().toString();
        // Empty text skips parsing, so the picker keeps its default time.
        if (!timeStringFromField.equals("")) {
            try {
                Date date = null;
                try {
                    // For example, "07:45" parses to hour 7 and minute 45. A ParseException is
                    // logged and leaves date null.
                    date = dateFormat.parse(timeStringFromField);
                } catch (ParseException e) {
                    Log.e(TAG, e.getMessage());
                }
                // Text not in "HH:mm" form leaves the picker at its default time.
                if (date != null) {
                    Calendar calendarFromField = Calendar.getInstance();
                    calendarFromField.setTime(date);

                    // setCurrentHour takes the 0–23 hour of day, which matches the 24-hour view
                    // set above.
                    timePicker.setCurrentHour(calendarFromField.get(Calendar.HOUR_OF_DAY));
                    timePicker.setCurrentMinute(calendarFromField.get(Calendar.MINUTE));
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, e.getMessage());
            }
        }


        final AlertDialog timeDialog = alertDialog;
        timePickerView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });
        timePickerView.findViewById(R.id.timeOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hour and minute are set; the calendar's date and seconds stay as they were.
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

                String timeCurrent = dateFormat.format(calendar.getTime());

                outputTimeTextView.setText(timeCurrent);
                timeDialog.dismiss();
            }
        });
        Window window = timeDialog.getWindow();
        // The background is set on the window before show, so the dialog appears on white.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        timeDialog.show();

    }

}
