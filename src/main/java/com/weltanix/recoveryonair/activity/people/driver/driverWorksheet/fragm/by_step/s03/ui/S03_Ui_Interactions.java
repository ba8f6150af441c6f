/*
 * Handles clicks on the step-three form. setupUiInteractions_onCreateView registers this one
 * listener on the time and date labels and on the next and exit buttons. onClick forwards each
 * click to the top-controller helper, then opens a time or date picker when a label was the
 * source.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui;

import android.content.Context;
import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.helper.DatePickerDialogShower;
import com.weltanix.recoveryonair.helper.TimePickerDialogShower;

public class S03_Ui_Interactions implements View.OnClickListener {
    private Context fragmentContext;
    private S03_Ui_InteractionsWithTopController interactionsWithTopController;
    private S03_Ui_Elements uiEls;

    public S03_Ui_Interactions(
            Context fragmentContext,
            Dws_TopController_FormFragment_UserInteraction interaction,
            FragmOutboundInterface foi,
            S03_Ui_Elements uiEls
            ) {
        this.fragmentContext = fragmentContext;
        // The top-controller helper is built here from the interaction and the outbound interface;
        // this class keeps no other reference to either.
        this.interactionsWithTopController = new S03_Ui_InteractionsWithTopController(interaction, foi);
        this.uiEls = uiEls;
    }

    public void setupUiInteractions_onCreateView(View v) {
        uiEls.timeLabel.setOnClickListener(this);
        uiEls.dateLabel.setOnClickListener(this);
        v.findViewById(R.id.btnNextBottom).setOnClickListener(this);
        v.findViewById(R.id.btnExit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, labels included; the next and exit buttons have no case in the
        // switch below, so their handling comes only from this call.
        interactionsWithTopController.event_NavButtons_onClick(v);

        switch (v.getId()) {
            case R.id.timeLabel: {
                new TimePickerDialogShower().show(fragmentContext, uiEls.timeLabel, uiEls.calendar);
                break;
            }
            case R.id.dateLabel: {
                new DatePickerDialogShower().show(fragmentContext, uiEls.onDateSetListener, uiEls.calendar);
                break;
            }
        }
    }
}
