/*
 * Static factory that makes a support.ObjectPool of the given capacity, backed by the given
 * constructor.
 */
package pools;

/** Makes thread-safe object pools. */
public final class ExecutorPool {
    private ExecutorPool() {
    }

    public static support.ObjectPool create(int size, internal.ObjectConstructor factory) {
        return new support.ObjectPool(size, factory);
    }
}
