/*
 * Registers itself as the click listener on the step's next and exit buttons. It forwards every
 * click unchanged to the top-controller interaction object that its constructor builds, so button
 * handling lives in that object rather than here.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui;

import android.content.Context;
import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class S02_Ui_Interactions implements View.OnClickListener
{
	private Context fragmentContext;
	private S02_Ui_InteractionsWithTopController interactionsWithTopController;
	private S02_Ui_Elements uiEls;

	public S02_Ui_Interactions(
			Context fragmentContext,
			Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
			FragmOutboundInterface fragmOutboundInterface,
			S02_Ui_Elements uiEls
	)
	{
		this.fragmentContext = fragmentContext;
		this.interactionsWithTopController = new S02_Ui_InteractionsWithTopController(topController_FormFragment_UserInteraction, fragmOutboundInterface);
		this.uiEls = uiEls;
	}

	//onCreate #################################
	//onCreate #################################
	//onCreate #################################
	public void setupUiInteractions_onCreateView(View rootView)
	{
		// Both ids must exist in rootView; otherwise findViewById returns null and
		// setOnClickListener throws. The exit button is looked up again by id rather than through
		// the shared elements holder.
		rootView.findViewById(R.id.btnNextBottom).setOnClickListener(this);
		rootView.findViewById(R.id.btnExit).setOnClickListener(this);
	}

	//events ###################################
	//events ###################################
	//events ###################################
	@Override
	public void onClick(View v)
	{
		// There is no id check here: the clicked view is passed on whole, so the receiving method
		// is what tells the two buttons apart.
		this.interactionsWithTopController.event_NavButtons_onClick(v);
	}
}
