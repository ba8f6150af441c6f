/*
 * Shows or hides the worksheet's Back and Next controls by page index, caching the two buttons
 * found in the activity's layout at construction.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.activity.activityUiInteractionsMan.topNavButtons.sub;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum_Numeric_Temp;

public class Dws_TopNavButtons_UiVisualisation
{
    //* onConstruct, onCreate:
    private FragmentActivity driverWorksheetActivity;
    private FragmentManagerHigh_UiElements uiEls;

    public Dws_TopNavButtons_UiVisualisation(FragmentActivity driverWorksheetActivity)
    {
        this.driverWorksheetActivity = driverWorksheetActivity;
        uiEls = new FragmentManagerHigh_UiElements();

        setup_onCreate();
    }

    private void setup_onCreate()
    {
        uiEls.backButton = driverWorksheetActivity.findViewById(R.id.btnBack);
        uiEls.nextButton = driverWorksheetActivity.findViewById(R.id.btnNext);
    }
    //- onConstruct, onCreate



    //* #region Tools:
    public void resolveNavigationButtonsVisibility(int pageIndex)
    {
        int backBtnViz = View.VISIBLE;
        int nextBtnViz = View.VISIBLE;

        if (pageIndex == 0)
        {
            backBtnViz = View.INVISIBLE;
            nextBtnViz = View.VISIBLE;
        }
        else if (pageIndex == DWorksheet_Step_Enum_Numeric_Temp.LAST_PAGE_INDEX)
        {
            backBtnViz = View.VISIBLE;
            nextBtnViz = View.INVISIBLE;
        }
        else
        {
            backBtnViz = View.VISIBLE;
            nextBtnViz = View.VISIBLE;
        }


        // Visibility is set on each button's parent layout, so the whole tappable area hides, not
        // just the button; INVISIBLE keeps the space, so the other control does not move.
        View backBtnLayout = (View)uiEls.backButton.getParent();
        backBtnLayout.setVisibility(backBtnViz);
        View nextBtnLayout = (View)uiEls.nextButton.getParent();
        nextBtnLayout.setVisibility(nextBtnViz);
    }
    //- #endregion Tools



    private class FragmentManagerHigh_UiElements
    {
        public View nextButton;
        public View backButton;

    }

}
