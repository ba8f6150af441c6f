/*
 * Request progress reported to callbacks: still running, succeeded, or failed.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.requestState;

public enum RequestState
{
    inProgress,
    completedOk,
    fail,
}
