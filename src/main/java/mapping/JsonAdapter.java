/*
 * Abstract reader from a JsonTokenReader to one decoded object; JsonMapper supplies the
 * implementations.
 */
package mapping;

/** Reads one JSON value into an object. */
public abstract class JsonAdapter {
    public abstract Object read(stream.JsonTokenReader reader);
}
