/*
 * The pooled deque is the only shared state, and this object's monitor guards it in acquire and
 * release. construct uses neither size nor factory. Each instance should be used only in the role
 * its constructor set up, because the other role's fields are null.
 */
package support;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;
import java.util.ArrayDeque;

/**
 * Two roles. Made with (rawType, type) it is the last-resort constructor, allocating an instance
 * without calling any constructor. Made with (size, factory) it is a pool: acquire hands out a
 * pooled object or a new one from the factory, and release keeps objects while fewer than size are
 * pooled.
 */
public final class ObjectPool implements internal.ObjectConstructor {
    private final Class rawType;
    private final Type type;
    private final int size;
    private final internal.ObjectConstructor factory;
    private final ArrayDeque<Object> pooled = new ArrayDeque<>();

    public ObjectPool(Class rawType, Type type) {
        this(rawType, type, 0, null);
    }

    public ObjectPool(int size, internal.ObjectConstructor factory) {
        this(null, null, size, factory);
    }

    private ObjectPool(Class rawType, Type type, int size, internal.ObjectConstructor factory) {
        this.rawType = rawType;
        this.type = type;
        this.size = size;
        this.factory = factory;
    }

    @Override
    public Object construct() {
        try {
            // UnsafeAllocator makes the object without running any constructor, so fields keep
            // default values and no initializers run. Interfaces and abstract classes fail, and
            // the failure is rethrown with the type in the message.
            return UnsafeAllocator.INSTANCE.newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + type, e);
        }
    }

    public synchronized Object acquire() {
        Object object = pooled.poll();
        // An empty pool falls back to the factory, so acquire returns null only if the factory
        // does.
        return object != null ? object : factory.construct();
    }

    public synchronized void release(Object object) {
        // push and poll both work at the front, so the most recently released object is reused
        // first. Once size objects are kept, further releases are dropped. Releasing null throws
        // NullPointerException from ArrayDeque.
        if (pooled.size() < size) {
            pooled.push(object);
        }
    }
}
