/*
 * Shared holder of the step 1 view references and time calendars, filled by the UI helper and read
 * by the displayer, the gatherer and the interactions.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s01.ui;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;

public class S01VehDetails_Ui_Elements {


    public EditText organisationInput;
    public EditText membersNameInput;
    public EditText jobNumberInput;
    public EditText makeInput;
    public EditText modelInput;
    public EditText vrmInput;
    public EditText colourInput;
    public EditText mileageInput;
    public EditText vehicleLocationInput;


    public EditText recoveryDestinationInput;
    public EditText faultGivenInput;
    public EditText suspectedFaultInput;
    public EditText notesInput;


    /**
     * TextViews rather than EditTexts; they are filled from job timestamps or stored text and are
     * read back as plain text.
     */
    public TextView onSceneTimeInput;
    public TextView onSceneDateInput;
    public TextView clearTimeInput;
    public TextView clearDateInput;

    public RadioGroup trafficRiskAssessmentChooser;
    public RadioGroup locationRiskAssessmentChooser;
    public RadioGroup vehicleRiskAssessmentChooser;
    public RadioGroup passengerRiskAssessmentChooser;


    //non-views
    public Calendar onSceneTimeCalendar;
    /**
     * Both are set to the current time at helper construction and replaced from a job timestamp
     * when one is present.
     */
    public Calendar clearTimeCalendar;

}
