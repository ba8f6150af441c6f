package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui;

import android.app.DatePickerDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

/**
 * This will hold all of the UI Elements required by this step.
 * This allows these UIs to be passed by reference to multiple classes.
 * Alternatively, we want to use this step's Ui helper so that it can return its own UiELs
 * someone else wants.
 */
public class S04_Ui_Elements {

    /**
     * S04_UiHelper fills these fields: the calendar in its constructor, and the views and
     * onDateSetListener in step 1. Until then they are null.
     */
    public EditText printNameInput;
    public EditText formCopyEmailInput;
    /**
     * The index order is seventh, eighth, ninth, tenth statement, as added in S04_UiHelper.
     */
    public List<CheckBox> statementAcceptanceCheckboxes;
    public TextView timeLabel;
    public TextView dateLabel;
    /**
     * One calendar is shared by the time picker, the date picker and onDateSetListener, so changes
     * made by one are seen by the others.
     */
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener onDateSetListener;

}
