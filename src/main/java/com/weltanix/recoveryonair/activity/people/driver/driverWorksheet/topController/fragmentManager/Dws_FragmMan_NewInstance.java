/*
 * Builds a new fragment for a given worksheet step, and attaches job details from the stored job
 * record as string arguments for the first two steps only. The keeper calls it once per step and
 * caches the result. Each fragment's arguments therefore reflect the record's values at the time
 * that step was first requested.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.S01VehicleDetailsFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.S02VehicleConditionFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.S03ServiceAcceptanceStatementsFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.S04RecoveryAcceptanceStatementsFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.S05PaymentConfirmationFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

public class Dws_FragmMan_NewInstance
{
	private JobFull job_record;


	public Dws_FragmMan_NewInstance(JobFull job_record)
	{
		this.job_record = job_record;
	}


	/**
	 * The third to fifth steps are created without arguments. For an unmatched step,
	 * throwEx_UnexpectedType is called and null is returned if that call comes back. A null step
	 * throws NullPointerException at the switch.
	 */
	public Fragment createNewInstance(DWorksheet_Step_Enum stepId)
	{
		Fragment fragment;

		switch (stepId)
		{
		case s1:
			fragment = createFragment_S01VehicleDetails();
			break;
		case s2_veh_cond:
			fragment = createFragment_S02VehicleConditionFragment();
			break;
		case s3_rsas:
			fragment = new S03ServiceAcceptanceStatementsFragment();
			break;
		case s4:
			fragment = new S04RecoveryAcceptanceStatementsFragment();
			break;
		case s5_paym:
			fragment = new S05PaymentConfirmationFragment();
			break;

		default:
			DWorksheet_Step_Enum.throwEx_UnexpectedType(stepId, "Dws_FragmMan_NewInstance");
			fragment = null;
		}

		return fragment;
	}



	private Fragment createFragment_S01VehicleDetails()
	{
		Fragment fragment = new S01VehicleDetailsFragment();
		
		Bundle b = new Bundle();

		// Bundle values are read back by key, so each key string must exactly match the one the
		// fragment uses to read it.
		b.putString("Customer_Name", this.job_record.Customer_Name);
		b.putString("Customer_Ref", this.job_record.Customer_Ref);
		b.putString("Owner_Name", this.job_record.Owner_Name);
		b.putString("Make", this.job_record.Make);
		b.putString("Model", this.job_record.Model);
		b.putString("Colour", this.job_record.Colour);
		b.putString("Vehicle_reg", this.job_record.Vehicle_reg);
		b.putString("Vehicle_Location", this.job_record.Vehicle_Location);
		b.putString("Fault_Code", this.job_record.Fault_Code);
		b.putString("Fault_Desc", this.job_record.Fault_Desc);
		b.putString("ATA_Time", this.job_record.ATA_Time);
		b.putString("Clear_Time", this.job_record.Clear_Time);
		
		fragment.setArguments(b);

		return fragment;
	}



	private Fragment createFragment_S02VehicleConditionFragment()
	{
		Fragment fragment = new S02VehicleConditionFragment();
		
		Bundle b = new Bundle();
		
		// Only these two job fields reach the vehicle condition step; it gets none of the vehicle
		// details passed to the first step.
		b.putString("job_id", this.job_record.job_id);
		b.putString("Receieved_Time", this.job_record.Receieved_Time);
		
		fragment.setArguments(b);

		return fragment;
	}
}
