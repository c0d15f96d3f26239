// Stand-in for Retrofit's Response: the raw OkHttp response and the converted body (null on an HTTP error status).
package retrofit2;

/**
 * Retrofit's Response also holds an error body; this one does not.
 */
public final class Response {
    public final okhttp3.Response rawResponse;
    public final Object body;

    public Response(okhttp3.Response rawResponse, Object body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }
}
