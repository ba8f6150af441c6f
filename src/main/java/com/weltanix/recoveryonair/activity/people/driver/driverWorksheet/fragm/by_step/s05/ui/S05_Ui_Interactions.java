/*
 * Handles clicks on the Done and Exit buttons of the step 5 form. setupUiInteractions_onCreateView
 * registers this object on both buttons in the inflated view. Every click is first forwarded to
 * the top controller's navigation handler through S05_Ui_InteractionsWithTopController. A Done
 * click also turns the button black and shows a short "OK" toast.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class S05_Ui_Interactions implements View.OnClickListener {
    private S05_Ui_InteractionsWithTopController interactionsWithTopController;

    private S05_Ui_Elements uiEls;

    private Context fragmentContext;

    // # constructor
    public S05_Ui_Interactions(Context fragmentContext,
                               Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
                               FragmOutboundInterface fragmOutboundInterface,
                               S05_Ui_Elements uiEls) {
        // # construct some objects
        this.fragmentContext = fragmentContext;

        this.interactionsWithTopController = new S05_Ui_InteractionsWithTopController(
                topController_FormFragment_UserInteraction, fragmOutboundInterface);

        this.uiEls = uiEls;
    }

    // # setup methods
    public void setupUiInteractions_onCreateView(View v) {
        // Both ids must exist in the inflated layout; otherwise findViewById returns null and this
        // line throws.
        v.findViewById(R.id.btnDone).setOnClickListener(this);
        v.findViewById(R.id.btnExit).setOnClickListener(this);
    }

    // -------------------------- onClick ------------------------------
    @Override
    public void onClick(View v) {
        // Runs for both buttons before the Done-specific feedback, so navigation handling is never
        // skipped.
        interactionsWithTopController.event_NavButtons_onClick(v);

        if (v.getId() == R.id.btnDone) {
            v.setBackgroundColor(Color.BLACK);
            // The toast is built from the application context rather than the fragment context
            // itself.
            Context appc = fragmentContext.getApplicationContext();
            Toast.makeText(appc, "OK", Toast.LENGTH_SHORT).show();
        }

    }
}
