package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.tags;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;

import java.util.Map;

public class TagCompareUtil {

    /**
     * True when haystack has any needle tag: same key and an equal (null-safe) value.
     * job_id is not a tag and is not compared.
     */
    public static boolean isContains_AnyOfNeedles(TaskTags haystack, TaskTags needles) {
        for (Map.Entry<String, String> needle : needles.tags.entrySet()) {
            String key = needle.getKey();
            if (haystack.tags.containsKey(key)) {
                String value = haystack.tags.get(key);
                if (value == null ? needle.getValue() == null : value.equals(needle.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
