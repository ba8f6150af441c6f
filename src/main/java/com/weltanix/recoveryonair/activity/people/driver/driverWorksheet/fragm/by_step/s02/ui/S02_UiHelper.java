/*
 * Builds and wires the vehicle-condition step's view around one shared S02_Ui_Elements holder,
 * which it hands to the interaction, display and gatherer objects. setupUi_onCreateView inflates
 * the layout, fills the holder's widget fields, inserts a photo grid next to the exit button,
 * registers the navigation click listeners and only then creates the data gatherer. displayModel
 * and getUiDataGatherer depend on that call having run first, since the widget fields and the
 * gatherer stay null until it does.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S02VehicleCondition;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class S02_UiHelper
{
	//construction
	private final FragmOutboundInterface fragmOutboundInterface;
	private final Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;

	//construction - owner
	private S02_Ui_Elements uiEls;
	private S02_Ui_Interactions uiInteractions;
	private S02_Ui_DataGatherer uiDataGatherer;
	private S02_Ui_DisplayTheModel uiDisplayTheModel;

	//construction #############################
	//construction #############################
	//construction #############################
	public S02_UiHelper(
			Context fragmentContext,
			Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
			FragmOutboundInterface fragmOutboundInterface
	)
	{
		this.topController_FormFragment_UserInteraction = topController_FormFragment_UserInteraction;
		this.fragmOutboundInterface = fragmOutboundInterface;
		// Every helper below gets this same instance, so the widgets that step1 assigns later are
		// seen by interactions, display and gatherer without being passed again.
		this.uiEls = new S02_Ui_Elements();

		this.uiInteractions = new S02_Ui_Interactions(
				fragmentContext,
				topController_FormFragment_UserInteraction,
				fragmOutboundInterface,
				this.uiEls
		);
		this.uiDisplayTheModel = new S02_Ui_DisplayTheModel(this.uiEls);

		construct_SomeObjects();
	}

	public S02_Ui_Elements getUiElements()
	{
		return this.uiEls;
	}

	public S02_Ui_DataGatherer getUiDataGatherer()
	{
		// Returns null until setupUi_onCreateView has reached step4.
		return this.uiDataGatherer;
	}

	public void displayModel(S02VehicleCondition model)
	{
		// Writes straight into the widgets, so calling this before setupUi_onCreateView fails on
		// the still-null fields.
		this.uiDisplayTheModel.displayTheModel(model);
	}

	//onCreate #################################
	//onCreate #################################
	//onCreate #################################
	public View setupUi_onCreateView(LayoutInflater inflater, ViewGroup containerForInflation)
	{
		// Order matters: step2 needs the root view that step1 returns, and the gatherer built in
		// step4 reads widgets that step1 assigns.
		View rootView = step1_ui_initialInflation(inflater, containerForInflation);
		step2_ui_setup_Interactions(rootView);
		step3_ui_populateInitialData();
		step4_ui_setup_DataGatherer();

		return rootView;
	}

	private View step1_ui_initialInflation(LayoutInflater inflater, ViewGroup containerForInflation)
	{
		// attachToRoot is false, so the view is returned unattached; the container only supplies
		// layout parameters.
		View rootView = inflater.inflate(R.layout.dws_s02_vehicle_condition, containerForInflation, false);

		//common fields
		uiEls.darkWeatherConditionChecker = (CheckBox) rootView.findViewById(R.id.darkWeatherConditionChecker);
		uiEls.lightWeatherConditionChecker = (CheckBox) rootView.findViewById(R.id.lightWeatherConditionChecker);
		uiEls.dryWeatherConditionChecker = (CheckBox) rootView.findViewById(R.id.dryWeatherConditionChecker);
		uiEls.wetWeatherConditionChecker = (CheckBox) rootView.findViewById(R.id.wetWeatherConditionChecker);
		uiEls.commentsInput = (EditText) rootView.findViewById(R.id.commentsInput);
		uiEls.keysWithVehicleChooser = (RadioGroup) rootView.findViewById(R.id.keysWithVehicleChooser);

		uiEls.btnExit = rootView.findViewById(R.id.btnExit);

		//add the photo grid!
		final ViewGroup topControlsAreaContainer = (ViewGroup) uiEls.btnExit.getParent();
		final View photoGrid = inflater.inflate(R.layout.photo_grid, topControlsAreaContainer, false);
		topControlsAreaContainer.addView(photoGrid, 0);

		return rootView;
	}

	private void step2_ui_setup_Interactions(View rootView)
	{
		this.uiInteractions.setupUiInteractions_onCreateView(rootView);
	}

	private void step3_ui_populateInitialData()
	{
		//none
	}

	private void step4_ui_setup_DataGatherer()
	{
		uiDataGatherer = new S02_Ui_DataGatherer(getUiElements());
	}

	//misc. ####################################
	//misc. ####################################
	//misc. ####################################
	private void construct_SomeObjects()
	{
	}
}
