/*
 * Access-ordered map wrapper with a size bound; it has no synchronization of its own.
 */
package util;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps at most maxSize entries, dropping the least recently used. */
public final class LruCache {
    private final long maxSize;
    /**
     * With access order true, get moves an entry to the end, and removeEldestEntry drops the front
     * entry after a put pushes the size past maxSize. For example, with maxSize 2, putting a and
     * b, getting a, then putting c removes b.
     */
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
            return size() > maxSize;
        }
    };

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    public void put(Object key, Object value) {
        entries.put(key, value);
    }
}
