/*
 * Unchecked exception carrying only a message, used to rethrow JSON read failures.
 */
package mapping;

/** A JSON document that could not be read as one value. */
public final class JsonDocumentException extends RuntimeException {
    public JsonDocumentException(String message) {
        super(message);
    }
}
