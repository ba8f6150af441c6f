/*
 * Gives the vehicle-details step its own top-controller interaction type, adding nothing to the
 * typical-page base, which receives the interaction and outbound interface unchanged.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s01.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.ui.StepBase_Ui_InteractionsWithTopController_PageTypical;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

/**
 * Built by S01VehDetails_Ui_Interactions, which sends every click here before opening any picker.
 */
public class S01_Ui_InteractionsWithTopController extends StepBase_Ui_InteractionsWithTopController_PageTypical {
    public S01_Ui_InteractionsWithTopController(Dws_TopController_FormFragment_UserInteraction interaction,
            FragmOutboundInterface foi) {
        super(interaction, foi);
    }
}
