/*
 * Step-three binding of the typical page top-controller interaction helper; it adds no behaviour
 * of its own and only forwards the interaction and outbound interface to the base class
 * constructor.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.ui.StepBase_Ui_InteractionsWithTopController_PageTypical;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class S03_Ui_InteractionsWithTopController extends StepBase_Ui_InteractionsWithTopController_PageTypical {
    public S03_Ui_InteractionsWithTopController(
            Dws_TopController_FormFragment_UserInteraction interaction,
            FragmOutboundInterface foi
    ) {
        super(interaction, foi);
    }
}
