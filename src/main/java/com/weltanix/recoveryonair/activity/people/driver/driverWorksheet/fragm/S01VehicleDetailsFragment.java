/*
 * Shows the vehicle-details step of the driver worksheet, which getStepId reports as s1.
 * onCreateView first copies the job's values from the fragment arguments into
 * dataUpperInformation. It then wires the base class's communication interfaces and builds the
 * view through S01VehDetails_UiHelper. That helper receives the same dataUpperInformation object,
 * plus the inbound user-interaction controller and the outbound interface. Afterwards displayModel
 * hands each S01VehicleDetails model part to that helper.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.WorksheetFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s01.ui.S01VehDetails_UiHelper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.parts.S01VehicleDetails;

public class S01VehicleDetailsFragment extends WorksheetFragment<S01VehicleDetails> {
    /**
     * Assigned only in setup_Ui during onCreateView, so displayModel expects the view to have been
     * created first.
     */
    private S01VehDetails_UiHelper uiHelper;

    //<editor-fold desc="Fields">
    public class DataUpperInformation {
        /**
         * Default when the fragment has no arguments; otherwise the job's Customer_Name.
         */
        public String organisation = "Sample Auto Company";
        /**
         * Created with the outer object, so JobInfo is never null; its fields stay null until the
         * arguments fill them.
         */
        public JobInfo jobInfo = new JobInfo();

        /**
         * Plain holder for the job's text values, one field per argument key of the same name.
         */
        public class JobInfo {
            public String Customer_Name;
            public String Customer_Ref;
            public String Owner_Name;
            public String Make;
            public String Model;
            public String Colour;
            public String Vehicle_reg;
            public String Vehicle_Location;
            public String Fault_Code;
            public String Fault_Desc;

            /**
             * Copied as the strings passed in; nothing here parses or checks them as times.
             */
            public String ATA_Time;
            public String Clear_Time;
        }
    }
    /**
     * One instance per fragment, passed by reference to the UI helper, so the helper sees the
     * values read from the arguments.
     */
    private DataUpperInformation dataUpperInformation = new DataUpperInformation();
    //</editor-fold>

    //<editor-fold desc="Fragment lifecycle">
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before setup_Ui, so dataUpperInformation already holds the job's
        // values when it is handed to the UI helper.
        setup_communication_ReadInboundData();
        parent_setupCommunicationInterfaces();
        // setup_Ui reads communicationInbound and communicationOutbound, which is why the
        // base-class wiring call comes just before it.
        View vw = setup_Ui(inflater, container);
        return vw;
    }
    //</editor-fold>

    //<editor-fold desc="Communication">
    private void setup_communication_ReadInboundData(){
        // With no arguments the block is skipped: organisation keeps its default and every JobInfo
        // field stays null.
        Bundle args = this.getArguments();
        if (args != null) {
            this.dataUpperInformation.jobInfo.Customer_Name = args.getString("Customer_Name");
            // Bundle.getString returns null for a missing key, so an argument bundle without
            // Customer_Name sets organisation to null rather than keeping the default.
            this.dataUpperInformation.organisation = args.getString("Customer_Name");
            this.dataUpperInformation.jobInfo.Customer_Ref = args.getString("Customer_Ref");
            this.dataUpperInformation.jobInfo.Owner_Name = args.getString("Owner_Name");
            this.dataUpperInformation.jobInfo.Make = args.getString("Make");
            this.dataUpperInformation.jobInfo.Model = args.getString("Model");
            this.dataUpperInformation.jobInfo.Colour = args.getString("Colour");
            this.dataUpperInformation.jobInfo.Vehicle_reg = args.getString("Vehicle_reg");
            this.dataUpperInformation.jobInfo.Vehicle_Location = args.getString("Vehicle_Location");

            this.dataUpperInformation.jobInfo.Fault_Code = args.getString("Fault_Code");
            this.dataUpperInformation.jobInfo.Fault_Desc = args.getString("Fault_Desc");

            this.dataUpperInformation.jobInfo.ATA_Time = args.getString("ATA_Time");
            this.dataUpperInformation.jobInfo.Clear_Time = args.getString("Clear_Time");
        }
    }
    //</editor-fold>

    //<editor-fold desc="UI">
    private View setup_Ui(LayoutInflater inflater, ViewGroup container) {
        View vwRet;
        this.uiHelper = new S01VehDetails_UiHelper(getContext(), this.communicationInbound.topController_FormFragment_UserInteraction, this.communicationOutbound.fragmOutboundInterface, this.dataUpperInformation);
        vwRet = this.uiHelper.setupUi_onCreateView(inflater, container);
        return vwRet;
    }
    //</editor-fold>

    @Override
    public void displayModel(S01VehicleDetails modelPart) {
        // Pure delegation; the helper decides how the model part is shown.
        this.uiHelper.displayModel(modelPart);
    }

    /**
     * Fixed step identifier this fragment reports to the shared worksheet base.
     */
    @Override
    protected DWorksheet_Step_Enum getStepId(){ return DWorksheet_Step_Enum.s1; }
}
