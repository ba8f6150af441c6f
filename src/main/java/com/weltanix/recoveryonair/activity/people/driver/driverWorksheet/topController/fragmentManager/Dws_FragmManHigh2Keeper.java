/*
 * Keeps one lazily created fragment per worksheet step in a list whose position equals the step's
 * zero-based index, and translates between those indexes and step ids. The injected factory builds
 * each fragment on first request, and the list then reuses it. The current step is found by
 * locating, inside this list, the fragment that the system FragmentManager reports first.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.fragmentManager;

import android.support.v4.app.Fragment;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;

import java.util.ArrayList;
import java.util.List;

public class Dws_FragmManHigh2Keeper
{
	private Dws_FragmManHigh1Sys fragmentManagerHigh1Sys;

	private Dws_FragmMan_NewInstance fragmMan_NewInstance;

	// Fragments keepers
	private List<Fragment> fragments;

	private Temp_FragmentIndex_To_StepId temp_FragmentIndex_To_StepId = new Temp_FragmentIndex_To_StepId();

	/**
	 * Dws_FragmManHigh2Keeper constructor
	 * 
	 * @param fragmentManagerHigh1Sys
	 *            manager giving access to the Activity's FragmentManager.
	 * @param fragmMan_NewInstance
	 *            factory creating the step fragments.
	 */
	public Dws_FragmManHigh2Keeper(
			Dws_FragmManHigh1Sys fragmentManagerHigh1Sys,
			Dws_FragmMan_NewInstance fragmMan_NewInstance)
	{
		this.fragmentManagerHigh1Sys = fragmentManagerHigh1Sys;
		this.fragmMan_NewInstance = fragmMan_NewInstance;
		
		construct_onCreate();
	}



	/**
	 * Replaces the list with an empty one, so a later call drops every cached fragment and the
	 * next lookups build fresh instances through the factory.
	 */
	public void construct_onCreate()
	{
		this.fragments = new ArrayList<>();
	}



	/**
	 * Returns -1 when the fragment that the FragmentManager reports first is not held here, for
	 * example before any step has been created.
	 */
	public int getCurrentFrameIndex()
	{
		Fragment currentFragmentRaw = this.fragmentManagerHigh1Sys.getCurrentFragmentRaw();
		int fragmentIndex = this.fragments.indexOf(currentFragmentRaw);
		return fragmentIndex;
	}

	
	/**
	 * Passing -1 or any index above 4 into the mapper throws a RuntimeException, so this needs a
	 * current fragment held by this keeper.
	 */
	public DWorksheet_Step_Enum getCurrentStepId()
	{
		int currentFrameIndex = getCurrentFrameIndex();
		DWorksheet_Step_Enum currentFrameId = temp_FragmentIndex_To_StepId.fragmentIndex_To_StepId(currentFrameIndex);
		return currentFrameId; 
	}
	
	
	public Fragment getFragment(DWorksheet_Step_Enum stepId)
	{
		int index = temp_FragmentIndex_To_StepId.stepId_To_FragmentIndex(stepId);
		Fragment f = getFragment(index);
		return f; 
	}
	
	
	/**
	 * Creates and appends every missing fragment up to the index, in step order, so the list
	 * position always equals the index.
	 */
	public Fragment getFragment(int fragmentIndex)
	{	
		// Example: with an empty list, index 2 creates s1, s2_veh_cond and s3_rsas in that order
		// at positions 0, 1 and 2. A negative index skips the loop, and get throws
		// IndexOutOfBoundsException.
		while (fragmentIndex > this.fragments.size() -1)
		{
			DWorksheet_Step_Enum fragId = temp_FragmentIndex_To_StepId.fragmentIndex_To_StepId(this.fragments.size());
			Fragment frag = this.fragmMan_NewInstance.createNewInstance(fragId);
			this.fragments.add(frag);
		}

		Fragment fragment = this.fragments.get(fragmentIndex);
		return fragment; 
	}
	
	
	// Maps the zero-based fragment index (0-4) to the worksheet step id and back.
	class Temp_FragmentIndex_To_StepId
	{
		public DWorksheet_Step_Enum fragmentIndex_To_StepId(int fragmentIndex)
		{
			DWorksheet_Step_Enum stepId = null;
			switch (fragmentIndex)
			{
			case 0:
				stepId = DWorksheet_Step_Enum.s1;
				break;
			case 1:
				stepId = DWorksheet_Step_Enum.s2_veh_cond;
				break;
			case 2:
				stepId = DWorksheet_Step_Enum.s3_rsas;
				break;
			case 3:
				stepId = DWorksheet_Step_Enum.s4;
				break;
			case 4:
				stepId = DWorksheet_Step_Enum.s5_paym;
				break;
				
			default:
				throw new RuntimeException("Unexpected fragmentIndex: "+fragmentIndex);
			}
			
			return stepId;
		}
		
		
		/**
		 * Switching on a null step throws NullPointerException. Other unmatched values go to
		 * throwEx_UnexpectedType, and -1 is returned if that call comes back.
		 */
		public int stepId_To_FragmentIndex(DWorksheet_Step_Enum orderStepId)
		{
			int fragmentIndex = -1;		
			switch (orderStepId)
			{		
			case s1:
				fragmentIndex = 0;
				break;
			case s2_veh_cond:
				fragmentIndex = 1;
				break;
			case s3_rsas:
				fragmentIndex = 2;
				break;
			case s4:
				fragmentIndex = 3;
				break;
			case s5_paym:
				fragmentIndex = 4;
				break;
				
			default:
				DWorksheet_Step_Enum.throwEx_UnexpectedType(orderStepId, null);
			}
		
			return fragmentIndex;
		}
	}
}
