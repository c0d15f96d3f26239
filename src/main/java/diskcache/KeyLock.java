/*
 * Pairs a ReentrantLock with a counter; the counter is a plain field with no synchronization of
 * its own.
 */
package diskcache;

import java.util.concurrent.locks.ReentrantLock;

/** The write lock of one disk-cache key and how many threads want it. */
public final class KeyLock {
    public final ReentrantLock lock = new ReentrantLock();
    public int interestedThreads;
}
