/*
 * Result of one queue step: empty queue, task processed, or pass finished.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main;

public enum QueueState
{
  NoTasks,
  InTheMiddle,
  EndReached,
}
