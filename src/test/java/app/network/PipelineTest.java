/*
 * Tests ResponseHandler in each role its constructors give it: call adapter, OkHttp callback, body
 * converter and constructor lookup. It drives the handler directly with lambdas, stub calls and
 * in-memory bodies. Each test builds its own handlers, so nothing is shared between tests.
 */
package app.network;

import static org.junit.Assert.*;

import com.Tara567app.matka.responseclass.DataMain;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.*;
import java.util.concurrent.*;
import mapping.JsonDocumentException;
import mapping.JsonMapper;
import okhttp3.ResponseBody;
import okio.Okio;
import org.junit.Test;
import retrofit2.*;
import retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall;
import types.TypeKey;

public class PipelineTest {
    static class Built {
        int v;

        /**
         * getConstructorOrder expects this private constructor to run, so v reads 7 rather than
         * the default 0.
         */
        private Built() {
            v = 7;
        }
    }

    static class Plain {
        String s;

        /**
         * There is no no-argument constructor, so getConstructorOrder gets a Plain whose s is
         * still null, which shows this body never ran.
         */
        Plain(int x) {
            s = "ran";
        }
    }

    static class Rec implements Callback {
        /**
         * Every answer adds a pair, the call and then the response or throwable, so tests can
         * compare whole sequences.
         */
        List<Object> got = new ArrayList<>();

        public void onResponse(Call call, Response response) {
            got.add(call);
            got.add(response);
        }

        public void onFailure(Call call, Throwable t) {
            got.add(call);
            got.add(t);
        }
    }

    /**
     * A successful 200 response with no body set; the converters paired with it ignore their
     * argument.
     */
    static okhttp3.Response raw() {
        return new okhttp3.Response.Builder()
                .request(new okhttp3.Request.Builder().url("http://127.0.0.1/").build())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").build();
    }

    @Test
    public void adaptWrapsOnlyWithExecutor() {
        // With a null executor, adapt must hand back this same call unwrapped, and responseType
        // reports the type it was given.
        Call inner = cb -> { };
        ResponseHandler h = new ResponseHandler(null, DataMain.class, 3);
        assertSame(inner, h.adapt(inner));
        assertSame(DataMain.class, h.responseType());

        List<Runnable> queued = new ArrayList<>();
        Callback[] seen = new Callback[1];
        // The executor only collects tasks in queued, and the inner call keeps the callback it
        // receives in seen[0], so the test answers as the network would and decides when tasks
        // run.
        Call wrapped = (Call) new ResponseHandler((Executor) queued::add, null, 3).adapt(c -> seen[0] = c);
        assertTrue(wrapped instanceof ExecutorCallbackCall);
        Rec rec = new Rec();
        wrapped.enqueue(rec);
        Response response = new Response(null, "b");
        Throwable error = new Throwable();
        seen[0].onResponse(inner, response);
        seen[0].onFailure(inner, error);
        // Still empty, although both answers were given with inner as the call: nothing reaches
        // rec until the queued tasks run, and rec then sees wrapped instead.
        assertTrue(rec.got.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(Arrays.asList(wrapped, response, wrapped, error), rec.got);
    }

    @Test
    public void okHttpCallbackRoutesFailures() {
        RuntimeException bad = new RuntimeException();
        Rec rec = new Rec();
        // The converter throws on a 200 response, and that same exception must reach onFailure,
        // paired with the OkHttpCall.
        OkHttpCall failing = new OkHttpCall(null, null, v -> { throw bad; });
        new ResponseHandler(rec, failing, 5, false).onResponse(null, raw());
        assertEquals(Arrays.asList(failing, bad), rec.got);

        Rec thrower = new Rec() {
            public void onResponse(Call call, Response response) {
                super.onResponse(call, response);
                throw new IllegalStateException();
            }
        };
        OkHttpCall ok = new OkHttpCall(null, null, v -> "x");
        ResponseHandler h = new ResponseHandler(thrower, ok, 5, false);
        h.onResponse(null, raw());
        // h.onResponse returned although the callback threw, and subList(2, 4) holds only the
        // later IOException pair, so the thrown exception was neither rethrown nor sent to
        // onFailure.
        assertEquals("x", ((Response) thrower.got.get(1)).body);
        IOException down = new IOException();
        // The cast picks the OkHttp overload; a transport failure reaches the callback as the same
        // IOException.
        h.onFailure((okhttp3.Call) null, down);
        assertEquals(Arrays.asList(ok, down), thrower.got.subList(2, 4));
    }

    /**
     * Converts json given as a body of unknown length, -1, and returns the value or the
     * RuntimeException thrown; either way the finally checks that the handler closed the source.
     */
    static Object convert(ResponseHandler h, String json) {
        var src = Okio.buffer(Okio.source(new ByteArrayInputStream(json.getBytes())));
        try {
            return h.convert(ResponseBody.create(null, -1, src));
        } catch (RuntimeException e) {
            return e;
        } finally {
            assertFalse(src.isOpen());
        }
    }

    @Test
    public void convertReadsOneValueAndCloses() {
        JsonMapper mapper = new JsonMapper();
        ResponseHandler h = new ResponseHandler(mapper.getAdapter(DataMain.class), mapper, 6);
        assertEquals("1", ((DataMain) convert(h, "{\"code\":\"1\"}")).getCode());
        assertTrue(convert(h, "{code:\"1\"}") instanceof JsonDocumentException);
        mapper.lenient = true;
        // With lenient on, the unquoted name parses but the trailing 2 fails: one value is read,
        // then the end of the document is required.
        JsonDocumentException e = (JsonDocumentException) convert(h, "{code:\"1\"} 2");
        assertEquals("JSON document was not fully consumed.", e.getMessage());
    }

    static Object make(ResponseHandler h, Type type) {
        return h.getConstructor(new TypeKey(type)).construct();
    }

    @Test
    public void getConstructorOrder() {
        ResponseHandler h = new ResponseHandler(new HashMap());
        assertEquals(7, ((Built) make(h, Built.class)).v);
        // Pairs of requested type and expected class. A Map gets LinkedTreeMap when its key type
        // is String or absent, and LinkedHashMap otherwise, as for Integer keys.
        Object[] defaults = {
            SortedSet.class, TreeSet.class, Set.class, LinkedHashSet.class,
            Queue.class, ArrayDeque.class, List.class, ArrayList.class,
            ConcurrentNavigableMap.class, ConcurrentSkipListMap.class, ConcurrentMap.class, ConcurrentHashMap.class,
            SortedMap.class, TreeMap.class, new TypeToken<Map<String, Long>>() { }.getType(), LinkedTreeMap.class,
            Map.class, LinkedTreeMap.class, new TypeToken<Map<Integer, Long>>() { }.getType(), LinkedHashMap.class};
        for (int i = 0; i < defaults.length; i += 2) {
            assertEquals(defaults[i + 1], make(h, (Type) defaults[i]).getClass());
        }
        // The element type comes from the type argument; the set is empty, since its complement is
        // every TimeUnit.
        EnumSet set = (EnumSet) make(h, new TypeToken<EnumSet<TimeUnit>>() { }.getType());
        assertEquals(EnumSet.allOf(TimeUnit.class), EnumSet.complementOf(set));
        assertNull(((Plain) make(h, Plain.class)).s);

        // The values are Strings, not creators, so a ClassCastException shows the entry was used:
        // by exact type for Set<String>, and by the raw class List for List<String>.
        Map creators = new HashMap();
        Type setType = new TypeToken<Set<String>>() { }.getType();
        creators.put(setType, "c");
        creators.put(List.class, "c");
        ResponseHandler h2 = new ResponseHandler(creators);
        assertThrows(ClassCastException.class, () -> make(h2, setType));
        assertThrows(ClassCastException.class, () -> make(h2, new TypeToken<List<String>>() { }.getType()));
        assertEquals(creators.toString(), h2.toString());
    }
}
