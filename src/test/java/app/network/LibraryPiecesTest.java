/*
 * Robolectric tests that pin down what ResponseHandler does in each of its roles: job fetch
 * callbacks, a grouped pool, SHA-256 safe keys, disk-cache lock release, constraint-set XML
 * parsing, card padding and solver-row printing. Each test picks the role through the constructor
 * arguments, then checks the results through public fields and the objects it handed in.
 */
package app.network;

import static com.bumptech.glide.load.DataSource.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.util.SparseArray;
import androidx.cardview.widget.CardView;
import com.Tara567app.matka.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import constraintset.Constraint;
import constraintset.ConstraintSet;
import diskcache.KeyLock;
import engine.*;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.*;
import model.JobHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Equality and hash follow name only, so distinct objects with the same name share a pool
     * group or a cached digest. offers and digests count the calls made on each object.
     */
    static final class Key implements pool.PoolKey, keys.CacheKey {
        final String name;
        int offers;
        int digests;

        Key(String name) { this.name = name; }
        public void offer() { offers++; }
        /**
         * digests shows whether this key was ever written to a digest, which reveals when a safe
         * key came from the cache.
         */
        public void updateDigest(MessageDigest md) { digests++; md.update(name.getBytes()); }
        public boolean equals(Object o) { return o instanceof Key && ((Key) o).name.equals(name); }
        public int hashCode() { return name.hashCode(); }
        public String toString() { return name; }
    }

    @Test
    public void fetchCallbacks() {
        List<Object> events = new ArrayList<>();
        DataSource[] source = {REMOTE};
        // The fetcher reports whatever source the array holds, so the test can change it between
        // calls.
        DataFetcher fetcher = () -> source[0];
        DataKey key = new DataKey() { };
        DataKey orig = new DataKey() { };
        EngineJob job = new EngineJob();
        job.originalKey = orig;
        // Only REMOTE data counts as cacheable here.
        job.helper.validator = s -> s == REMOTE;
        job.listener = new EngineJobListener() {
            public void onFetchFailed(DataKey k, Exception e, DataFetcher f, DataSource s) {
                events.add(asList(k, e, f, s));
            }
            public void reschedule() {
                events.add("reschedule");
            }
            public void onFetchReady(DataKey k, Object d, DataFetcher f, DataSource s, DataKey o) {
                events.add(asList(k, d, f, s, o));
            }
        };
        JobHolder holder = new JobHolder(key, fetcher);
        ResponseHandler h = new ResponseHandler(job, holder, 0);
        Exception error = new Exception();

        // A different JobHolder with the same key and fetcher is current, so the handler's own
        // holder is stale and neither call may reach the listener.
        job.loadData = new JobHolder(key, fetcher);
        h.onDataReady("data");
        h.onLoadFailed(error);
        assertTrue(events.isEmpty());

        job.loadData = holder;
        // Cacheable REMOTE data is kept in dataToCache and causes a reschedule instead of
        // onFetchReady.
        h.onDataReady("data");
        assertEquals("data", job.dataToCache);
        // Null data, even from REMOTE, goes straight to onFetchReady with the original key.
        h.onDataReady(null);
        source[0] = LOCAL;
        // LOCAL is not cacheable, so the data goes directly to onFetchReady.
        h.onDataReady("local");
        // A failure is reported under the job's original key, not the source key.
        h.onLoadFailed(error);
        assertEquals(asList("reschedule",
                asList(key, null, fetcher, REMOTE, orig),
                asList(key, "local", fetcher, LOCAL, orig),
                asList(orig, error, fetcher, LOCAL)), events);
    }

    @Test
    public void groupedPool() {
        // Kind 10 alone selects the grouped pool. An empty pool prints with two spaces between the
        // brackets.
        ResponseHandler h = new ResponseHandler(10);
        assertEquals("GroupedLinkedMap(  )", h.toString());
        Key a = new Key("a"), a2 = new Key("a"), b = new Key("b"), b2 = new Key("b"), c = new Key("c");
        h.putToPool(a, "a1");
        h.putToPool(a2, "a2");
        h.putToPool(b, "b1");
        // Each group prints as key:count. Here group a comes first because it was the most
        // recently used.
        h.putToPool(new Key("b"), "b2");
        assertEquals("GroupedLinkedMap( {a:2}, {b:2} )", h.toString());
        // A lookup returns the last value added to the group, b2, and moves group b to the front.
        // Because the group already has a key, b2 is offered back.
        assertEquals("b2", h.getFromPool(b2));
        // Eviction takes from the least recently used group, a, and returns its last added value.
        assertEquals("a2", h.evictOldest());
        // A miss still creates an empty group for c at the front and returns null.
        assertNull(h.getFromPool(c));
        assertEquals("GroupedLinkedMap( {c:0}, {b:1}, {a:1} )", h.toString());
        assertEquals("a1", h.evictOldest());
        assertEquals("b1", h.evictOldest());
        // A group that becomes empty is removed and its key offered back. The last call finds only
        // the empty c group, removes it and returns null.
        assertNull(h.evictOldest());
        assertEquals("GroupedLinkedMap(  )", h.toString());
        Key a3 = new Key("a");
        h.putToPool(a3, "a3");
        // Every key was offered once, either because its group already had a key or because its
        // group was removed. a3 keys a fresh group and is not offered.
        assertEquals(asList(1, 1, 1, 1, 1, 0),
                asList(a.offers, a2.offers, b.offers, b2.offers, c.offers, a3.offers));
    }

    @Test
    public void safeKeyIsCachedSha256Hex() throws Exception {
        // Kind 12 selects the safe-key generator.
        ResponseHandler h = new ResponseHandler(12);
        byte[] sha = MessageDigest.getInstance("SHA-256").digest("photo.jpg".getBytes());
        // The expected key is the digest as 64 lowercase hex digits, left-padded with zeros.
        String hex = String.format("%064x", new BigInteger(1, sha));
        assertEquals(hex, h.getSafeKey(new Key("photo.jpg")));
        Key again = new Key("photo.jpg");
        // An equal second key gets the cached string without touching the digest, so its digests
        // count stays 0.
        assertEquals(hex, h.getSafeKey(again));
        assertEquals(0, again.digests);
    }

    @Test
    public void releaseLock() {
        // Kind 11 selects the lock releaser, whose payload is the map from key to KeyLock.
        ResponseHandler h = new ResponseHandler(11);
        Map<String, KeyLock> map = (Map<String, KeyLock>) h.payload;
        KeyLock lock = new KeyLock();
        lock.interestedThreads = 2;
        // Locked twice so that each of the two releases has a hold to give up.
        lock.lock.lock();
        lock.lock.lock();
        map.put("k", lock);
        // With two interested threads, one release drops the count to 1 and keeps the map entry.
        h.releaseLock("k");
        assertEquals(1, lock.interestedThreads);
        assertSame(lock, map.get("k"));
        // The last release removes the entry, and the lock is then no longer held.
        h.releaseLock("k");
        assertFalse(map.containsKey("k"));
        assertFalse(lock.lock.isLocked());

        // Releasing a key that is no longer in the map throws NullPointerException with this
        // message.
        assertEquals("Argument must not be null",
                assertThrows(NullPointerException.class, () -> h.releaseLock("k")).getMessage());
        map.put("z", new KeyLock());
        // A fresh KeyLock, with no interested threads and no hold, makes release throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> h.releaseLock("z"));
    }

    /**
     * Advances to the first start tag with the given name, so that tag must exist in the resource.
     */
    static XmlResourceParser parserAt(int xml, String tag) throws Exception {
        XmlResourceParser p = RuntimeEnvironment.getApplication().getResources().getXml(xml);
        while (p.next() != XmlResourceParser.START_TAG || !p.getName().equals(tag)) {
        }
        return p;
    }

    @Test
    public void parseConstraintSet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SparseArray<ConstraintSet> sets = new SparseArray<>();
        // The first argument is the SparseArray that receives parsed sets, keyed by each set's id.
        ResponseHandler h = new ResponseHandler(sets, null, 0);
        // Starting at a tag other than ConstraintSet adds no set.
        h.parseConstraintSet(context, parserAt(R.xml.constraint_set, "PropertySet"));
        assertEquals(0, sets.size());

        h.parseConstraintSet(context, parserAt(R.xml.constraint_set, "ConstraintSet"));
        Map<Integer, Constraint> all = sets.get(R.id.start).constraints;
        assertEquals(new HashSet<>(asList(R.id.title, R.id.subtitle, R.id.guide)), all.keySet());
        Constraint t = all.get(R.id.title);
        // The expected values show which part each attribute lands in: alpha in propertySet,
        // layout_marginTop in layout, rotation in transform, pathMotionArc in motion and textColor
        // among the custom attributes. They also expect title's override false, subtitle's true,
        // and guide flagged as a guideline.
        assertEquals(asList(false, "0.5", "8dp", "45", "startVertical", "#FF0000", true, true), asList(t.override,
                t.propertySet.attributes.get("alpha"), t.layout.attributes.get("layout_marginTop"),
                t.transform.attributes.get("rotation"), t.motion.attributes.get("pathMotionArc"),
                t.customAttributes.get("textColor").value, all.get(R.id.subtitle).override,
                all.get(R.id.guide).layout.isGuideline));

        XmlResourceParser orphan = parserAt(R.xml.constraint_set_orphan, "ConstraintSet");
        // For the orphan resource, parsing throws a RuntimeException whose message starts with the
        // fixed prefix checked below.
        String message = assertThrows(RuntimeException.class, () -> h.parseConstraintSet(context, orphan)).getMessage();
        assertTrue(message.startsWith("XML parser error must be within a Constraint "));
    }

    @Test
    public void setCardPadding() {
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        // Content padding is left 8, top 1, right 2, bottom 3.
        card.mContentPadding.set(8, 1, 2, 3);
        // Shadow bounds become the four arguments, and each padding becomes the shadow inset plus
        // the content padding: left 4+8=12, top 5+1=6, right 6+2=8, bottom 7+3=10.
        new ResponseHandler(card, null, 0).setCardPadding(4, 5, 6, 7);
        assertEquals(new Rect(4, 5, 6, 7), card.mShadowBounds);
        assertEquals(asList(12, 6, 8, 10), asList(card.getPaddingLeft(),
                card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()));
    }

    @Test
    public void uiConfigToString() {
        solver.UiConfig config = new solver.UiConfig();
        config.strengths = new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9};
        // Kind 7 prints the strengths in brackets, separated by spaces, followed by the second
        // argument's toString.
        assertEquals("[ 1.0 2.0 3.0 4.0 5.0 6.0 7.0 8.0 9.0 ] " + config,
                new ResponseHandler(config, config, 7).toString());
        // With nulls, the brackets enclose nothing and the second part prints as null.
        assertEquals("[ ] null", new ResponseHandler(null, null, 7).toString());
    }
}
