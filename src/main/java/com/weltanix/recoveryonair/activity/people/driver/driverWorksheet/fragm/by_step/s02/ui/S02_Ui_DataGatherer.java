/*
 * Reads the step's widgets into a fresh S02VehicleCondition on each call, so the UI helper's
 * inflation step must already have assigned them.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.dataGatherer.TextInputReadAndTrim;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S02VehicleCondition;

public class S02_Ui_DataGatherer
{
	private S02_Ui_Elements uiEls;

	public S02_Ui_DataGatherer(S02_Ui_Elements uiEls)
	{
		this.uiEls = uiEls;
	}

	public S02VehicleCondition gatherDataFromUi()
	{
		S02VehicleCondition model = new S02VehicleCondition();

		// The four weather boxes are read independently, so a pair such as dark and light can both
		// come back true.
		model.weatherConditions.isWeather_Dark = this.uiEls.darkWeatherConditionChecker.isChecked();
		model.weatherConditions.isWeather_Light = this.uiEls.lightWeatherConditionChecker.isChecked();
		model.weatherConditions.isWeather_Wet = this.uiEls.wetWeatherConditionChecker.isChecked();
		model.weatherConditions.isWeather_Dry = this.uiEls.dryWeatherConditionChecker.isChecked();
		model.comments = TextInputReadAndTrim.getText(this.uiEls.commentsInput);
		int keysWithVehicleSelectedID = this.uiEls.keysWithVehicleChooser.getCheckedRadioButtonId();
		// With nothing checked, keysWithVehicle is not assigned and keeps the new model's default.
		// Any checked button other than yesChoice counts as false.
		if(keysWithVehicleSelectedID != -1)
		{ //-1 means no selection
			model.keysWithVehicle = (keysWithVehicleSelectedID == R.id.yesChoice);
		}

		return model;
	}
}
