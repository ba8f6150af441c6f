package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main;

import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;

import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * TreeMap keyed by an insertion counter, so iteration order equals insertion order. Every method
 * accesses the map under mutex; getQueueForRead hands out a copy.
 */
public class TaskQueueSynchronized
{
  private TreeMap<Integer, TaskPackage> queue = new TreeMap<Integer, TaskPackage>();
  private int lastIndex = 0;

  //locked1
  private final Object mutex = new Object();

  public void add(TaskPackage taskPackage)
  {
    synchronized (mutex) {
      // Keys are never reused, even after removal.
      queue.put(lastIndex++, taskPackage);
    }
  }

  public void remove(int currentIndex)
  {
    synchronized (mutex) {
      queue.remove(Integer.valueOf(currentIndex));
    }
  }

  public void update(int currentIndex, TaskPackage taskPackage)
  {
    synchronized (mutex) {
      queue.put(currentIndex, taskPackage);
    }
  }

  /**
   * Returns the lowest key greater than prevIndex, or null if none. For example, keys {2,5,9} with
   * prevIndex 5 returns 9, and with prevIndex -1 returns 2.
   */
  public Map.Entry<Integer,TaskPackage> getEntryAfterIndex(int prevIndex)
  {
    synchronized (mutex) {
      for(Map.Entry<Integer, TaskPackage> entry : queue.entrySet()) {
        Integer key = entry.getKey();

        if (key > prevIndex)
        {
          // hand out a copy so the caller can work outside the lock
          return new AbstractMap.SimpleEntry<Integer, TaskPackage>(entry.getKey(), entry.getValue().clone());
        }
      }
    }

    return null;
  }

  public boolean isEmpty() {
   synchronized (mutex){
      return queue.isEmpty();
   }
  }

  public TreeMap<Integer, TaskPackage> getQueueForRead()
  {
    synchronized (mutex) {
      return new TreeMap<Integer, TaskPackage>(queue);
    }
  }

  /**
   * The runnable runs while mutex is held, so adds and removes on other threads wait until it
   * returns.
   */
  public void invokedSynchronized(TaskQueueRunnable runnable)
  {
    synchronized (mutex) {
      runnable.runQueue(queue);
    }
  }

  public interface TaskQueueRunnable
  {
    void runQueue(TreeMap<Integer, TaskPackage> treeMap);
  }
}
