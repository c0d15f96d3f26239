// Stand-in for the app's server, which can't be had here: answers the calls of api.ApiClient from
// its own state on 127.0.0.1, served by the JDK's com.sun.net.httpserver.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A few accounts (id, name, balance) and the app user's own balance. While training is on,
 * playTraining answers code 100. Once the session is ended every answer carries code 505.
 */
public final class AppServer {
    public volatile boolean training;
    private boolean sessionEnded;
    private int balance = 500;
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private final HttpServer http;
    private final Gson gson = new Gson();

    private AppServer(int port) throws IOException {
        names.put("1001", "Asha");
        names.put("1002", "Ravi");
        names.put("1003", "Meera");
        for (String id : names.keySet()) {
            balances.put(id, 100);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port, or on a free one when it is 0. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void endSession() {
        sessionEnded = true;
    }

    public synchronized int balance() {
        return balance;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String call = exchange.getRequestURI().getPath().substring(1);
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (sessionEnded) {
            answer = answer("505", "failed", "Your session has ended, sign in again.");
        } else if (call.equals("transferVerify")) {
            String name = names.get(form.get("user_id"));
            answer = name == null ? answer("404", "failed", "No user has that id.") : answer("200", "success", "User found.");
            if (name != null) {
                answer.put("data", Map.of("name", name));
            }
        } else if (call.equals("transferPoints")) {
            String id = form.get("user_id");
            int amount = amount(form.get("amount"));
            if (!names.containsKey(id)) {
                answer = answer("404", "failed", "No user has that id.");
            } else if (amount < 1 || amount > balance) {
                answer = answer("400", "failed", "Your balance does not cover " + form.get("amount") + " points.");
            } else {
                balance -= amount;
                balances.merge(id, amount, Integer::sum);
                answer = answer("200", "success", amount + " points sent to " + names.get(id) + ".");
            }
        } else if (call.equals("playTraining")) {
            answer.put("code", training ? "100" : "200");
            answer.put("data", "balance " + balance);
        } else if (call.equals("getConfig")) {
            answer = answer("200", "success", "Configuration loaded.");
        } else if (call.equals("addFund")) {
            int amount = amount(form.get("amount"));
            if (amount < 1) {
                status = 400;
                answer = answer("400", "failed", "The amount must be a positive whole number.");
            } else {
                balance += amount;
                answer = answer("200", "success", amount + " points added.");
            }
        } else {
            status = 404;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> answer(String code, String status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    /** The amount as a whole number, or -1 when it is not one. */
    private static int amount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
