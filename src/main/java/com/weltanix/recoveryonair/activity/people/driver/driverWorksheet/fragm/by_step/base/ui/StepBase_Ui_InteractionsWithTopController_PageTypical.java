/*
 * Thin adapter that builds the standard bottom-navigation button handler from the top controller
 * and the fragment's outbound interface, then forwards clicks to it.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.ui;

import android.view.View;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.topControllerUserInteraction.UiButtonsInteraction_PageTypical;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class StepBase_Ui_InteractionsWithTopController_PageTypical {

    private UiButtonsInteraction_PageTypical uiButtonsInteraction_PageTypical;

    public StepBase_Ui_InteractionsWithTopController_PageTypical(
                Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
                FragmOutboundInterface fragmOutboundInterface) {

        this.uiButtonsInteraction_PageTypical =
                new UiButtonsInteraction_PageTypical(
                        topController_FormFragment_UserInteraction, fragmOutboundInterface);
    }

    /**
     * Passes the clicked view unchanged to the bottom-navigation handler; wire it as the click
     * listener for the page's nav buttons.
     */
    public void event_NavButtons_onClick(View view) {

        this.uiButtonsInteraction_PageTypical.event_NavButtons_Bottom_onClick(view);
    }
}
