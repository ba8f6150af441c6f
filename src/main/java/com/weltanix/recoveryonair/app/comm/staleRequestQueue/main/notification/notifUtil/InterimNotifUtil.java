/*
 * Collects task and state pairs while responses are processed, then later notifies every
 * subscriber whose tags match each task. Notification goes through CallbackInvoke with the
 * subscriber's own CallbackPack, and the same CommResponse is passed for every stored pair, so the
 * caller decides which response the whole batch reports.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.notifUtil;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.callbackInvoke.CallbackInvoke;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription.SubscriberInfo;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription.SubscribersSynchronized;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState.RequestState;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.tags.TagCompareUtil;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * used for delaying notifications
 *
 * usage
 * 1) add 'TaskPackage' right after processesing (each) an incoming networkresponse
 * 2) then invoke 'notifyForTheseTasks'
 * */
public class InterimNotifUtil
{

    /**
     * Entries stay in the order of the addTask calls, and notifyForTheseTasks reports them in that
     * order.
     */
    public ArrayList<Task_And_State_Internal> tasksAndState = new ArrayList<>();

    public void addTask(TaskPackage task_forNotifyDelay, RequestState requestState) {
        tasksAndState.add(new Task_And_State_Internal(task_forNotifyDelay,requestState));
    }

    public void notifyForTheseTasks(SubscribersSynchronized subscribers, ServiceHandler.CommResponse commResponse) {
        for (Task_And_State_Internal each_task_and_state : tasksAndState) {
            notifyRelatedSubscribers(subscribers,each_task_and_state.task,each_task_and_state.requestState,commResponse);
        }
    }


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing InterimNotifUtil;
     * addTask creates them.
     */
    public class Task_And_State_Internal
    {
        public TaskPackage task;
        public RequestState requestState;

        public Task_And_State_Internal(TaskPackage thisTask,RequestState requestState) {
            this.task = thisTask;
            this.requestState = requestState;
        }
    }

    /* returns the keys of the notified subscribers */
    public static List<Integer> notifyRelatedSubscribers(SubscribersSynchronized subscribers, TaskPackage thisTask, RequestState requestState, ServiceHandler.CommResponse commResponse)
    {
        List<Integer> notifiedTargetSubscribers = new ArrayList<>();

        // The loop walks a copy taken under the subscriber lock, so a callback that adds or
        // removes subscribers does not disturb it; entries come in ascending key order.
        Set<Map.Entry<Integer, SubscriberInfo>> es = subscribers.getQueueForRead().entrySet();


        for (Map.Entry<Integer,SubscriberInfo> each_subscriber : es)
        {
            // a subscriber is notified when the task carries any of its tags
            if (TagCompareUtil.isContains_AnyOfNeedles(thisTask.taskTags, each_subscriber.getValue().tags)) {

                // These keys are the same keys SubscribersSynchronized uses, so the caller can
                // pass the returned list to removeMany.
                notifiedTargetSubscribers.add(each_subscriber.getKey());

                CallbackInvoke.callbackInvoke(each_subscriber.getValue().callbackPack, thisTask, requestState,commResponse);
            }
        }


        return notifiedTargetSubscribers;
    }


}
