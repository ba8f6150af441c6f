/*
 * Holds the step's widget references, shared by the helper classes. Every field stays null until
 * the UI helper's inflation step assigns it from the layout.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

public class S02_Ui_Elements
{
	public CheckBox darkWeatherConditionChecker;
	public CheckBox lightWeatherConditionChecker;
	public CheckBox dryWeatherConditionChecker;
	public CheckBox wetWeatherConditionChecker;
	public EditText commentsInput;
	public RadioGroup keysWithVehicleChooser;

	public View btnExit;
}
