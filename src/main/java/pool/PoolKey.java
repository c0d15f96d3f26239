/*
 * Single-method interface; the grouped-pool test counts how often each key is offered back.
 */
package pool;

/** A key of the grouped pool; offer hands an unneeded key back to its own pool. */
public interface PoolKey {
    void offer();
}
