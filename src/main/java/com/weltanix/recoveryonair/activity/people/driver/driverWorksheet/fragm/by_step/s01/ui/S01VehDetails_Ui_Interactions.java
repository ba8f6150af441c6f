/*
 * Wires the vehicle-details step's views to their handlers once the fragment's view exists.
 * setupUiInteractions_onCreateView attaches one shared clear-button listener, makes this object
 * the click listener for the four date and time inputs and the two nav buttons, and builds the two
 * date-set listeners that write into the calendars and inputs held by uiEls. Each click then
 * reaches onClick, which first passes the view to the top-controller helper and then opens a date
 * or time picker for the matching input.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s01.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.helper.ClearButtonClickListener;
import com.weltanix.recoveryonair.helper.DatePickerDialogShower;
import com.weltanix.recoveryonair.helper.OnDateSetListener;
import com.weltanix.recoveryonair.helper.TimePickerDialogShower;

public class S01VehDetails_Ui_Interactions implements View.OnClickListener {
    /**
     * Built in the constructor from the top-controller interaction and the outbound interface, and
     * receives every click this class handles.
     */
    private S01_Ui_InteractionsWithTopController interactionsWithTopController;
    private Context fragmentContext;
    private S01VehDetails_Ui_Elements uiEls;

    /**
     * Stays null until setupUiInteractions_onCreateView has run, so that call must come before any
     * date input is clicked.
     */
    private DatePickerDialog.OnDateSetListener onSceneDateSetListener;
    private DatePickerDialog.OnDateSetListener onClearDateSetListener;


    public S01VehDetails_Ui_Interactions(Context fragmentContext,
                                         Dws_TopController_FormFragment_UserInteraction interaction,
                                         FragmOutboundInterface foi,
                                         S01VehDetails_Ui_Elements uiEls) {
        this.fragmentContext = fragmentContext;
        this.interactionsWithTopController = new S01_Ui_InteractionsWithTopController(interaction, foi);
        this.uiEls = uiEls;
    }


    /**
     * The four steps can run in this order because the listeners only fire later, on user clicks,
     * and by then setup_03 has filled both date listeners.
     */
    public void setupUiInteractions_onCreateView(View view) {
        setup_01_ClearButton_OnClick(view);
        setup_02_TimeLabel_OnClick();
        setup_03_Date_ModifiedListeners();
        setup_04_NavButtons_OnClick(view);
    }


    private void setup_01_ClearButton_OnClick(View view) {
        // A single listener instance is shared by all four clear buttons.
        ClearButtonClickListener listener = new ClearButtonClickListener();
        view.findViewById(R.id.clearOnSceneTimeButton).setOnClickListener(listener);
        view.findViewById(R.id.clearOnSceneDateButton).setOnClickListener(listener);
        view.findViewById(R.id.clearTimeButton).setOnClickListener(listener);
        view.findViewById(R.id.clearDateButton).setOnClickListener(listener);
    }

    private void setup_02_TimeLabel_OnClick() {
        uiEls.onSceneTimeInput.setOnClickListener(this);
        uiEls.onSceneDateInput.setOnClickListener(this);
        uiEls.clearTimeInput.setOnClickListener(this);
        uiEls.clearDateInput.setOnClickListener(this);
    }

    private void setup_03_Date_ModifiedListeners() {
        // Each listener pairs a calendar with the input it updates, so the on-scene and clear
        // pickers keep separate dates.
        this.onSceneDateSetListener = new OnDateSetListener(uiEls.onSceneTimeCalendar, uiEls.onSceneDateInput);
        this.onClearDateSetListener = new OnDateSetListener(uiEls.clearTimeCalendar, uiEls.clearDateInput);
    }


    private void setup_04_NavButtons_OnClick(View view) {
        view.findViewById(R.id.btnNextBottom).setOnClickListener(this);
        view.findViewById(R.id.btnExit).setOnClickListener(this);
    }



    ////////////////////////////////////////////////////////////////////////////
    /// USER INTERACTIONS
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View view) {
        // Every click, including those on date and time inputs, reaches the top controller first,
        // and the switch below runs only after it.
        this.interactionsWithTopController.event_NavButtons_onClick(view);

        // Views whose id matches no case, such as the nav buttons, are handled only by the call
        // above.
        switch(view.getId()) {
            case R.id.dateClearInput:
                new DatePickerDialogShower().show(this.fragmentContext, onClearDateSetListener, uiEls.clearTimeCalendar);
                break;

            case R.id.onSceneDateInput:
                new DatePickerDialogShower().show(this.fragmentContext, onSceneDateSetListener, uiEls.onSceneTimeCalendar);
                break;

            case R.id.onSceneTimeInput:
                // Time pickers take the input view directly, together with the calendar they
                // update, rather than a date-set listener.
                new TimePickerDialogShower().show(this.fragmentContext, uiEls.onSceneTimeInput, uiEls.onSceneTimeCalendar);
                break;

            case R.id.timeClearInput:
                new TimePickerDialogShower().show(this.fragmentContext, uiEls.clearTimeInput, uiEls.clearTimeCalendar);
                break;
        }
    }
}
