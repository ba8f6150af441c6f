/*
 * Links a tag set to the callbacks that should be notified about tasks matching those tags.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;

public class SubscriberInfo
{
    public TaskTags tags;
    public CallbackPack callbackPack;

    public SubscriberInfo() {
    }

    public SubscriberInfo(TaskTags tags) {
        this.tags = tags;
    }


    /**
     * Both tags and callbackPack must be set; the tag map is copied, but the callback objects are
     * shared through CallbackPack.clone.
     */
    public SubscriberInfo clone() {
        SubscriberInfo newObj = new SubscriberInfo();
        newObj.tags = this.tags.clone();
        newObj.callbackPack = this.callbackPack.clone();

        return newObj;
    }
}
