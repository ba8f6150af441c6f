/*
 * Bundles a request with its tags, metadata and optional callback into one queue task, and clone
 * makes a deep copy of all of them.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.entity.callback.CallbackPack;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

// request
// tags
// callback
public class TaskPackage
{


    public UrlHelper request;

    public TaskTags taskTags;

    public TaskMeta taskMeta;

    public CallbackPack callback;

    public TaskPackage() {
        this.taskTags = new TaskTags();
        this.taskMeta = new TaskMeta();
    }

    public TaskPackage clone() {
        TaskPackage newObj = new TaskPackage();
        // The constructor leaves request null, so clone needs it set first; a null callback stays
        // null in the copy.
        newObj.request = this.request.clone();
        newObj.taskTags = this.taskTags.clone();
        newObj.taskMeta = this.taskMeta.clone();

        if (this.callback!=null)
        {
            newObj.callback = this.callback.clone();
        }
        return newObj;
    }



}
