// Stand-in for Retrofit's Call (the served Retrofit keeps the members this app calls private): a request whose answer reaches a Callback.
package retrofit2;

/**
 * Retrofit's Call is generic and also has execute, cancel and clone.
 */
public interface Call {
    void enqueue(Callback callback);
}
