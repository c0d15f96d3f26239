/*
 * Wraps a Gson JsonReader and reapplies the leniency flag each time the inner reader is taken.
 */
package stream;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** A Gson JsonReader whose tokens are numbered from 1, so that 10 is the end of the document. */
public final class JsonTokenReader {
    public boolean lenient;
    private final JsonReader reader;

    public JsonTokenReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    /** The Gson reader, with this reader's leniency applied. */
    public JsonReader reader() {
        // LEGACY_STRICT is Gson's default strictness, so a non-lenient reader behaves like a plain
        // JsonReader.
        reader.setStrictness(lenient ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        return reader;
    }

    public int peek() {
        try {
            // BEGIN_ARRAY, the first JsonToken, comes out as 1. I/O errors become an unchecked
            // JsonDocumentException carrying only the message.
            return reader().peek().ordinal() + 1;
        } catch (IOException e) {
            throw new mapping.JsonDocumentException(e.getMessage());
        }
    }
}
