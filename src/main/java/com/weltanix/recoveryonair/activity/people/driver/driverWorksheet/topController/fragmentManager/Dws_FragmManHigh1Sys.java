package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.weltanix.recoveryonair.R;

/**
 * Wraps the Activity's support FragmentManager and keeps the header switcher in step with its back
 * stack.
 */
public class Dws_FragmManHigh1Sys
{
	private FragmentManager fragmentManagerLow;
	private FragmentActivity driverWorksheetActivity;

	/**
	 * Dws_FragmManHigh1Sys constructor
	 * 
	 * @param driverWorksheetActivity
	 *            Activity, where this manager is constructed & to be used.
	 */
	public Dws_FragmManHigh1Sys(FragmentActivity driverWorksheetActivity)
	{
		this.driverWorksheetActivity = driverWorksheetActivity;
		// Takes the Activity's FragmentManager once, so the same manager is used for its whole
		// life.
		this.fragmentManagerLow = this.driverWorksheetActivity
				.getSupportFragmentManager();
	}


	/**
	 * Call once only. Each call adds another listener.
	 */
	public void setup_UiFragmentStack()
	{
		// this FragmentMan requires also the event
		// `FragmentManager.OnBackStackChangedListener()` Listener assigned
		fragmentManagerLow
				.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener()
				{
					public void onBackStackChanged()
					{
						//Enable/disable header switcher depends on Immediate fragmentManager BackStackEntry count.
						//e.g.
						// when BackStackEntry count == 0 - show nav buttons.
						// when it is greater 0 - hide nav buttons.
						final int headerSwitcherViewId = R.id.pagesSwitcher;
						// R.id.pagesSwitcher must be in the Activity's layout, or this is null and
						// setVisibility throws.
						View headerSwitcher_View = driverWorksheetActivity.findViewById(headerSwitcherViewId);  
						if (fragmentManagerLow.getBackStackEntryCount() == 0)
						{
							headerSwitcher_View.setVisibility(View.VISIBLE);
						}
						else
						{
							headerSwitcher_View.setVisibility(View.GONE);
						}
					}
				});
	}


	public FragmentManager getFragmentManagerLow()
	{
		return this.fragmentManagerLow;
	}
	
	
	/** returns the visible fragment (the first one held by the FragmentManager) */ 
	public Fragment getCurrentFragmentRaw()
	{		
		// Expects the manager to hold at least one fragment already. An empty list makes get(0)
		// throw.
		Fragment currentFragment = this.fragmentManagerLow.getFragments().get(0);
		return currentFragment;
	}
	
}
