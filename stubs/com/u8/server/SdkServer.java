/*
 * Every endpoint goes through answer, which decodes the query into a TreeMap so that keys come out
 * sorted for signed, checks the sign, and writes the Api reply or a refusal as JSON, always with
 * HTTP status 200.
 */
package com.u8.server;

import com.dalsabex.common.RhConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.utils.EncryptUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK server (a game's server is not rebuilt): a JDK HTTP server on loopback,
 * at the port of the sdk_domain setting. Each request must carry the md5 sign of its params,
 * sorted by key as k=v&amp;…, followed by the app key. It gives each channel user a uid, each
 * order a new id, and the update URL of the app's channel.
 */
public class SdkServer {

    private final HttpServer server;
    private final String appKey;
    private final Map<String, String> uids = new HashMap<>();
    private final AtomicLong lastOrderId = new AtomicLong(System.currentTimeMillis());

    private SdkServer(Properties settings) throws IOException {
        appKey = settings.getProperty("appkey");
        URI domain = URI.create(settings.getProperty("sdk_domain"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", domain.getPort()), 0);
        server.createContext("/api/user/token", exchange -> answer(exchange, this::token));
        server.createContext("/api/order/generate", exchange -> answer(exchange, this::order));
        server.createContext("/api/game/updateApkUrl", exchange -> answer(exchange, params ->
                data(new JSONObject().put("url", settings.getProperty("sdk_domain") + "/apk/"
                        + params.get("appid") + "-" + params.get("channel") + "-" + params.get("channel_sub") + ".apk"))));
        server.start();
    }

    /** Starts the server with the app's settings (sdk_domain, appkey). */
    public static SdkServer start(Properties settings) throws IOException {
        return new SdkServer(settings);
    }

    public void stop() {
        server.stop(0);
    }

    private interface Api {
        JSONObject reply(Map<String, String> params) throws JSONException;
    }

    private void answer(HttpExchange exchange, Api api) throws IOException {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String reply;
        try {
            reply = signed(params) ? api.reply(params).toString() : refusal(1, "sign error");
        } catch (JSONException e) {
            reply = refusal(2, "bad request: " + e.getMessage());
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private boolean signed(Map<String, String> params) {
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                // For params a=1, b=2 and sign, the source is a=1&b=2; the sign entry is skipped
                // wherever it sorts.
                source.append(source.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return EncryptUtils.md5(source + appKey).equals(params.get("sign"));
    }

    private static String refusal(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}";
    }

    private static JSONObject data(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 0).put("data", data);
    }

    private JSONObject token(Map<String, String> params) throws JSONException {
        String channelUid = new JSONObject(params.get("extension")).getString(RhConstant.DATA_CHANNEL_UID);
        String uid;
        synchronized (uids) {
            // A channel uid seen before keeps its uid; new ones get 10001, 10002 and so on by map
            // size.
            uid = uids.computeIfAbsent(channelUid, key -> String.valueOf(10001 + uids.size()));
        }
        return data(new JSONObject().put("uid", uid).put("uname", "guest" + uid)
                .put("token", UUID.randomUUID().toString()));
    }

    private JSONObject order(Map<String, String> params) throws JSONException {
        return data(new JSONObject().put("orderId", String.valueOf(lastOrderId.incrementAndGet()))
                .put("product_id", params.get("goods_id")));
    }
}
