/*
 * Adds nothing to its base class. The step's navigation click handling comes entirely from
 * StepBase_Ui_InteractionsWithTopController_PageTypical, which the step's interactions object
 * calls for both buttons.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.ui.StepBase_Ui_InteractionsWithTopController_PageTypical;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class S02_Ui_InteractionsWithTopController extends StepBase_Ui_InteractionsWithTopController_PageTypical
{
	public S02_Ui_InteractionsWithTopController(Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction, FragmOutboundInterface fragmOutboundInterface)
	{
		// Passes both collaborators straight to the base constructor.
		super(topController_FormFragment_UserInteraction, fragmOutboundInterface);
	}
}
