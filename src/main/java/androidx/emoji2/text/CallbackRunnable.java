/*
 * Runnable that is built with a handler, a callback, a value and a kind, and later hands that
 * value to the callback on whatever executor it is posted to.
 */
package androidx.emoji2.text;

import app.network.ResponseHandler;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.Response;

/**
 * Delivers a call's answer on the callback executor: kind 1 hands on the response, kind 2 the
 * failure, each with the handler's ExecutorCallbackCall as the call.
 */
public final class CallbackRunnable implements Runnable {
    public final ResponseHandler handler;
    public final Callback callback;
    public final Object value;
    public final int kind;

    public CallbackRunnable(ResponseHandler handler, Callback callback, Object value, int kind) {
        this.handler = handler;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The handler's target must hold an ExecutorCallbackCall, or run fails with
        // ClassCastException before the callback is reached.
        DefaultCallAdapterFactory.ExecutorCallbackCall call = (DefaultCallAdapterFactory.ExecutorCallbackCall) handler.target;
        // Every kind other than 1 is treated as a failure, so value must then be a Throwable.
        if (kind == 1) {
            callback.onResponse(call, (Response) value);
        } else {
            callback.onFailure(call, (Throwable) value);
        }
    }
}
