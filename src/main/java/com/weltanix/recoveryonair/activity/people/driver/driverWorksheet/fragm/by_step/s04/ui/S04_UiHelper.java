package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S04RecoveryAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.helper.ClearButtonClickListener;
import com.weltanix.recoveryonair.helper.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class owns the S04 UI collaborators. All of them share one S04_Ui_Elements instance, so
 * views set in one are seen by the others.
 */
public class S04_UiHelper {


    private S04_Ui_Interactions uiInteractions;
    private S04_Ui_Elements uiEls;
    private S04_Ui_DisplayTheModel uiDisplayTheModel;
    private S04_Ui_DataGatherer uiDataGatherer;

    private final FragmOutboundInterface fragmOutboundInterface;
    private final Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;


    public S04_UiHelper(Context fragmContext,
                        Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
                        FragmOutboundInterface fragmOutboundInterface) {
        this.topController_FormFragment_UserInteraction = topController_FormFragment_UserInteraction;
        this.fragmOutboundInterface = fragmOutboundInterface;

        // This must be created before the interactions and display objects, because they keep this
        // same instance.
        this.uiEls = new S04_Ui_Elements();
        this.uiInteractions = new S04_Ui_Interactions
                (fragmContext, topController_FormFragment_UserInteraction, fragmOutboundInterface, uiEls);
        this.uiDisplayTheModel = new S04_Ui_DisplayTheModel(uiEls);

        // The calendar has to exist before setupUi_onCreateView. Step 1 hands uiEls.calendar to
        // OnDateSetListener, and the pickers use it later.
        construct_SomeObjects(); // some objects need other objects like calendar
    }

    public S04_Ui_Elements getUiElements() {
        return uiEls;
    }
    /**
     * This is null until setupUi_onCreateView has run step 4.
     */
    public S04_Ui_DataGatherer getUiDataGatherer() {
        return uiDataGatherer;}
    /**
     * This writes into views held by uiEls, so call it only after setupUi_onCreateView.
     */
    public void displayModel(S04RecoveryAcceptance recoveryAcceptance) { uiDisplayTheModel.displayTheModel(recoveryAcceptance); }

/****************************************************************************************
 * preliminary Function. can't construct some objs in the default constructor. fix here *
 ***************************************************************************************/
    private void construct_SomeObjects() {
        // here it goes. can construct some obj now that require obj to be created prior.
        // like a calendar.
        uiEls.calendar = Calendar.getInstance(); // construct the calendar now.
    }


/***********************************************************************************
 * S04's hook into the base fragment -- calls all of these four steps in this root *
 * most will call these 4 steps, but they each need to be implemented individually *
 **********************************************************************************/
    public View setupUi_onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The order matters. Step 1 fills the uiEls views that step 2 registers listeners on, and
        // step 4 builds the gatherer over those filled elements.
        View top = step1_ui_initialInflation(inflater, container);
        step2_ui_setup_Interactions(top);
        step3_ui_populateInitialData();
        step4_ui_setup_DataGatherer();
        return top;
    }


/**************************************************************************************
 * 1. Initial Inflation of the UI. associate these UI components to the layout @ init *
 *************************************************************************************/
    private View step1_ui_initialInflation(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false because the caller attaches the returned view to the container.
        View top = inflater.inflate(R.layout.dws_s04_recovery_acceptance_statements, container,
                false);
        uiEls.printNameInput = (EditText) top.findViewById(R.id.printNameInput);
        uiEls.formCopyEmailInput = (EditText) top.findViewById(R.id.formCopyEmailInput);

        // The add order fixes the indices: 0 is the seventh statement through 3 for the tenth. The
        // data gatherer and the display code both rely on this order.
        uiEls.statementAcceptanceCheckboxes = new ArrayList<>();
        uiEls.statementAcceptanceCheckboxes.add((CheckBox) top.findViewById(R.id.seventhStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox) top.findViewById(R.id.eighthStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox) top.findViewById(R.id.ninthStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox) top.findViewById(R.id.tenthStatementChecker));

        // date and time clear buttons
        ClearButtonClickListener clearButtonClickListener = new ClearButtonClickListener();
        // Both clear buttons share one listener instance.
        top.findViewById(R.id.clearDateButton).setOnClickListener(clearButtonClickListener);
        top.findViewById(R.id.clearTimeButton).setOnClickListener(clearButtonClickListener);


        uiEls.timeLabel = ((TextView) top.findViewById(R.id.timeLabel));
        uiEls.dateLabel = ((TextView) top.findViewById(R.id.dateLabel));

        // This needs the calendar created in the constructor and the dateLabel found just above,
        // so it must stay after both.
        uiEls.onDateSetListener = new OnDateSetListener(uiEls.calendar, uiEls.dateLabel);

        return top;
    }

/***********************************************************************
 * 2. Initial Event Handlers. we can associate here and not trigger it *
 **********************************************************************/
    private void step2_ui_setup_Interactions(View top) {
        uiInteractions.setupUiInteractions_onCreateView(top);
    }

    /**************************************************************************************
     * 3. Initial Population. populate this UI with data that does not come from the model*
     *    like arrays for dropdowns. Nothing to populate for this step.                   *
     **************************************************************************************/
    private void step3_ui_populateInitialData() {
    }


/*********************************************************************************
 * 4. To setup any stored data structures which will help send data back to user *
 *********************************************************************************/
    private void step4_ui_setup_DataGatherer() {
        this.uiDataGatherer = new S04_Ui_DataGatherer(getUiElements());
    }


}
