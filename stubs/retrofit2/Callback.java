// Stand-in for Retrofit's Callback: receives a Call's answer or its failure.
package retrofit2;

/**
 * Retrofit's is generic, Callback<T>.
 */
public interface Callback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, Throwable throwable);
}
