/*
 * Builds each server call by posting form fields with OkHttp and wrapping the request in
 * Retrofit's OkHttpCall. A ResponseHandler converts the body through Gson into the named response
 * class. One shared instance holds the HTTP client, the mapper and the main-thread executor, so
 * every call reuses them.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import app.network.ResponseHandler;

import com.Tara567app.matka.responseclass.DataMain;
import com.Tara567app.matka.responseclass.DataPlayTraining;
import com.Tara567app.matka.responseclass.DataVerifyTransferCoin;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.OkHttpCall;

/**
 * The app's server calls. Each posts its form fields to the base URL plus the call's name and
 * answers on the main thread. The base URL is the system property app.baseUrl.
 */
public final class ApiClient {
    private static final ApiClient SERVICE = new ApiClient();

    private final OkHttpClient client = new OkHttpClient();
    private final mapping.JsonMapper mapper = new mapping.JsonMapper();
    /**
     * Each command is posted to a new Handler on the main Looper, so callbacks run on the UI
     * thread after the current message finishes.
     */
    private final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    public static ApiClient getService() {
        return SERVICE;
    }

    public Call transferVerify(String userId) {
        return call("transferVerify", DataVerifyTransferCoin.class, "user_id", userId);
    }

    public Call transferPoints(String userId, String amount) {
        return call("transferPoints", DataMain.class, "user_id", userId, "amount", amount);
    }

    public Call playTraining() {
        return call("playTraining", DataPlayTraining.class);
    }

    public Call getConfig(String name) {
        return call("getConfig", DataMain.class, "name", name);
    }

    public Call addFund(String amount) {
        return call("addFund", DataMain.class, "amount", amount);
    }

    /**
     * fields alternate name and value. An odd count throws ArrayIndexOutOfBoundsException on the
     * last name, and no fields sends an empty form. For example, transferPoints("7", "50") posts
     * user_id=7 and amount=50.
     */
    private Call call(String name, Type bodyType, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The property is read on every call, so changing it affects later calls. The base URL
        // must end with a slash, because the call name is appended directly.
        String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");
        Request request = new Request.Builder().url(baseUrl + name).post(form.build()).build();
        // The call adapter is built first because its responseType is the type the converter's
        // JSON adapter is made for.
        ResponseHandler callAdapter = new ResponseHandler(mainThread, bodyType, 3);
        ResponseHandler converter = new ResponseHandler(mapper.getAdapter(callAdapter.responseType()), mapper, 6);
        return (Call) callAdapter.adapt(new OkHttpCall(client, request, converter));
    }
}
