/*
 * Doubly linked ring node holding one key and its list of values; the list stays null until
 * something assigns it.
 */
package pool;

import java.util.ArrayList;

/** One group of the grouped pool, linked in a ring; a new node is a ring of itself. */
public final class LinkedNode {
    public final PoolKey key;
    public LinkedNode prev = this;
    public LinkedNode next = this;
    public ArrayList values;

    public LinkedNode(PoolKey key) {
        this.key = key;
    }
}
