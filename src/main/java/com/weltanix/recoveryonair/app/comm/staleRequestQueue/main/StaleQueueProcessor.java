/*
 * Runs queued GET requests one per call, in insertion order, and keeps failed ones for later
 * passes. executeNextTask takes, under the lock, the first task keyed above prevIndex, then builds
 * the URL from the configured API base and calls it without holding the lock. On success, or after
 * too many failures, it removes the task and notifies the callback and subscribers; otherwise it
 * writes back the raised attempt count. Looping until EndReached gives one full pass, and NoTasks
 * means the queue is empty.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main;

import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.callbackInvoke.CallbackInvoke;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.notifUtil.InterimNotifUtil;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription.SubscriptionManager;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;
import com.weltanix.recoveryonair.framework.ui.networkError.NetworkErrorDisplay;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

public class StaleQueueProcessor
{
  private TaskQueueSynchronized taskQueue = new TaskQueueSynchronized();
  /**
   * Key of the last task handed out; -1 means the next pick starts from the lowest key.
   */
  private int prevIndex = -1;

  private SubscriptionManager accessTo_subscriptionManager;

  public StaleQueueProcessor(SubscriptionManager accessTo_subscriptionManager)
  {
    this.accessTo_subscriptionManager = accessTo_subscriptionManager;
  }

  //region locked1
  private final Object mutex = new Object();

  public QueueState executeNextTask()
  {
    int currentIndex;
    TaskPackage taskPackage;

    synchronized (mutex)
    {
      if (taskQueue.isEmpty())
      {
        prevIndex = -1;
        return QueueState.NoTasks;
      }

      // Example: with keys 0, 2 and 5 and prevIndex 2, key 5 is picked; the next call finds
      // nothing above 5, resets to -1 and returns EndReached. The entry holds a clone, so changes
      // to the package reach the queue only through update().
      Map.Entry<Integer, TaskPackage> firstAfterIndex =  taskQueue.getEntryAfterIndex(prevIndex);

      if (firstAfterIndex == null)
      {
        prevIndex = -1;
        return QueueState.EndReached;
      }

      prevIndex = firstAfterIndex.getKey();
      currentIndex = firstAfterIndex.getKey();
      taskPackage = firstAfterIndex.getValue();
    }
    //endregion locked1

    UrlHelper fromUrlHelper = taskPackage.request;
    // The stored request is a path relative to the backend base; a new UrlHelper carries base +
    // "/" + path plus the original args, leaving the stored request unchanged.
    String url = GlobalInfo.appState.config.backend.apiUrlBase + "/" +
          fromUrlHelper.getUrl();

    UrlHelper urlHelper = new UrlHelper();
    urlHelper.setUrl(url);
    urlHelper.addArgs(fromUrlHelper.getArgs());

    String fullUrl = urlHelper.generateFullUrl();

    ServiceHandler sh = new ServiceHandler();

    ServiceHandler.CommResponse response;
    try
    {
      response = sh.makeServiceCall(fullUrl, ServiceHandler.GET);
    }
    catch (RuntimeException e)
    {
      NetworkErrorDisplay.runtimeExceptionCaught(e,"StaleQueueProcessor sh.makeServiceCall");

      // The queue and attempt count are left untouched, so the same task is tried again on the
      // next pass.
      return QueueState.InTheMiddle;
    }

    RequestState requestState = RequestState.completedOk;

    if (!response.getMeta().isSuccess())
    {
      LogActivityContents.inst().append("[StaleQueue] " + response.getMeta().getExceptionMessage());
      // The count is raised on the clone and persists only if the clone is written back by
      // update().
      taskPackage.taskMeta.attempts++;

      //region attempts > max or no reattempt on error
      boolean tooManyAttemptsOrIsNotReplicableYet = (taskPackage.taskMeta.attempts > 10) ||
            taskPackage.taskMeta.doNotReattemptOnError;

      //todo [no spam] the server errors to be collected and reported to the server in one request (item type each attempt meta)
      if (tooManyAttemptsOrIsNotReplicableYet)
      {
        // A task is given up after its 11th failure, or after its first failure when
        // doNotReattemptOnError is set. It is removed and reported as fail to its callback and to
        // subscribers.
        LogActivityContents.inst().append("[StaleQueue] attempts > 10");

        //region removing from task queue
        taskQueue.remove(currentIndex);
        //endregion

        //region callbackBeh runnable for notify ui (attempts > max)
        CallbackInvoke.callbackInvoke_High(taskPackage, RequestState.fail, response);
        //endregion

        //region notify subscribed logic that invoked this task
        InterimNotifUtil.notifyRelatedSubscribers(accessTo_subscriptionManager.getSubscribers(), taskPackage, RequestState.fail, response);

        //endregion
      }
      else
      {
        //stays in taskQueue for next round
        taskQueue.update(currentIndex, taskPackage);
        // The failed task keeps its key, so it is revisited on the next pass, not in this one.
        NetworkErrorDisplay.interimNetworkError("stale network", response.getMeta().getExceptionMessage());
      }
      //endregion attempts > max or no reattempt on error

      return QueueState.InTheMiddle;
    }

    //region removing from task queue
    taskQueue.remove(currentIndex);
    //endregion

    //region callbackBeh runnable
    CallbackInvoke.callbackInvoke_High(taskPackage, requestState, response);
    //endregion

    //region notify subscribed logic that invoked this task
    InterimNotifUtil.notifyRelatedSubscribers(accessTo_subscriptionManager.getSubscribers(), taskPackage, RequestState.completedOk, response);

    //endregion

    return QueueState.InTheMiddle;
  }

  /**
   * Uses the queue's own lock, not mutex; each new key is above every earlier one, so a pass in
   * progress still reaches the task before EndReached.
   */
  public void addRequest(TaskPackage taskPackage)
  {
    //region locked write only
    taskQueue.add(taskPackage);
    //endregion
  }


  /**
   * Returns a new TreeMap, so adding or removing entries in it leaves the queue alone.
   */
  public TreeMap<Integer, TaskPackage> getQueueForRead()
  {
    return taskQueue.getQueueForRead();
  }

  public boolean isRequestExistsForJob(final String job_id_desired)
  {
    // The AtomicReference serves as a holder that the anonymous class can write to.
    final AtomicReference<Boolean> isExists = new AtomicReference<>(false);

    // The scan runs on the live map under the queue lock, so concurrent adds and removes wait; it
    // continues past a first match.
    taskQueue.invokedSynchronized(new TaskQueueSynchronized.TaskQueueRunnable() {
      @Override
      public void runQueue(TreeMap<Integer, TaskPackage> treeMap) {
        for(Map.Entry<Integer, TaskPackage> entry : treeMap.entrySet()) {
          String job_id = entry.getValue().taskTags.job_id;

          if (job_id != null && job_id.equals(job_id_desired))
          {
            isExists.set(true);
          }
        }
      }
    });

    return isExists.get();
  }
}
