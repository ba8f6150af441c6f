/*
 * Moves the worksheet between its step pages. It turns a next or previous request into a clamped
 * step index, gets that step's fragment from the keeper, and swaps it into the page container. It
 * then updates the step label and the top navigation buttons. construct_onCreate must run before
 * any index-based showFragment call, because it builds the label helper and registers the
 * back-stack listener that toggles the header switcher.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.activity.activityUiInteractionsMan.topNavButtons.sub.Dws_TopNavButtons_UiVisualisation;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum_Numeric_Temp;

public class Dws_FragmManHigh3
{
	private Context contextOfActivity;
	private FragmentActivity driverWorksheetActivity;
	private Dws_FragmManHigh1Sys fragmentManagerHigh1Sys;
	private Dws_FragmManHigh2Keeper fragmentManagerHigh2;	

	private Dws_TopNavButtons_UiVisualisation topNavButtons_uiVisualisation;

	private Private_UiInteractions uiInteractions;

	/**
	 * Dws_FragmManHigh3 constructor
	 * 
	 * @param contextOfActivity
	 *  context of the Activity, where this manager is constructed & to be used.
	 */
	public Dws_FragmManHigh3(Context contextOfActivity, FragmentActivity driverWorksheetActivity, Dws_FragmManHigh1Sys fragmentManagerHigh1Sys, Dws_FragmManHigh2Keeper fragmentManagerHigh2, Dws_TopNavButtons_UiVisualisation topNavButtons_uiVisualisation)
	{		
		this.contextOfActivity = contextOfActivity;
		this.driverWorksheetActivity = driverWorksheetActivity;
		this.topNavButtons_uiVisualisation = topNavButtons_uiVisualisation;
		this.fragmentManagerHigh1Sys = fragmentManagerHigh1Sys;
		this.fragmentManagerHigh2 = fragmentManagerHigh2;		
	}


	/**
	 * Finds the step label through findViewById, so the activity's layout must already contain
	 * R.id.stepNumberLabel when this runs.
	 */
	public void construct_onCreate()
	{
		uiInteractions = new Private_UiInteractions(driverWorksheetActivity);

		this.fragmentManagerHigh1Sys.setup_UiFragmentStack();
	}
	

	public void showFragmentNext()
	{
		showFragment(true);
	}
	

	public void showFragment(boolean isNext)
	{
		// When no held fragment is showing, the keeper returns -1, which becomes 0 for both
		// directions after clamping.
		int currentFrameIndex = this.fragmentManagerHigh2.getCurrentFrameIndex();
		int newFrameIndex;
		if (isNext)
		{
			newFrameIndex = currentFrameIndex + 1;
		}
		else
		{
			newFrameIndex = currentFrameIndex - 1;
		}

		// clamp to the first / last step
		if (newFrameIndex < 0)
		{
			newFrameIndex = 0;
		}
		else if (newFrameIndex > DWorksheet_Step_Enum_Numeric_Temp.LAST_PAGE_INDEX)
		{
			newFrameIndex = DWorksheet_Step_Enum_Numeric_Temp.LAST_PAGE_INDEX;
		}	
				
		showFragment(newFrameIndex);
	}


	/**
	 * Put fragment in FragmentManager, so it shown
	 * 
	 * @param fragmentNumber
	 *            - ZERO-based of fragment
	 */
	public void showFragment(int fragmentNumber)
	{
		Fragment fragment = this.fragmentManagerHigh2.getFragment(fragmentNumber);

		// Passes false so that step changes push no back-stack entries. The listener set up in
		// Dws_FragmManHigh1Sys keeps the header switcher visible while the count is zero.
		this.showFragment(fragment, false);

		// The label shows the one-based number; for example, index 2 is formatted into the
		// template as 3.
		uiInteractions.stepNumberLabel_SetText(
			contextOfActivity.getString(
				R.string.step_number_template, (fragmentNumber + 1)
			)
		);
	
		// The navigation buttons receive the zero-based index, not the displayed number.
		topNavButtons_uiVisualisation.resolveNavigationButtonsVisibility(fragmentNumber);
	
	}
	
	
	public void showFragment(Fragment fragment, boolean addToBackStack)
	{
		FragmentManager fragmentMan = this.fragmentManagerHigh1Sys.getFragmentManagerLow();
		
		// fragment transaction
		FragmentTransaction transaction = fragmentMan.beginTransaction();
	
		// replacing former fragmentRaw in the FrameLayout Container with a new fragmentRaw.
		transaction.replace(R.id.pageHolder, fragment);
	
		// Adding of transaction to the back stack, press back> returns to former fragmentRaw
		if (addToBackStack)
			transaction.addToBackStack(null);
	
		// Commit the transaction
		transaction.commit();
	}

	
	
	/**
	 * Holds the step label view, looked up once at construction, so later text updates do not
	 * search the view tree.
	 */
	public class Private_UiInteractions
	{
		private FragmentActivity driverWorksheetActivity;
		private Private_UiElements uiEls;


		public Private_UiInteractions(FragmentActivity driverWorksheetActivity)
		{
			this.driverWorksheetActivity = driverWorksheetActivity;
			this.uiEls = new Private_UiElements();
			
			construct_onCreate();
		}


		public void construct_onCreate()
		{
			this.uiEls.stepNumberLabel = (TextView) this.driverWorksheetActivity.findViewById(R.id.stepNumberLabel);		
		}
		
		
		public void stepNumberLabel_SetText(CharSequence chs)
		{
			this.uiEls.stepNumberLabel.setText(chs);
		}


		private class Private_UiElements
		{
			public TextView stepNumberLabel;
		}
	}	
}
