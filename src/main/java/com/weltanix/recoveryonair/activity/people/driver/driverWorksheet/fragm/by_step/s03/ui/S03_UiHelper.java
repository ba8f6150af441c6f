/*
 * Builds and wires the step-three service-acceptance form. The constructor creates the shared
 * S03_Ui_Elements holder, hands it to the interaction and display helpers, then puts a Calendar
 * into it. setupUi_onCreateView inflates the layout, fills the holder with views, attaches click
 * handling and only then creates the data gatherer. All helpers read and write the same holder, so
 * its views exist only after setupUi_onCreateView has run.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s03.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S03ServiceAcceptance;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.helper.ClearButtonClickListener;
import com.weltanix.recoveryonair.helper.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;

public class S03_UiHelper {
    private final Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;
    private final FragmOutboundInterface fragmOutboundInterface;

    private S03_Ui_Elements uiEls;
    private S03_Ui_Interactions uiInteractions;
    private S03_Ui_DataGatherer uiDataGatherer;
    private S03_Ui_DisplayTheModel uiDisplayTheModel;

    public S03_UiHelper(
            Context context,
            Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
            FragmOutboundInterface fragmOutboundInterface
    ) {
        this.topController_FormFragment_UserInteraction = topController_FormFragment_UserInteraction;
        this.fragmOutboundInterface = fragmOutboundInterface;

        uiEls = new S03_Ui_Elements();
        uiInteractions = new S03_Ui_Interactions(
                context,
                topController_FormFragment_UserInteraction,
                fragmOutboundInterface,
                uiEls
        );
        // The data gatherer is not built here but in step4 once the views exist, so
        // getUiDataGatherer returns null before setupUi_onCreateView.
        uiDisplayTheModel = new S03_Ui_DisplayTheModel(uiEls);

        // Must run in the constructor, before inflation, because step1 passes uiEls.calendar to
        // the OnDateSetListener and the interaction helper passes it to the pickers.
        construct_SomeObjects();
    }

    public S03_Ui_Elements getUiElements() {
        return uiEls;
    }
    public S03_Ui_DataGatherer getUiDataGatherer() {
        return uiDataGatherer;
    }

    /**
     * Call this only after setupUi_onCreateView, since the display helper writes into views that
     * inflation stores in the holder.
     */
    public void displayModel(S03ServiceAcceptance model) {
        uiDisplayTheModel.displayTheModel(model);
    }

    private void construct_SomeObjects() {
        uiEls.calendar = Calendar.getInstance();
    }

    /**
     * The order matters: interactions attach listeners to the labels stored in step1, and the
     * gatherer reads the holder that step1 filled.
     */
    public View setupUi_onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = step1_ui_initialInflation(inflater, container);
        step2_ui_setup_Interactions(v);
        step3_ui_populateInitialData();
        step4_ui_setup_DataGatherer();
        return v;
    }

    private View step1_ui_initialInflation(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.dws_s03_service_acceptance_statements, container, false);

        uiEls.printNameInput = (EditText) v.findViewById(R.id.printNameInput);

        // The add order fixes each statement's index: first to sixth map to 0 to 5, which the
        // gatherer and display helper rely on.
        uiEls.statementAcceptanceCheckboxes = new ArrayList<>();
        uiEls.statementAcceptanceCheckboxes.add((CheckBox)v.findViewById(R.id.firstStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox)v.findViewById(R.id.secondStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox)v.findViewById(R.id.thirdStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox)v.findViewById(R.id.fourthStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox)v.findViewById(R.id.fifthStatementChecker));
        uiEls.statementAcceptanceCheckboxes.add((CheckBox)v.findViewById(R.id.sixthStatementChecker));

        // A single listener instance is shared by the date and time clear buttons.
        ClearButtonClickListener clearButtonClickListener = new ClearButtonClickListener();
        v.findViewById(R.id.clearDateButton).setOnClickListener(clearButtonClickListener);
        v.findViewById(R.id.clearTimeButton).setOnClickListener(clearButtonClickListener);

        uiEls.timeLabel = (TextView) v.findViewById(R.id.timeLabel);
        uiEls.dateLabel = (TextView)v.findViewById(R.id.dateLabel);
        // Built after dateLabel is assigned, since it receives the label; it shares the calendar
        // with the date picker opened by S03_Ui_Interactions.
        uiEls.onDateSetListener = new OnDateSetListener(uiEls.calendar, uiEls.dateLabel);

        return v;
    }
    private void step2_ui_setup_Interactions(View v) {
        uiInteractions.setupUiInteractions_onCreateView(v);
    }
    private void step3_ui_populateInitialData() {

    }
    private void step4_ui_setup_DataGatherer() {
        uiDataGatherer = new S03_Ui_DataGatherer(getUiElements());
    }
}
