// Stand-in for Retrofit's DefaultCallAdapterFactory: only its ExecutorCallbackCall, which hands a call's answer to an executor.
package retrofit2;

import app.network.ResponseHandler;

import java.util.concurrent.Executor;

public final class DefaultCallAdapterFactory {
    private DefaultCallAdapterFactory() {
    }

    public static final class ExecutorCallbackCall implements Call {
        public final Executor callbackExecutor;
        final Call delegate;

        public ExecutorCallbackCall(Executor callbackExecutor, Call delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback callback) {
            delegate.enqueue(new ResponseHandler(callback, this, 4, false));
        }
    }
}
