/*
 * Mutable holder shared between a step fragment and its button handler, pairing the current step
 * with the object that returns that step's data when the user submits or advances.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.general.fragmCommunicate;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.common.data.FragmDataModelReturner;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;

public class FragmOutboundInterface
{
	public DWorksheet_Step_Enum step_id_str;// need to be updated!
	public FragmDataModelReturner fragmDataModelReturner;// need to be set!
}
