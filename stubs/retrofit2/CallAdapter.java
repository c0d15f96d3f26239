// Stand-in for Retrofit's CallAdapter: wraps a Call and names the body type it answers.
package retrofit2;

import java.lang.reflect.Type;

/**
 * Retrofit's is generic, CallAdapter<R, T>.
 */
public interface CallAdapter {
    Object adapt(Call call);

    Type responseType();
}
