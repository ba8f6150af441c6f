/*
 * Connects the worksheet's top Back and Next controls to the form-interaction controller. One
 * listener serves both buttons and both of their surrounding layouts. On a click it asks the
 * fragment keeper for the current step, fetches that step's data returner from the data reader,
 * and passes the step's model part, signature and photo paths along with the direction. The
 * listeners are attached in the constructor, so the object must be built after the activity's
 * layout is set.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.activity.activityUiInteractionsMan.topNavButtons.sub;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmDataReader.Dws_TopController_FragmDataReader;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmManHigh2Keeper;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;

public class Dws_TopNavButtons_UiInteraction
{
    public Dws_TopNavButtons_UiInteraction(FragmentActivity driverWorksheetActivity,
                                       Dws_FragmManHigh2Keeper fragmentManagerHigh2,
                                       Dws_TopController_FragmDataReader topController_FragmDataReader,
                                       Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction)
    {
        // Dependencies are stored before setup_onCreate runs; the listener reads these fields when
        // a click arrives.
        this.driverWorksheetActivity = driverWorksheetActivity;

        this.fragmentManagerHigh2 = fragmentManagerHigh2;
        this.topController_FragmDataReader = topController_FragmDataReader;

        this.topController_FormFragment_UserInteraction = topController_FormFragment_UserInteraction;

        setup_onCreate();
    }



    private FragmentActivity driverWorksheetActivity;
    private Dws_FragmManHigh2Keeper fragmentManagerHigh2;
    private Dws_TopController_FragmDataReader topController_FragmDataReader;
    private Dws_TopController_FormFragment_UserInteraction topController_FormFragment_UserInteraction;






    private void setup_onCreate()
    {
        View.OnClickListener clickNavButton_Listener = new View.OnClickListener() {
            @Override
            public void onClick(View sender) {

                // Next is either the Next button or its layout; any other sender, namely Back or
                // its layout, counts as going back, so a tap on back_btn_layout gives false.
                boolean isNextButton = ((sender.getId() == R.id.btnNext) || sender.getId() == R.id.next_btn_layout);

                DWorksheet_Step_Enum currentStep = fragmentManagerHigh2.getCurrentStepId();
                // Step and data are read at click time, so the controller gets what the current
                // step holds at that moment rather than what it held at setup.
                FragmDataModelReturner fragmentDataReturner = topController_FragmDataReader.getDataReturnerByFragment(currentStep);

                topController_FormFragment_UserInteraction.event_UserClicked_NavButtonOnTop(isNextButton, currentStep,
                                                            fragmentDataReturner.getModelPart(),
                                                            fragmentDataReturner.getSignatureStruct(),
                                                            fragmentDataReturner.getPhotoPaths()
                );
            }
        };
        // Each id must be in the activity's layout; a missing one leaves a null view, and the
        // setOnClickListener call on it throws.
        View btnBack = driverWorksheetActivity.findViewById(R.id.btnBack);
        View btnNext = driverWorksheetActivity.findViewById(R.id.btnNext);
        View backBtnL = driverWorksheetActivity.findViewById(R.id.back_btn_layout);
        View nextBtnL = driverWorksheetActivity.findViewById(R.id.next_btn_layout);

        btnBack.setOnClickListener(clickNavButton_Listener);
        backBtnL.setOnClickListener(clickNavButton_Listener);
        btnNext.setOnClickListener(clickNavButton_Listener);
        nextBtnL.setOnClickListener(clickNavButton_Listener);
    }


    public void setup_UiInteraction() {
    }
}
