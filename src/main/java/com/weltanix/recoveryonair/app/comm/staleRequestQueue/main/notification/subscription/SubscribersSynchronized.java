/*
 * Thread-safe registry of subscribers keyed by an ever-increasing integer, with every access to
 * the TreeMap guarded by one private lock. Readers get copies, either the whole map or one cloned
 * entry, so iteration and callbacks run outside the lock.
 */
package com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.notification.subscription;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;


public class SubscribersSynchronized
{
    private TreeMap<Integer, SubscriberInfo> subscribers;
    /**
     * The next key to hand out; it only grows, so add never reuses a key that was removed.
     */
    private int lastIndex;
    private final Object mutex;

    public SubscribersSynchronized()
    {
        subscribers = new TreeMap<>();
        lastIndex = 0;
        mutex = new Object();
    }

    public void add(SubscriberInfo subscriberInfo)
    {
        synchronized (mutex)
        {
            this.subscribers.put(lastIndex++,subscriberInfo);
        }
    }

    public void remove(int index)
    {
        synchronized (mutex)
        {
            this.subscribers.remove(index);
        }
    }


    public void removeMany(List<Integer> subscriberKeys)
    {
        synchronized (mutex)
        {
            for (Integer subscriberKey : subscriberKeys) {
                this.subscribers.remove(subscriberKey);
            }
        }
    }

    /**
     * Overwrites the value at that key, or inserts it if absent, without changing lastIndex.
     */
    public void update(int index, SubscriberInfo subscriberInfo)
    {
        synchronized (mutex)
        {
            this.subscribers.put(index,subscriberInfo);
        }
    }


    /*
    * returns a copy of the first subscriber whose index is greater than the given one, or null */
    public Map.Entry<Integer, SubscriberInfo> getEntryAfterIndex(int searchAfter_thisIndex) {

        synchronized (mutex) {

            // Ascending key order makes the first hit the smallest key above the argument: with
            // keys 0, 2 and 5 and argument 2 the result is key 5, and with argument 5 it is null.
            for (Map.Entry<Integer, SubscriberInfo> integerSubscriberInfoEntry : subscribers.entrySet())
            {
                Integer index = integerSubscriberInfoEntry.getKey();

                if (index > searchAfter_thisIndex)
                {
                    return new AbstractMap.SimpleEntry<Integer, SubscriberInfo>(index,integerSubscriberInfoEntry.getValue().clone());
                }


            }
        }
        return null;
    }

    public boolean isEmpty() {
        synchronized (mutex)
        {
            return subscribers.isEmpty();
        }
    }

    /**
     * Returns a copy taken under the lock, so it can be walked while subscribers are added or
     * removed.
     */
    public TreeMap<Integer, SubscriberInfo> getQueueForRead()
    {
        synchronized (mutex)
        {
            // Only the mappings are copied; the SubscriberInfo objects are still shared with the
            // live map.
            return new TreeMap<>(subscribers);
        }
    }
}
