package com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage;

import android.content.Context;
import android.content.Intent;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.service.StaleRequestService;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

/**
 This utility class permits to add a task to the task queue
 -- and even execute a processing loop
 */
public class AddRequestToQueueAndExecute {


    /**
     Adds the specified TaskPackage. Starts the StaleRequestService to process the queue
     */
    public static void addRequestToQueueAndExecute(Context context, TaskPackage tp) {
        // Only this overload checks the context first. In the others, a null context fails at
        // startService, after the request has already been queued.
        if (context == null) {
            throw new RuntimeException("The context is null - that's strange!");
        }

        // The request is queued before the service is started, so the first task the loop runs can
        // already see it.
        GlobalInfo.staleQueueManager.addRequest(tp);
        // Starting the service again is harmless: each start posts a start message, but the loop
        // begins only once per service instance.
        Intent actionIntent = new Intent(context, StaleRequestService.class);
        context.startService(actionIntent);
    }

    /** Add a request for the UrlHelper with the specified TaskTags. Start StaleRequestService, to process the queue. */
    public static void addRequestToQueueAndExecute(Context context, UrlHelper urlHelper, TaskTags taskTags) {
        GlobalInfo.staleQueueManager.addRequest(urlHelper, taskTags);
        Intent actionIntent = new Intent(context, StaleRequestService.class);
        context.startService(actionIntent);
    }

    /** Add a request for the UrlHelper with the specified name. Start the StaleRequestService, to process the queue. */
    public static void addRequestToQueueAndExecute(Context context, UrlHelper urlHelper, String singleTaskName) {
        GlobalInfo.staleQueueManager.addRequestWithName(urlHelper, singleTaskName);
        Intent actionIntent = new Intent(context, StaleRequestService.class);
        context.startService(actionIntent);
    }

    /**
     * Queues a request with the name taskName, tied to the job job_id, then starts the queue service.
     */
    public static void addRequestToQueueAndExecute_Job(Context context, UrlHelper urlHelper, String taskName, String job_id) {

        GlobalInfo.staleQueueManager.addRequestForJob(urlHelper, taskName, job_id);

        Intent actionIntent = new Intent(context, StaleRequestService.class);
        context.startService(actionIntent);
    }
}
