// Replacement of the SDK's own server (stubs/server), for the tests and the example: the account exchange and
// the orders that WySDK, FusionUtil and OtherUtils ask for, on the JDK's HTTP server on loopback, kept in memory.
package com.lorlenix.sdk.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SdkServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, String> ACCOUNTS = new HashMap<>();
    private static final Map<String, Map<String, String>> ORDERS = new HashMap<>();
    private static HttpServer server;

    /** Starts the server once, on the loopback port that the base URL names. */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server == null) {
            int port = URI.create(baseUrl).getPort();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", SdkServer::handle);
            server.start();
        }
    }

    /** The channel's server tells that the player paid the order. */
    public static synchronized void markPaid(String orderId) {
        ORDERS.get(orderId).put("pay_status", "1");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String query = exchange.getRequestURI().getQuery();
        if (query != null && query.startsWith("order_id=")) {
            request.addProperty("order_id", query.substring("order_id=".length()));
        }
        Map<String, Object> answer = answer(exchange.getRequestURI().getPath(), request);
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized Map<String, Object> answer(String path, JsonObject request) {
        switch (path) {
            case "/fusion/login": {
                String uid = text(request, "uid");
                if (uid.isEmpty() || text(request, "token").isEmpty()) {
                    return fail("uid or token is empty");
                }
                String sdkUid = ACCOUNTS.computeIfAbsent(text(request, "app_id") + "/" + uid,
                        key -> String.valueOf(100001 + ACCOUNTS.size()));
                Map<String, String> user = new LinkedHashMap<>();
                user.put("uid", sdkUid);
                user.put("token", UUID.randomUUID().toString());
                return ok("user", user);
            }
            case "/order/create": {
                String amount = text(request, "orderAmount");
                try {
                    Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    return fail("order amount is not a number: " + amount);
                }
                Map<String, String> order = new LinkedHashMap<>();
                order.put("id", "order-" + (ORDERS.size() + 1));
                order.put("amount", amount);
                order.put("pay_status", "0");
                order.put("report", "0");
                ORDERS.put(order.get("id"), order);
                return ok("order", order);
            }
            case "/order/notify":
            case "/order/check": {
                Map<String, String> order = ORDERS.get(text(request, "order_id"));
                if (order == null) {
                    return fail("unknown order: " + text(request, "order_id"));
                }
                if (path.equals("/order/check")) {
                    return ok("order", order);
                }
                if (!order.get("pay_status").equals("1")) {
                    return fail("order not paid: " + order.get("id"));
                }
                order.put("report", "1");
                return ok("order", order);
            }
            default:
                return null;
        }
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ok");
        answer.put(key, value);
        return answer;
    }

    private static Map<String, Object> fail(String errmsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "fail");
        answer.put("errmsg", errmsg);
        return answer;
    }
}
