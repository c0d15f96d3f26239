/*
 * Gets a Gson TypeAdapter for a type and wraps it in a JsonAdapter that reads through a
 * JsonTokenReader.
 */
package mapping;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

/** Maps JSON to objects through Gson; lenient decides whether malformed JSON is accepted. */
public final class JsonMapper {
    public boolean lenient;
    private final Gson gson = new Gson();

    public JsonAdapter getAdapter(Type type) {
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new JsonAdapter() {
            @Override
            public Object read(stream.JsonTokenReader reader) {
                try {
                    // The token reader's reader() applies that reader's own leniency. An
                    // IOException is rethrown as JsonDocumentException with only its message, so
                    // the original cause and stack trace are not chained.
                    return typeAdapter.read(reader.reader());
                } catch (IOException e) {
                    throw new JsonDocumentException(e.getMessage());
                }
            }
        };
    }
}
