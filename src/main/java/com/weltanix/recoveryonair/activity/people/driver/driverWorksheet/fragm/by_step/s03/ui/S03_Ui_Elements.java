/*
 * Shared holder of the step-three form's views, date listener and calendar; S03_UiHelper fills it
 * and the interaction, gathering and display helpers use the same instance.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui;

import android.app.DatePickerDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class S03_Ui_Elements {
    public List<CheckBox> statementAcceptanceCheckboxes;
    public TextView timeLabel;
    public TextView dateLabel;
    public EditText printNameInput;
    public DatePickerDialog.OnDateSetListener onDateSetListener;
    public Calendar calendar;
}
