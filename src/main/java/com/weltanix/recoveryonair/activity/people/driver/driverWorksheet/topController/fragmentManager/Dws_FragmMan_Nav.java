/*
 * Gives navigation callers a single forward-step operation, delegating to the page controller,
 * which clamps at the last step.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager;

public class Dws_FragmMan_Nav
{
	private Dws_FragmManHigh3 fragmentManagerHigh;
	

	public Dws_FragmMan_Nav(Dws_FragmManHigh3 fragmentManagerHigh)
	{
		this.fragmentManagerHigh = fragmentManagerHigh;
	}
	
	
	public void gotoNextFragment()
	{
		this.fragmentManagerHigh.showFragmentNext();
	}
}
