/*
 * A lazily created singleton that holds, per job id, one update message received from the server.
 * eatManyUpdates clears the map and rebuilds it by matching each message's Customer_Ref to a job
 * in the given list. isUpdateExists then answers by job id. Messages whose Customer_Ref matches no
 * job are dropped.
 */
package com.weltanix.recoveryonair.app.job.updatesMessagesIn;

import com.weltanix.recoveryonair.app.job.list.JobListSearchable;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.updateMessage.UpdateMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobUpdatesMessagesInManager {
	
	
	
	//########################################################################################
	//Fields
	//########################################################################################
	//SINGLETON
	private static JobUpdatesMessagesInManager self;
	
	
	//MAIN 
	private Map<String, UpdateMessage> jobsUpdates = new HashMap<String, UpdateMessage>();
	
	
	
	
	//########################################################################################
	//SINGLETON
	//########################################################################################
	public static JobUpdatesMessagesInManager inst() {
		if (self==null) {
			self=new JobUpdatesMessagesInManager();
		} //if
		
		return self;
	} 

	
	
	
	
	/**
	 * replaces the stored updates, linking each update message to its job by Customer_Ref
	 * @param jobs
	 * @param updatesFromServer
	 */
	public void eatManyUpdates(ArrayList<JobFull> jobs,  List<UpdateMessage> updatesFromServer) {
		////remove old
		clearAll();
		
		//link jobs and updates
		JobListSearchable listJobsSearchable=new JobListSearchable(jobs);
		// A later message for the same job overwrites an earlier one: messages A then B that both
		// match job 7 leave only B under 7.
		for (UpdateMessage updateMsg:updatesFromServer) {
			//find job
			String customerRef=updateMsg.Customer_Ref;
			JobFull jobFull=listJobsSearchable.findBy_Customer_Ref(customerRef, false);
			if (jobFull!=null) {
				addUpdate(jobFull.job_id, updateMsg);
			} //if
		} //for
	} //()
	

	
	
	
	/**
	 * Also runs first in eatManyUpdates, so jobs missing from a new batch lose their update flag.
	 */
	public void clearAll() {
		jobsUpdates.clear();
	} //()
	
	
	
	public void addUpdate(String jobId, UpdateMessage updateMessage) {
		jobsUpdates.put(jobId, updateMessage);
	} //()
	
	
	/**
	 * True while any message is stored for the id since the last clear.
	 */
	public boolean	isUpdateExists(String jobId) {
		return jobsUpdates.containsKey(jobId);
	} //()
	
	
}
