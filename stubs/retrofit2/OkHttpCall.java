// Stand-in for Retrofit's OkHttpCall: runs one OkHttp request and converts its body.
package retrofit2;

import app.network.ResponseHandler;

import okhttp3.Request;

public final class OkHttpCall implements Call {
    final okhttp3.Call.Factory callFactory;
    final Request request;
    final Converter responseConverter;

    public OkHttpCall(okhttp3.Call.Factory callFactory, Request request, Converter responseConverter) {
        this.callFactory = callFactory;
        this.request = request;
        this.responseConverter = responseConverter;
    }

    @Override
    public void enqueue(Callback callback) {
        callFactory.newCall(request).enqueue(new ResponseHandler(callback, this, 5, false));
    }

    /** An HTTP error status gives a Response with no body; otherwise the body is converted. */
    public Response parseResponse(okhttp3.Response rawResponse) {
        // Unlike Retrofit, an error status keeps no error body, and 204 or 205 bodies still reach
        // the converter.
        if (!rawResponse.isSuccessful()) {
            rawResponse.close();
            return new Response(rawResponse, null);
        }
        return new Response(rawResponse, responseConverter.convert(rawResponse.body()));
    }
}
