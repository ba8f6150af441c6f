/*
 * Passes navigation button clicks to a UiButtonsInteraction_PageLast. That object is built once
 * from the top controller and the outbound interface.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui;

import android.view.View;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.ui.topControllerUserInteraction.UiButtonsInteraction_PageLast;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class S05_Ui_InteractionsWithTopController {
    private UiButtonsInteraction_PageLast uiButtonsInteraction_PageLast;

    public S05_Ui_InteractionsWithTopController(Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
                                          FragmOutboundInterface fragmOutboundInterface) {
        // Created once per instance, so every click reuses the same handler.
        this.uiButtonsInteraction_PageLast = new UiButtonsInteraction_PageLast(
                topController_FormFragment_UserInteraction, fragmOutboundInterface);
    }

    public void event_NavButtons_onClick(View v) {
        // The view is passed unchanged, so the handler decides what to do from the clicked button.
        this.uiButtonsInteraction_PageLast.event_NavButtons_Bottom_onClick(v);
    }
}
