/*
 * Entry point for queuing GET requests. The overloads build optional TaskTags (display name, job
 * id) and wrap them with the request in a TaskPackage. Each package gets its start time stamped
 * and is handed to the processor. The manager creates the SubscriptionManager and passes that same
 * instance to the processor, which notifies its subscribers when a task finishes or is given up.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription.SubscriptionManager;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

public class StaleQueueManager
{
  public SubscriptionManager subscriptionManager = new SubscriptionManager();
  public StaleQueueProcessor staleQueueProcessor = new StaleQueueProcessor(subscriptionManager);

  public void addRequestForJob(UrlHelper urlHelper, String taskName, String job_id)
  {
    TaskTags taskTags = new TaskTags();
    taskTags.setNameHuman(taskName);
    taskTags.job_id = job_id;

    addRequest(urlHelper, taskTags);
  }

  public void addRequestWithName(UrlHelper urlHelper, String taskName)
  {
    TaskTags taskTags = new TaskTags();
    taskTags.setNameHuman(taskName);

    addRequest(urlHelper, taskTags);
  }

  public void addRequestWithoutTags(UrlHelper urlHelper)
  {
    addRequest(urlHelper, null);
  }

  public void addRequest(UrlHelper urlHelper, TaskTags taskTags)
  {
    TaskPackage taskPackage = new TaskPackage();
    taskPackage.request = urlHelper;

    if (taskTags != null)
      taskPackage.taskTags = taskTags.clone();

    addRequest(taskPackage);
  }

  public void addRequest(TaskPackage taskPackage)
  {
     // The start time is stamped at enqueue, before the processor can pick the task.
     taskPackage.taskMeta.startTime.setToNow();

     staleQueueProcessor.addRequest(taskPackage);
  }
}
