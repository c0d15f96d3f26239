/*
 * Bounded, synchronized store of spare KeyLock objects.
 */
package locks;

import java.util.ArrayDeque;

/** Keeps released locks for reuse while fewer than maxSize are kept. */
public final class SizeLimiter {
    private final int maxSize;
    private final ArrayDeque<diskcache.KeyLock> locks = new ArrayDeque<>();

    public SizeLimiter(int maxSize) {
        this.maxSize = maxSize;
    }

    public void offer(diskcache.KeyLock keyLock) {
        synchronized (locks) {
            // A maxSize of 0 or less keeps nothing, and locks offered beyond the limit are
            // dropped, not queued.
            if (locks.size() < maxSize) {
                locks.offer(keyLock);
            }
        }
    }
}
