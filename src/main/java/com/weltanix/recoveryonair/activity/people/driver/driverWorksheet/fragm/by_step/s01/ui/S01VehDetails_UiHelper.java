/*
 * Builds and wires the step 1 vehicle-details screen. One S01VehDetails_Ui_Elements instance is
 * shared by the interaction handler, the model displayer and the data gatherer, so every view
 * reference assigned here is seen by all three. setupUi_onCreateView inflates the layout, binds
 * the views, attaches interactions, pre-fills fields from the job info, then installs a data
 * returner on the outbound interface. That returner reads the form again on each call.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s01.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.S01VehicleDetailsFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate.FragmOutboundInterface;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S01VehicleDetails;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.base.Dws_ModelPart;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.app.job.entity.TimeField_InfoUtil;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.high.h1.UnixTimestampToHumanStr_LondonTz;

import java.util.Calendar;

public class S01VehDetails_UiHelper {

    // helper
    private final FragmOutboundInterface fragmOutboundInterface;
    private final Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;
    /**
     * Source of the initial job values shown in step 3; it must carry a non-null jobInfo.
     */
    private S01VehicleDetailsFragment.DataUpperInformation dataUpperInformation;

    // inner dependencies
    private S01VehDetails_Ui_Elements uiEls;
    private S01VehDetails_Ui_Interactions uiInteractions;
    private S01VehDetails_Ui_DisplayTheModel uiDisplayTheModel;
    private S01VehDetails_Ui_DataGatherer uiDataGatherer;



    public S01VehDetails_UiHelper(Context context,
                                  Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction,
                                  FragmOutboundInterface fragmOutboundInterface,
                                  S01VehicleDetailsFragment.DataUpperInformation dataUpperInformation) {

        this.topController_FormFragment_UserInteraction = topController_FormFragment_UserInteraction;
        this.fragmOutboundInterface = fragmOutboundInterface;
        this.dataUpperInformation = dataUpperInformation;

        // Created empty here; its view fields stay null until step1_ui_initialInflation runs, so
        // displayModel must not be called before setupUi_onCreateView.
        this.uiEls = new S01VehDetails_Ui_Elements();

        this.uiInteractions = new S01VehDetails_Ui_Interactions(context,
                            this.topController_FormFragment_UserInteraction,
                            this.fragmOutboundInterface, this.uiEls);
        this.uiDisplayTheModel = new S01VehDetails_Ui_DisplayTheModel(this.uiEls);

        // Runs before any view exists, so both calendars hold a value even when the job carries no
        // times.
        construct_SomeObjects();
    }


    public S01VehDetails_Ui_Elements getUiElements() {
        return uiEls;
    }
    public void displayModel(S01VehicleDetails model) {
        this.uiDisplayTheModel.displayTheModel(model);
    }

    private void construct_SomeObjects() {
        // Defaults to the current moment; populate_OnSceneTime replaces it when the job has an
        // arrival time.
        this.uiEls.onSceneTimeCalendar = Calendar.getInstance();
        this.uiEls.clearTimeCalendar = Calendar.getInstance();
    }


    /**
     * The order matters: interactions and pre-filling need the views bound in step 1, and the
     * returner in step 5 calls the gatherer made in step 4.
     */
    public View setupUi_onCreateView (LayoutInflater inflater, ViewGroup container) {

        View view = step1_ui_initialInflation(inflater, container);
        step2_ui_setup_Interactions(view);
        // Copies job info into the form; the mileage, destination, suspected-fault and notes
        // fields and the risk choosers are left as the layout defines them.
        step3_ui_populateInitialData();
        step4_ui_setup_DataGatherer();
        step5_setup_OutboundInterface();
        return view;
    }

    private View step1_ui_initialInflation(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(
                R.layout.dws_s01_vehicle_details, container, false);

        this.uiEls.organisationInput = view.findViewById(R.id.organisationInput);
        this.uiEls.membersNameInput = view.findViewById(R.id.membersNameInput);
        this.uiEls.jobNumberInput = view.findViewById(R.id.jobNumberInput);
        this.uiEls.makeInput = view.findViewById(R.id.makeInput);
        this.uiEls.modelInput = view.findViewById(R.id.modelInput);
        this.uiEls.vrmInput = view.findViewById(R.id.vrmInput);
        this.uiEls.colourInput = view.findViewById(R.id.colourInput);
        this.uiEls.mileageInput = view.findViewById(R.id.mileageInput);
        this.uiEls.vehicleLocationInput = view.findViewById(R.id.vehicleLocationInput);
        this.uiEls.recoveryDestinationInput = view.findViewById(R.id.recoveryDestinationInput);
        this.uiEls.faultGivenInput = view.findViewById(R.id.faultGivenInput);
        this.uiEls.suspectedFaultInput = view.findViewById(R.id.suspectedFaultInput);
        this.uiEls.notesInput = view.findViewById(R.id.notesInput);


        this.uiEls.trafficRiskAssessmentChooser = view.findViewById(R.id.trafficRiskAssessmentChooser);
        this.uiEls.locationRiskAssessmentChooser = view.findViewById(R.id.locationRiskAssessmentChooser);
        this.uiEls.vehicleRiskAssessmentChooser = view.findViewById(R.id.vehicleRiskAssessmentChooser);
        this.uiEls.passengerRiskAssessmentChooser = view.findViewById(R.id.passengerRiskAssessmentChooser);


        this.uiEls.onSceneTimeInput = view.findViewById(R.id.onSceneTimeInput);
        this.uiEls.onSceneDateInput = view.findViewById(R.id.onSceneDateInput);
        this.uiEls.clearTimeInput = view.findViewById(R.id.timeClearInput);
        this.uiEls.clearDateInput = view.findViewById(R.id.dateClearInput);



        return view;
    }
    private void step2_ui_setup_Interactions(View view) {
        this.uiInteractions.setupUiInteractions_onCreateView(view);
    }
    private void step3_ui_populateInitialData() {
        this.uiEls.organisationInput.setText(this.dataUpperInformation.organisation);
        this.uiEls.membersNameInput.setText(this.dataUpperInformation.jobInfo.Owner_Name);
        this.uiEls.jobNumberInput.setText(this.dataUpperInformation.jobInfo.Customer_Ref);
        this.uiEls.makeInput.setText(this.dataUpperInformation.jobInfo.Make);
        this.uiEls.modelInput.setText(this.dataUpperInformation.jobInfo.Model);
        this.uiEls.colourInput.setText(this.dataUpperInformation.jobInfo.Colour);
        this.uiEls.vrmInput.setText(this.dataUpperInformation.jobInfo.Vehicle_reg);
        this.uiEls.vehicleLocationInput.setText(this.dataUpperInformation.jobInfo.Vehicle_Location);
        this.uiEls.faultGivenInput.setText(this.dataUpperInformation.jobInfo.Fault_Desc);

        // The time fields take both the text and the calendar from the job's timestamp strings.
        populate_OnSceneTime(this.dataUpperInformation.jobInfo.ATA_Time);
        populate_ClearTime(this.dataUpperInformation.jobInfo.Clear_Time);

    }
    private void populate_OnSceneTime(String timestamp) {

        // An empty job time leaves the text fields blank and keeps the current-time calendar from
        // construction.
        if (TimeField_InfoUtil.isTimeFieldEmpty(timestamp))
            return;

        UnixTimestampToHumanStr_LondonTz converter =
                new UnixTimestampToHumanStr_LondonTz(
                        timestamp);

        // Replaces the default calendar so that it matches the text shown, in London time: hour
        // and minute in the time field, the date alone in the date field.
        this.uiEls.onSceneTimeCalendar = converter.getCalendar();
        this.uiEls.onSceneTimeInput.setText(converter.getHuman_Hm());
        this.uiEls.onSceneDateInput.setText(converter.getHuman_OnlyDate_LocaleLondon());
    }
    private void populate_ClearTime(String timestamp) {

        if (TimeField_InfoUtil.isTimeFieldEmpty(timestamp))
            return;

        UnixTimestampToHumanStr_LondonTz converter =
                new UnixTimestampToHumanStr_LondonTz(
                        timestamp);

        this.uiEls.clearTimeCalendar = converter.getCalendar();
        this.uiEls.clearTimeInput.setText(converter.getHuman_Hm());
        this.uiEls.clearDateInput.setText(converter.getHuman_OnlyDate_LocaleLondon());
    }
    private void step4_ui_setup_DataGatherer() {
        // Shares the same element holder, so it reads whatever the user has typed by the time it
        // is called.
        this.uiDataGatherer = new S01VehDetails_Ui_DataGatherer(
                this.getUiElements()
        );
    }
    private void step5_setup_OutboundInterface() {

        // Replaces any returner already on the shared outbound interface; the base fragment's
        // onPause calls getModelPart on it.
        fragmOutboundInterface.fragmDataModelReturner = new FragmDataModelReturner() {

            @Override
            public Dws_ModelPart getModelPart() {
                // Builds a new model from the current UI on every call, so a save on pause
                // reflects the latest edits.
                return uiDataGatherer.gatherDataFromUi();
            }

            @Override
            public SignatureStructOutbound getSignatureStruct() {
                // Returns null, so this step reports no signature.
                return null;
            }
        };
    }
}
