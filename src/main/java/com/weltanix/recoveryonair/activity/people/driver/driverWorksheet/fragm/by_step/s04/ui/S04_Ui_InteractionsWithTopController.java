package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.ui.StepBase_Ui_InteractionsWithTopController_PageTypical;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

/**
 * Role of this class is to be application-wide specific
 * and needs to communicate with the Controller to talk across the Program
 * such as when the user clicks on the Next Button, the Base fragment can tell
 * the activity to move on to the next fragment.
 *
 * Communication is not limited to Base fragment, solve here.
 * And tell all other involved objects about the event that occured
 * so that they can do their part of the handling.
 */
public class S04_Ui_InteractionsWithTopController extends StepBase_Ui_InteractionsWithTopController_PageTypical {
    /**
     * This class adds no behaviour of its own. All navigation handling comes from
     * StepBase_Ui_InteractionsWithTopController_PageTypical, using the interaction and outbound
     * interface given here.
     */
    public S04_Ui_InteractionsWithTopController(Dws_TopController_FormFragment_UserInteraction interaction,
                                                FragmOutboundInterface fragmOutboundInterface) {
        super(interaction, fragmOutboundInterface);
    }
}
