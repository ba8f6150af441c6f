package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui;

import android.content.Context;
import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.helper.DatePickerDialogShower;
import com.weltanix.recoveryonair.helper.TimePickerDialogShower;

/**
 * This class interacts with the graphical components of this AND them top controller.
 * This class will serve as a coordinator. Allowing this step's UI to respond to user events.
 * As well as allowing this step's UI to stimulate effects on the top controller.
 */
public class S04_Ui_Interactions implements View.OnClickListener {

    private Context fragmentContext;
    private S04_Ui_InteractionsWithTopController interactionsWithTopController;
    private S04_Ui_Elements uiEls;


    public S04_Ui_Interactions(Context fragmentContext,
                               Dws_TopController_FormFragment_UserInteraction interaction,
                               FragmOutboundInterface fragmOutboundInterface,
                               S04_Ui_Elements uiEls) {
        this.fragmentContext = fragmentContext;
        /* We will have a composed object. ths one:  */
        interactionsWithTopController =
                new S04_Ui_InteractionsWithTopController(interaction, fragmOutboundInterface);

        this.uiEls = uiEls;
    }

    /**
     * timeLabel and dateLabel must already be set in uiEls by step 1. Otherwise registering their
     * listeners fails.
     */
    public void setupUiInteractions_onCreateView(View top) {

        uiEls.timeLabel.setOnClickListener(this);
        uiEls.dateLabel.setOnClickListener(this);

        // The next and exit buttons share this listener with the labels. No branch below matches
        // them, so only the top-controller handler acts on them.
        top.findViewById(R.id.btnNextBottom).setOnClickListener(this);
        top.findViewById(R.id.btnExit).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Every click is first passed to the navigation handler, label clicks included. The switch
        // below then handles only the two labels.
        interactionsWithTopController.event_NavButtons_onClick(view);
        // This is the composition aspect

        switch (view.getId()) {
            case R.id.timeLabel:

                // show time picker
                final TimePickerDialogShower timePickerDialogShower = new TimePickerDialogShower();
                // The time picker updates timeLabel and works on the shared calendar.
                timePickerDialogShower.show(fragmentContext, uiEls.timeLabel, uiEls.calendar);
                break;

            case R.id.dateLabel:

                // show date picker
                final DatePickerDialogShower datePickerDialogShower = new DatePickerDialogShower();
                // The chosen date is applied through onDateSetListener, built in step 1 with the
                // same calendar and dateLabel.
                datePickerDialogShower.show(fragmentContext, uiEls.onDateSetListener, uiEls.calendar);
                break;
        }
    }
}
