/*
 * A lazily created singleton that reports whether a job has anything pending. That is either an
 * incoming update message held by JobUpdatesMessagesInManager or a request queued in the
 * stale-queue processor.
 */
package com.weltanix.recoveryonair.app.job.updates;

import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.job.updatesMessagesIn.JobUpdatesMessagesInManager;

public class JobUpdates2Manager {
	
	
	
	private static JobUpdates2Manager self;
	
	
	public static JobUpdates2Manager inst() {
		if (self==null) {
			self=new JobUpdates2Manager();
		} //if
		
		return self;
	} 
	
	
	
	
	public boolean	isUpdateExists(String jobId) {
		
		// The in-memory messages are checked first and a hit returns at once, so the queue is only
		// asked when there is no message.
		boolean updateMessageExists=JobUpdatesMessagesInManager.inst().isUpdateExists(jobId);
		if (updateMessageExists) {
	 		return true;
		} //if 
		
		boolean queuedRequestExists= GlobalInfo.staleQueueManager.staleQueueProcessor.isRequestExistsForJob(jobId);
		if (queuedRequestExists) {
	 		return true;
		} //if 
		
		return false;
	} //()

	
}
