/*
 * Owns one SubscribersSynchronized and offers two ways to register: from a single tag pair plus a
 * raw-response callback, or from a ready SubscriberInfo stored as given.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestAction.RequestCompletedCallback_RawNetworkingResponse;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.tags.TaskTagSingle;


public class SubscriptionManager
{
    private SubscribersSynchronized subscribers = new SubscribersSynchronized();

    public SubscribersSynchronized getSubscribers()
    {
        return subscribers;
    }

    /**
     * Builds a one-tag TaskTags from the pair and a CallbackPack holding only the raw callback, so
     * CallbackInvoke takes the raw path for this subscriber whenever that callback is non-null.
     */
    public void addSubscriber(TaskTagSingle taskTagSingle, RequestCompletedCallback_RawNetworkingResponse callback_with_rawNetworkingResponse) {

        TaskTags taskTags = new TaskTags();
        taskTags.put(taskTagSingle.first,taskTagSingle.second);

        SubscriberInfo processsed = new SubscriberInfo(taskTags);
        processsed.callbackPack = new CallbackPack();
        processsed.callbackPack.callback_with_rawNetworkingResponse = callback_with_rawNetworkingResponse;

        subscribers.add(processsed);
    }

    public void addSubscriber(SubscriberInfo subscriberInfo) {
        subscribers.add(subscriberInfo);
    }
}
