/*
 * Looks up the data-returning interface of a worksheet step's fragment, and delegates the fragment
 * lookup to the shared fragment keeper.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmDataReader;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.WorksheetFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager.Dws_FragmManHigh2Keeper;

public class Dws_TopController_FragmDataReader
{
	private Dws_FragmManHigh2Keeper fragmentManagerHigh2;

	public Dws_TopController_FragmDataReader(Dws_FragmManHigh2Keeper fragmentManagerHigh2)
	{
		this.fragmentManagerHigh2 = fragmentManagerHigh2;
	}


	/**
	 * The keeper creates the step's fragment if it does not exist yet, so this call can create
	 * fragments that were never shown. A fragment that is not a WorksheetFragment makes the cast
	 * throw ClassCastException.
	 */
	public FragmDataModelReturner getDataReturnerByFragment(DWorksheet_Step_Enum forFragment)
	{
		FragmDataModelReturner outbInterface= ((WorksheetFragment)fragmentManagerHigh2.getFragment(forFragment)).getOutboundInterface().fragmDataModelReturner;
		return outbInterface;
	}
}
