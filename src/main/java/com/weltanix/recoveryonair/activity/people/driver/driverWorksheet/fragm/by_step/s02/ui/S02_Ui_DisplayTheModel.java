/*
 * Pushes an S02VehicleCondition back into the shared widgets, the reverse of what the data
 * gatherer reads.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S02VehicleCondition;

public class S02_Ui_DisplayTheModel
{
	private S02_Ui_Elements uiEls;

	public S02_Ui_DisplayTheModel(S02_Ui_Elements uiEls)
	{
		this.uiEls = uiEls;
	}

	public void displayTheModel(S02VehicleCondition model)
	{
		this.uiEls.darkWeatherConditionChecker.setChecked(model.weatherConditions.isWeather_Dark);
		this.uiEls.lightWeatherConditionChecker.setChecked(model.weatherConditions.isWeather_Light);
		this.uiEls.dryWeatherConditionChecker.setChecked(model.weatherConditions.isWeather_Dry);
		this.uiEls.wetWeatherConditionChecker.setChecked(model.weatherConditions.isWeather_Wet);
		this.uiEls.commentsInput.setText(model.comments);
		// There is no unselected state here: false always checks noChoice. A form gathered with no
		// key choice therefore reappears with the button that the model's default maps to.
		this.uiEls.keysWithVehicleChooser.check(model.keysWithVehicle
				? R.id.yesChoice
				: R.id.noChoice);
	}
}
