/*
 * Packs many unrelated jobs into one class, chosen by `kind` and by which constructor built the
 * object. These jobs are Retrofit and OkHttp callbacks for the transfer, welcome and add-coin
 * screens, a call adapter and JSON body converter, and data-fetch callbacks for an engine job.
 * They also include a grouped object pool, a digest-based safe-key cache, release of per-key
 * locks, constructor lookup for JSON mapping, a ConstraintSet XML parser and CardView padding. The
 * two untyped fields `payload` and `target` hold whatever the current job needs, and every method
 * casts them to its own types, so a handler only works for the methods that match how it was
 * built. The pool methods and the kind-10 `toString` share one structure: a circular doubly linked
 * list whose sentinel is `payload`, plus a HashMap in `target` from key to node.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.Tara567app.matka.R;
import com.Tara567app.matka.activityclass.RegistrationActivity;
import com.Tara567app.matka.activityclass.SignInActivity;
import com.Tara567app.matka.activityclass.TCoinActivity;
import com.Tara567app.matka.activityclass.WelcomeActivity;
import com.Tara567app.matka.responseclass.DataMain;
import com.Tara567app.matka.responseclass.DataPlayTraining;
import com.bumptech.glide.load.data.DataFetcher;
import com.tara567.matka.activityclass.AddCoinActivity;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Utils;

public final class ResponseHandler implements Callback, CallAdapter, okhttp3.Callback, Converter, DataFetcher.DataCallback {
    /**
     * Selects the branch in both `onResponse` methods' screen callbacks, `onFailure` and
     * `toString`; kinds 11, 12 and 13 only matter in the int constructor. It is final, so a
     * handler keeps one role for its lifetime.
     */
    public final int kind;
    /**
     * Holds role-dependent state: a Context for the screen callbacks, the wrapped Callback for the
     * OkHttp and executor bridges, the pool's sentinel node, the key-lock map, the digest
     * LruCache, the instance-creator map, a JsonMapper, a JobHolder or a Type.
     */
    public Object payload;
    /**
     * Holds the other half of the role's state: the screen activity, an Executor, an OkHttpCall or
     * ExecutorCallbackCall, the key-to-node HashMap, a lock limiter, the digest-holder pool, the
     * access helper, a SparseArray of ConstraintSets or a CardView.
     */
    public Object target;

    /**
     * With a null executor in `target` the call is returned as is. Otherwise it is wrapped so its
     * callbacks are run through that executor.
     */
    @Override
    public Object adapt(Call call) {
        Executor callbackExecutor = (Executor) this.target;
        if (callbackExecutor == null) {
            return call;
        }
        return new retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall(callbackExecutor, call);
    }

    @Override
    public void onLoadFailed(Exception exception) {
        engine.EngineJob currentJob = (engine.EngineJob) this.target;
        model.JobHolder holder = (model.JobHolder) this.payload;
        // Compares by identity, so a failure reported by a fetch the job has already replaced is
        // dropped instead of reaching the listener.
        if (currentJob.loadData != null && currentJob.loadData == holder) {
            engine.EngineJobListener engineJobListener = currentJob.listener;
            engine.DataKey key = currentJob.originalKey;
            DataFetcher fetcher = holder.fetcher;
            // The fetcher's own data source is passed along with the job's original key so the
            // listener can tell which source failed.
            engineJobListener.onFetchFailed(key, exception, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public Object convert(Object value) {
        ResponseBody body = (ResponseBody) value;
        Reader charStream = body.charStream();
        mapping.JsonMapper jsonMapper = (mapping.JsonMapper) this.payload;
        // A fresh token reader is built per body; its lenient flag is copied from the mapper so
        // parsing strictness follows the mapper's setting.
        stream.JsonTokenReader jsonReader = new stream.JsonTokenReader(charStream);
        jsonReader.lenient = jsonMapper.lenient;
        try {
            // The adapter in `target` reads one value. Trailing content after it makes this throw
            // instead of silently returning a partial result.
            Object result = ((mapping.JsonAdapter) this.target).read(jsonReader);
            // 10 is the end-of-document token
            if (jsonReader.peek() == 10) {
                return result;
            }
            throw new mapping.JsonDocumentException("JSON document was not fully consumed.");
        } finally {
            // Closing in finally releases the body both when parsing succeeds and when the adapter
            // or the not-fully-consumed check throws.
            body.close();
        }
    }

    @Override
    public void onDataReady(Object datum) {
        engine.EngineJob currentJob = (engine.EngineJob) this.target;
        model.JobHolder holder = (model.JobHolder) this.payload;
        // Ignores callbacks from a fetch that is no longer the job's current `loadData`, like
        // `onLoadFailed`.
        if (currentJob.loadData != null && currentJob.loadData == holder) {
            engine.Validator validator = currentJob.helper.validator;
            // Non-null data from a source the validator allows to cache is parked in `dataToCache`
            // and the job is rescheduled to write it. Null data, or an uncacheable source, goes
            // straight to `onFetchReady`.
            if (datum != null && validator.isDataCacheable(holder.fetcher.getDataSource())) {
                currentJob.dataToCache = datum;
                currentJob.listener.reschedule();
            } else {
                currentJob.listener.onFetchReady(holder.sourceKey, datum, holder.fetcher, holder.fetcher.getDataSource(), currentJob.originalKey);
            }
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        // Kind 0 handles the transfer on TCoinActivity, kind 1 the welcome check, kind 4 hands the
        // response to an executor, and every other kind is the add-coin screen.
        switch (this.kind) {
            case 0: {
                // An HTTP error status skips the body entirely and only shows the server-error
                // toast.
                if (response.rawResponse.isSuccessful()) {
                    DataMain dataMain = (DataMain) response.body;
                    // The 505 branch returns once sign-in is started and the activity finishes. A
                    // null code or status throws NullPointerException.
                    if (dataMain.getCode().equalsIgnoreCase("505")) {
                        com.bumptech.glide.AppSettings.clearSession((Context) this.payload);
                        Toast.makeText((Context) this.payload, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                        ((TCoinActivity) target).startActivity(new Intent((Context) this.payload, SignInActivity.class));
                        ((TCoinActivity) target).finish();
                        return;
                    }
                    // The balance and inputs change only when the status matches the localized
                    // success string. The server message is shown whatever the status.
                    if (dataMain.getStatus().equalsIgnoreCase(((TCoinActivity) target).getString(R.string.success))) {
                        ((TCoinActivity) target).amountInput.setText("");
                        ((TCoinActivity) target).userIdInput.setText("");
                        // The new balance is balance minus transferAmount, e.g. 500 - 120 = 380.
                        // It is passed as a string to saveBalance and as a number to updateBalance.
                        com.bumptech.glide.AppSettings.saveBalance((Context) this.payload, String.valueOf(((TCoinActivity) target).balance - ((TCoinActivity) target).transferAmount));
                        ((TCoinActivity) target).updateBalance(((TCoinActivity) target).balance - ((TCoinActivity) target).transferAmount);
                        ((TCoinActivity) target).verifyButton.setVisibility(View.VISIBLE);
                    }
                    // This toast uses the activity as its Context, while the 505 and error paths
                    // use `payload`.
                    Toast.makeText((TCoinActivity) target, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText((Context) this.payload, ((TCoinActivity) target).getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
                ((TCoinActivity) target).progressBar.setVisibility(View.GONE);
                return;
            }
            case 1: {
                // An HTTP error skips both branches and falls through to hide the progress bar.
                if (response.rawResponse.isSuccessful()) {
                    DataPlayTraining dataPlayTraining = (DataPlayTraining) response.body;
                    System.out.println(dataPlayTraining.getCode());
                    // Code "100" stores `developerMode` false and opens registration. Any other
                    // code saves the training data, stores `developerMode` true and requests the
                    // config.
                    if (dataPlayTraining.getCode().equals("100")) {
                        SharedPreferences.Editor editor = com.bumptech.glide.AppSettings.getPreferences((Context) this.payload).edit();
                        editor.putBoolean("developerMode", false);
                        // `apply` writes asynchronously, so the flag is committed in memory before
                        // the next screen starts.
                        editor.apply();
                        ((WelcomeActivity) target).startActivity(new Intent((WelcomeActivity) target, RegistrationActivity.class));
                        ((WelcomeActivity) target).finish();
                    } else {
                        // The data is saved before the config request is queued.
                        com.bumptech.glide.AppSettings.savePlayTraining((Context) this.payload, dataPlayTraining.getData());
                        SharedPreferences.Editor editor2 = com.bumptech.glide.AppSettings.getPreferences((Context) this.payload).edit();
                        editor2.putBoolean("developerMode", true);
                        editor2.apply();
                        ((WelcomeActivity) target).progressBar.setVisibility(View.VISIBLE);
                        // The progress bar stays shown until ConfigCallback hides it.
                        api.ApiClient.getService().getConfig("").enqueue(new ConfigCallback((WelcomeActivity) target, (WelcomeActivity) target));
                        return;
                    }
                }
                ((WelcomeActivity) target).progressBar.setVisibility(View.GONE);
                return;
            }
            case 4: {
                retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall executorCall = (retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall) this.target;
                // Re-dispatches on the executor held by the ExecutorCallbackCall, so the wrapped
                // Callback in `payload` runs there. The failure path passes 2 with the throwable
                // instead of 1 with the response.
                executorCall.callbackExecutor.execute(new androidx.emoji2.text.CallbackRunnable(this, (Callback) this.payload, response, 1));
                return;
            }
            // Here target is cast to AddCoinActivity. A successful status shows the server's
            // message, an HTTP error status a fixed resource message.
            default: {
                Context context4 = (Context) this.payload;
                if (response.rawResponse.isSuccessful()) {
                    Toast.makeText(context4, ((DataMain) response.body).getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context4, ((AddCoinActivity) target).getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
                ((AddCoinActivity) target).progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final Type responseType() {
        // Is valid only for a handler whose `payload` was set to a Type, as the adapter role does.
        return (Type) this.payload;
    }

    @Override
    public final String toString() {
        // Kinds 7, 8 and 10 have custom text; any other kind falls back to Object's default.
        switch (this.kind) {
            case 7: {
                StringBuilder sb = new StringBuilder("[ ");
                // Prints the first nine strengths, so the strengths array needs at least nine
                // entries. A null payload prints "[ ] null".
                if (this.payload != null) {
                    for (int i = 0; i < 9; i++) {
                        sb.append(((solver.UiConfig) this.payload).strengths[i]);
                        sb.append(" ");
                    }
                }
                sb.append("] ");
                sb.append(this.payload);
                return sb.toString();
            }
            case 8: {
                // Kind 8 prints the instance-creator map set by the Map constructor.
                return this.payload.toString();
            }
            case 10: {
                StringBuilder sb3 = new StringBuilder("GroupedLinkedMap( ");
                pool.LinkedNode linkedNode = (pool.LinkedNode) this.payload;
                boolean hasEntries = false;
                // Walks forward from the sentinel until it comes back around. With keys A holding
                // 3 values and B having no list, the text builds to "GroupedLinkedMap( {A:3},
                // {B:0}, ".
                for (pool.LinkedNode linkedNode2 = linkedNode.next; !linkedNode2.equals(linkedNode); linkedNode2 = linkedNode2.next) {
                    hasEntries = true;
                    sb3.append('{');
                    sb3.append(linkedNode2.key);
                    sb3.append(':');
                    ArrayList arrayList = linkedNode2.values;
                    sb3.append(arrayList != null ? arrayList.size() : 0);
                    sb3.append("}, ");
                }
                if (hasEntries) {
                    // Cuts the trailing ", ", giving "GroupedLinkedMap( {A:3}, {B:0} )". An empty
                    // pool skips the cut and yields "GroupedLinkedMap(  )".
                    sb3.delete(sb3.length() - 2, sb3.length());
                }
                sb3.append(" )");
                return sb3.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Builds the three self-contained roles. Kind 11 sets up lock release, kind 12 the safe-key
     * cache, and any other kind except 13 the grouped pool. Kind 13 leaves both fields null.
     */
    public ResponseHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                // The HashMap is the safe-key to KeyLock table that `releaseLock` reads, and the
                // limiter receives locks that are no longer held.
                this.payload = new HashMap();
                this.target = new locks.SizeLimiter(1);
                break;
            case 12:
                // The LruCache of keys to hex strings is what `getSafeKey` locks on. `target`
                // becomes the pool that `computeDigestKey` takes digest holders from.
                this.payload = new util.LruCache(1000L);
                this.target = pools.ExecutorPool.create(10, new androidx.fragment.app.DefaultObjectConstructor(25));
                break;
            case 13:
                break;
            default:
                // The null-keyed node is the sentinel of the circular list, and the HashMap maps
                // each pool key to its node.
                this.payload = new pool.LinkedNode(null);
                this.target = new HashMap();
                break;
        }
    }

    /**
     * Sets up `getConstructor`: `payload` is the map of registered instance creators, and `target`
     * the helper that opens non-public constructors.
     */
    public ResponseHandler(Map map) {
        this.kind = 8;
        this.target = access.AccessHelper.INSTANCE;
        this.payload = map;
    }

    public String computeDigestKey(keys.CacheKey cacheKey) {
        // Borrows a digest holder from the pool and returns it in the finally block, including
        // when hashing throws.
        diskcache.DigestHolder digestHolder = (diskcache.DigestHolder) ((support.ObjectPool) this.target).acquire();
        try {
            cacheKey.updateDigest(digestHolder.messageDigest);
            byte[] digest = digestHolder.messageDigest.digest();
            char[] hexBuffer = util.HexUtil.DIGEST_CHARS;
            // The hex buffer is one shared static array, so encoding and the String copy run under
            // its lock. Another thread would otherwise overwrite characters mid-copy.
            synchronized (hexBuffer) {
                for (int i = 0; i < digest.length; i++) {
                    byte value = digest[i];
                    // Byte 0xAB, stored as -85, becomes 171. 171 >>> 4 = 10 selects the first char
                    // and -85 & 15 = 11 the second, written at positions i*2 and i*2+1.
                    int unsigned = value & 255;
                    int index = i * 2;
                    char[] hexChars = util.HexUtil.HEX_CHARS;
                    hexBuffer[index] = hexChars[unsigned >>> 4];
                    hexBuffer[index + 1] = hexChars[value & 15];
                }
                // Copies the whole buffer, so the key is as long as the buffer.
                return new String(hexBuffer);
            }
        } finally {
            ((support.ObjectPool) this.target).release(digestHolder);
        }
    }

    public Object evictOldest() {
        // Starts at the tail, the node placed least recently at the front, and walks backwards
        // toward the sentinel.
        pool.LinkedNode linkedNode = ((pool.LinkedNode) this.payload).prev;
        while (true) {
            if (linkedNode.equals(this.payload)) {
                return null;
            }
            ArrayList arrayList = linkedNode.values;
            // Takes the last value of the node. A node with no list, or an empty one, yields null.
            Object remove = (arrayList != null ? arrayList.size() : 0) > 0 ? linkedNode.values.remove(linkedNode.values.size() - 1) : null;
            if (remove != null) {
                return remove;
            }
            // An emptied node is unlinked from both neighbours and dropped from the map, and its
            // key goes to `offer`. The walk then continues to the previous node, so one call can
            // clear several empty groups.
            pool.LinkedNode linkedNode3 = linkedNode.prev;
            linkedNode3.next = linkedNode.next;
            linkedNode.next.prev = linkedNode3;
            ((HashMap) this.target).remove(linkedNode.key);
            linkedNode.key.offer();
            linkedNode = linkedNode.prev;
        }
    }

    public String getSafeKey(keys.CacheKey cacheKey) {
        String str;
        // Locks the cache only for the lookup. The digest is computed outside the lock, so two
        // threads missing on the same key may both hash it and both store the same string.
        synchronized (this.payload) {
            str = (String) ((util.LruCache) this.payload).get(cacheKey);
        }
        if (str == null) {
            str = computeDigestKey(cacheKey);
        }
        // Puts on every call, hit or miss.
        synchronized (this.payload) {
            ((util.LruCache) this.payload).put(cacheKey, str);
        }
        return str;
    }

    public Object getFromPool(pool.PoolKey poolKey) {
        pool.LinkedNode linkedNode = (pool.LinkedNode) ((HashMap) this.target).get(poolKey);
        // A new key gets its own node. For a known key the existing node's key is kept, and the
        // passed key is given to `offer`.
        if (linkedNode == null) {
            linkedNode = new pool.LinkedNode(poolKey);
            ((HashMap) this.target).put(poolKey, linkedNode);
        } else {
            poolKey.offer();
        }
        // Unlinks the node and reinserts it right after the sentinel. Keys read recently thus sit
        // at the head, and `evictOldest` reaches them last.
        pool.LinkedNode linkedNode2 = linkedNode.prev;
        linkedNode2.next = linkedNode.next;
        linkedNode.next.prev = linkedNode2;
        pool.LinkedNode linkedNode3 = (pool.LinkedNode) this.payload;
        linkedNode.prev = linkedNode3;
        linkedNode.next = linkedNode3.next;
        linkedNode.next.prev = linkedNode;
        linkedNode.prev.next = linkedNode;
        ArrayList arrayList = linkedNode.values;
        // Returns the most recently added value for the key, or null if the group is empty. The
        // node stays in the list even when it empties.
        return (arrayList != null ? arrayList.size() : 0) > 0 ? linkedNode.values.remove(linkedNode.values.size() - 1) : null;
    }

    public internal.ObjectConstructor getConstructor(types.TypeKey typeKey) {
        Map instanceCreators = (Map) this.payload;
        Type type = typeKey.type;
        // A creator registered for the exact type or its raw type is not used by this lookup;
        // either case throws.
        if (instanceCreators.get(type) != null) {
            throw new ClassCastException();
        }
        Class rawType = typeKey.rawType;
        if (instanceCreators.get(rawType) != null) {
            throw new ClassCastException();
        }
        internal.ObjectConstructor objectConstructor = null;
        InstanceFactory defaultConstructor = null;
        try {
            // A declared no-argument constructor wins over every other choice, including for
            // collection and map classes that have one.
            AccessibleObject declaredConstructor = rawType.getDeclaredConstructor(null);
            // Non-public constructors are opened through the helper in `target` before being
            // wrapped.
            if (!declaredConstructor.isAccessible()) {
                ((access.AccessHelper) this.target).makeAccessible(declaredConstructor);
            }
            defaultConstructor = new InstanceFactory(13, declaredConstructor);
        } catch (NoSuchMethodException e) {
            // no no-argument constructor; fall back to the collection and map defaults
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // Reached for interfaces and abstract types with no no-argument constructor. More specific
        // interfaces are tested first, because a SortedSet is also a Set and would otherwise take
        // the plain Set branch.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(12);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                objectConstructor = new InstanceFactory(14, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(13);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(14);
            } else {
                objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(15);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap and SortedMap because it
            // extends both.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(16);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(8);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(9);
            } else {
                // A raw, unparameterized Map counts as having string keys.
                boolean stringKeys = true;
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // throws if the key type is null
                    keyType.getClass();
                    Type canonicalKeyType = internal.TypeUtils.canonicalize(keyType);
                    Class keyClass = internal.TypeUtils.getRawType(canonicalKeyType);
                    canonicalKeyType.hashCode();
                    // For a field typed Map<Integer, String> with raw type Map, the key class is
                    // Integer, so this is false and the non-string-key constructor is chosen.
                    stringKeys = String.class.isAssignableFrom(keyClass);
                }
                if (stringKeys) {
                    objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(11);
                } else {
                    objectConstructor = new androidx.fragment.app.DefaultObjectConstructor(10);
                }
            }
        }
        if (objectConstructor != null) {
            return objectConstructor;
        }
        // Types that match nothing above fall back to an object built from the raw and full type.
        return new support.ObjectPool(rawType, type);
    }

    /**
     * Parses the parser's current element. It takes its first `id` attribute, reads constraint
     * tags until the closing ConstraintSet tag or the end of the document, and stores the set in
     * the SparseArray in `target` under that id. Without an `id` attribute nothing is parsed or
     * stored.
     */
    public void parseConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        constraintset.ConstraintSet constraintSet = new constraintset.ConstraintSet();
        int attributeCount = xmlResourceParser.getAttributeCount();
        int i = 0;
        while (true) {
            if (i < attributeCount) {
                String attributeName = xmlResourceParser.getAttributeName(i);
                String attributeValue = xmlResourceParser.getAttributeValue(i);
                if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                    int identifier = -1;
                    // A value with a slash is looked up as an id resource by the text after the
                    // first slash.
                    if (attributeValue.contains("/")) {
                        String substring = attributeValue.substring(attributeValue.indexOf('/') + 1);
                        Resources resources = context.getResources();
                        identifier = resources.getIdentifier(substring, "id", context.getPackageName());
                    }
                    // Only a value without a slash can still be -1 here. Its text after the first
                    // character is parsed as an integer, so "x12" gives 12 and a non-numeric tail
                    // throws NumberFormatException. A one-character value only logs and keeps -1.
                    if (identifier == -1) {
                        if (attributeValue.length() > 1) {
                            identifier = Integer.parseInt(attributeValue.substring(1));
                        } else {
                            Log.e("ConstraintLayoutStates", "error in parsing id");
                        }
                    }
                    try {
                        // Starts from the event the parser is on, so the caller must leave it at
                        // the element that holds the `id`.
                        int eventType = xmlResourceParser.getEventType();
                        constraintset.Constraint constraint = null;
                        // Reads from the parser's current position until the end of the document.
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_DOCUMENT) {
                                xmlResourceParser.getName();
                            } else if (eventType == XmlPullParser.START_TAG) {
                                String name = xmlResourceParser.getName();
                                int tagType;
                                switch (name) {
                                    case "Constraint":
                                        tagType = 0;
                                        break;
                                    case "ConstraintOverride":
                                        tagType = 1;
                                        break;
                                    case "Guideline":
                                        tagType = 2;
                                        break;
                                    case "Barrier":
                                        tagType = 3;
                                        break;
                                    case "PropertySet":
                                        tagType = 4;
                                        break;
                                    case "Transform":
                                        tagType = 5;
                                        break;
                                    case "Layout":
                                        tagType = 6;
                                        break;
                                    case "Motion":
                                        tagType = 7;
                                        break;
                                    case "CustomAttribute":
                                        tagType = 8;
                                        break;
                                    case "CustomMethod":
                                        tagType = 9;
                                        break;
                                    default:
                                        tagType = -1;
                                        break;
                                }
                                // Guideline and Barrier tags build an ordinary constraint, then
                                // mark it as a guideline or set its helper type to 1.
                                switch (tagType) {
                                    case 0: {
                                        constraint = constraintset.ConstraintSet.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                        break;
                                    }
                                    case 1: {
                                        constraint = constraintset.ConstraintSet.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), true);
                                        break;
                                    }
                                    case 2: {
                                        constraint = constraintset.ConstraintSet.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                        constraint.layout.isGuideline = true;
                                        break;
                                    }
                                    case 3: {
                                        constraint = constraintset.ConstraintSet.createConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                        constraint.layout.helperType = 1;
                                        break;
                                    }
                                    // PropertySet, Transform, Layout, Motion and custom tags add
                                    // to the constraint opened by the last Constraint-like tag.
                                    // Outside one they throw with the parser's line number.
                                    case 4: {
                                        if (constraint != null) {
                                            constraint.propertySet.load(context, Xml.asAttributeSet(xmlResourceParser));
                                            break;
                                        } else {
                                            StringBuilder sb = new StringBuilder("XML parser error must be within a Constraint ");
                                            sb.append(xmlResourceParser.getLineNumber());
                                            throw new RuntimeException(sb.toString());
                                        }
                                    }
                                    case 5: {
                                        if (constraint != null) {
                                            constraint.transform.load(context, Xml.asAttributeSet(xmlResourceParser));
                                            break;
                                        } else {
                                            StringBuilder sb2 = new StringBuilder("XML parser error must be within a Constraint ");
                                            sb2.append(xmlResourceParser.getLineNumber());
                                            throw new RuntimeException(sb2.toString());
                                        }
                                    }
                                    case 6: {
                                        if (constraint != null) {
                                            constraint.layout.load(context, Xml.asAttributeSet(xmlResourceParser));
                                            break;
                                        } else {
                                            StringBuilder sb3 = new StringBuilder("XML parser error must be within a Constraint ");
                                            sb3.append(xmlResourceParser.getLineNumber());
                                            throw new RuntimeException(sb3.toString());
                                        }
                                    }
                                    case 7: {
                                        if (constraint != null) {
                                            constraint.motion.load(context, Xml.asAttributeSet(xmlResourceParser));
                                            break;
                                        } else {
                                            StringBuilder sb4 = new StringBuilder("XML parser error must be within a Constraint ");
                                            sb4.append(xmlResourceParser.getLineNumber());
                                            throw new RuntimeException(sb4.toString());
                                        }
                                    }
                                    // Custom attributes and custom methods share one parser and
                                    // write into the same attribute collection.
                                    case 8:
                                    case 9: {
                                        if (constraint != null) {
                                            constraintset.CustomAttribute.parse(context, xmlResourceParser, constraint.customAttributes);
                                            break;
                                        } else {
                                            StringBuilder sb5 = new StringBuilder("XML parser error must be within a Constraint ");
                                            sb5.append(xmlResourceParser.getLineNumber());
                                            throw new RuntimeException(sb5.toString());
                                        }
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            } else if (eventType == XmlPullParser.END_TAG) {
                                String name2 = xmlResourceParser.getName();
                                int endTagType;
                                switch (name2.toLowerCase(Locale.ROOT)) {
                                    case "constraintset":
                                        endTagType = 0;
                                        break;
                                    case "constraint":
                                        endTagType = 1;
                                        break;
                                    case "constraintoverride":
                                        endTagType = 2;
                                        break;
                                    case "guideline":
                                        endTagType = 3;
                                        break;
                                    default:
                                        endTagType = -1;
                                        break;
                                }
                                // the closing ConstraintSet tag ends parsing
                                if (endTagType == 0) {
                                    break;
                                }
                                // Closing a Constraint, ConstraintOverride or Guideline stores the
                                // current constraint under its view id and clears it. A later
                                // property tag then needs a new enclosing constraint.
                                if (endTagType == 1 || endTagType == 2 || endTagType == 3) {
                                    constraintSet.constraints.put(Integer.valueOf(constraint.viewId), constraint);
                                    constraint = null;
                                }
                            }
                            eventType = xmlResourceParser.next();
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // Parse errors are only printed, so a partly read set is still stored. An id
                    // that stayed -1 is stored under -1.
                    SparseArray<constraintset.ConstraintSet> sparseArray = (SparseArray<constraintset.ConstraintSet>) this.target;
                    sparseArray.put(identifier, constraintSet);
                    break;
                } else {
                    i++;
                }
            } else {
                break;
            }
        }
    }

    public void putToPool(pool.PoolKey poolKey, Object obj) {
        pool.LinkedNode linkedNode = (pool.LinkedNode) ((HashMap) this.target).get(poolKey);
        // A new group is spliced in just before the sentinel, at the tail, so groups only seen
        // through `putToPool` are the first that `evictOldest` visits.
        if (linkedNode == null) {
            linkedNode = new pool.LinkedNode(poolKey);
            linkedNode.prev = linkedNode;
            pool.LinkedNode linkedNode4 = (pool.LinkedNode) this.payload;
            linkedNode.prev = linkedNode4.prev;
            linkedNode.next = linkedNode4;
            linkedNode4.prev = linkedNode;
            linkedNode.prev.next = linkedNode;
            ((HashMap) this.target).put(poolKey, linkedNode);
        } else {
            // The map keeps the first equal key, so the duplicate passed here goes to `offer`.
            poolKey.offer();
        }
        // The value list is created lazily, and values are appended, so `getFromPool` and
        // `evictOldest` hand back the newest value first.
        if (linkedNode.values == null) {
            linkedNode.values = new ArrayList();
        }
        linkedNode.values.add(obj);
    }

    /**
     * Takes `target` before `payload`. The four-argument constructor below takes them in the
     * opposite order, so swapping constructors swaps the roles of the two objects.
     */
    public ResponseHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // the flag only tells this constructor apart from the one above
    public ResponseHandler(Object payload, Object target, int kind, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Leaves `payload` null, so only roles that never read it fit this constructor.
     */
    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        // Bridges an OkHttp failure to the Retrofit Callback in `payload`, reporting the
        // OkHttpCall in `target` as the failed call. Fatal errors from the callback are rethrown
        // and anything else is printed, so a throwing callback does not break the OkHttp
        // dispatcher.
        try {
            ((Callback) this.payload).onFailure((retrofit2.OkHttpCall) this.target, iOException);
        } catch (Throwable e) {
            Utils.throwIfFatal(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Each screen case shows a generic toast and hides its progress bar. Kind 4 forwards the
        // throwable to the wrapped Callback on the executor.
        switch (this.kind) {
            case 0: {
                support.Logs.printError("transferPoints Error ", throwable, System.out);
                Toast.makeText((Context) this.payload, ((TCoinActivity) target).getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                ((TCoinActivity) target).progressBar.setVisibility(View.GONE);
                break;
            }
            case 1: {
                Toast.makeText((Context) this.payload, ((WelcomeActivity) target).getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                ((WelcomeActivity) target).progressBar.setVisibility(View.GONE);
                break;
            }
            case 4: {
                retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall executorCall = (retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall) this.target;
                executorCall.callbackExecutor.execute(new androidx.emoji2.text.CallbackRunnable(this, (Callback) this.payload, throwable, 2));
                break;
            }
            default: {
                support.Logs.printError("addFund Error ", throwable, System.out);
                Toast.makeText((Context) this.payload, ((AddCoinActivity) target).getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                ((AddCoinActivity) target).progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        retrofit2.Response parsed;
        Callback callback = (Callback) this.payload;
        retrofit2.OkHttpCall call2 = (retrofit2.OkHttpCall) this.target;
        try {
            // Parsing runs first. If it throws, the callback gets `onFailure` instead of
            // `onResponse`, so exactly one of the two is called per response.
            parsed = call2.parseResponse(response);
        } catch (Throwable throwable) {
            Utils.throwIfFatal(throwable);
            try {
                callback.onFailure(call2, throwable);
            } catch (Throwable e) {
                Utils.throwIfFatal(e);
                e.printStackTrace();
            }
            return;
        }
        try {
            // Exceptions from the callback's own `onResponse` are printed after fatal errors are
            // rethrown, and never turn into an `onFailure` call.
            callback.onResponse(call2, parsed);
        } catch (Throwable throwable) {
            Utils.throwIfFatal(throwable);
            throwable.printStackTrace();
        }
    }

    public void releaseLock(String str) {
        diskcache.KeyLock keyLock;
        // The count change and map removal happen under the handler's monitor. The lock itself is
        // released after leaving it, so waiting on the lock never holds the monitor.
        synchronized (this) {
            keyLock = (diskcache.KeyLock) ((HashMap) this.payload).get(str);
            util.Preconditions.checkNotNull(keyLock, "Argument must not be null");
            int count = keyLock.interestedThreads;
            // A count of 2 drops to 1 and the entry stays. A count of 1 drops to 0, and the entry
            // is removed and handed to the limiter. A count of 0 or less throws, since the caller
            // does not hold the lock.
            if (count >= 1) {
                keyLock.interestedThreads = count - 1;
                if (count == 1) {
                    diskcache.KeyLock removed = (diskcache.KeyLock) ((HashMap) this.payload).remove(str);
                    // The removed entry must be the same lock object that was just decremented;
                    // any other entry makes this throw.
                    if (removed.equals(keyLock)) {
                        ((locks.SizeLimiter) this.target).offer(removed);
                    } else {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock + ", but actually removed: " + removed + ", safeKey: " + str);
                    }
                }
            } else {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + keyLock.interestedThreads);
            }
        }
        // Unlocks even after the entry was handed to the limiter, so the caller must have acquired
        // this lock before calling.
        keyLock.lock.unlock();
    }

    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.target;
        // Records the given insets as shadow bounds before applying them. The stored content
        // padding is kept separate and added on top.
        cardView.mShadowBounds.set(left, top, right, bottom);
        Rect rect = cardView.mContentPadding;
        // Each side adds shadow and content padding, e.g. a left shadow inset of 4 with content
        // padding 10 sets a left padding of 14.
        CardView.superSetPadding(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }
}
