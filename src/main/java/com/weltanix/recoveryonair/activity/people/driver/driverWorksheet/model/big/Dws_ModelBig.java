/*
 * Top-level container for worksheet state: the per-step models behind their step-based accessor,
 * plus signatures keyed by string. Both fields are created eagerly, so neither starts out null.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.big;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.compound.DWorksheet_ModelCompound_Accessible;

import java.util.HashMap;
import java.util.Map;

public class Dws_ModelBig
{
	public DWorksheet_ModelCompound_Accessible modelCompound_Accessible = new DWorksheet_ModelCompound_Accessible();
	public Map<String, SignatureStructOutbound> signatures = new HashMap<>();
}
