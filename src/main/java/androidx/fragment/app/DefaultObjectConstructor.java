/*
 * ObjectConstructor that chooses what to create from a fixed kind number. Each call to construct
 * makes a fresh empty object, so no instance is shared between callers.
 */
package androidx.fragment.app;

import com.google.gson.internal.LinkedTreeMap;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/** The default instance for each kind: collections and maps, and 25 a SHA-256 digest holder. */
public final class DefaultObjectConstructor implements internal.ObjectConstructor {
    public final int kind;

    public DefaultObjectConstructor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Kinds 8 to 16 each map to one empty collection or map type. For example, kind 15 gives a
        // new ArrayList and kind 11 gives Gson's insertion-ordered LinkedTreeMap.
        switch (kind) {
            case 8:
                return new ConcurrentHashMap();
            case 9:
                return new TreeMap();
            case 10:
                return new LinkedHashMap();
            case 11:
                return new LinkedTreeMap();
            case 12:
                return new TreeSet();
            case 13:
                return new LinkedHashSet();
            case 14:
                return new ArrayDeque();
            case 15:
                return new ArrayList();
            case 16:
                return new ConcurrentSkipListMap();
            // Every kind outside 8 to 16 lands here and gets a new SHA-256 MessageDigest wrapped
            // in a DigestHolder.
            default:
                try {
                    return new diskcache.DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
