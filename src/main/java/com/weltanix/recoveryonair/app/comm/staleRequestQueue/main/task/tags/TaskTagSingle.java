/*
 * Gives a pair of two strings its own type; it adds nothing to Pair beyond the constructor.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.tags;

import android.util.Pair;

public class TaskTagSingle extends Pair<String, String> {

    public TaskTagSingle(String first, String second) {
        super(first, second);
    }
}
