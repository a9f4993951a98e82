// Part of the local server standing in for the app's HTTPS hosts: one request and its reply.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Thrown by a handler to answer with an error: HTTP status, the envelope's code and msg. */
    public static final class Reply extends RuntimeException {
        public final int status;
        public final int code;

        public Reply(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** A handler's result sent as it is, without the {code, msg, data} envelope. */
    public static final class Raw {
        final byte[] body;
        final String contentType;

        public Raw(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    private final HttpExchange exchange;
    private final LocalServer server;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> pathParams = new HashMap<>();
    private final byte[] body;
    private JsonObject json;

    Call(HttpExchange exchange, LocalServer server) throws IOException {
        this.exchange = exchange;
        this.server = server;
        this.body = exchange.getRequestBody().readAllBytes();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    public LocalServer server() {
        return server;
    }

    public String host() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) return "";
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A "{name}" segment of the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public byte[] bytes() {
        return body;
    }

    /** The body as a JSON object (empty when there is none). */
    public JsonObject json() {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement e = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    /** A string field of the body, or of the query when the body lacks it; null when absent. */
    public String param(String name) {
        JsonElement e = json().get(name);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return query(name);
    }

    public long longParam(String name, long fallback) {
        String v = param(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Reply(400, 400, "bad " + name);
        }
    }

    /** A required, non-empty parameter; else the reply 400. */
    public String required(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) throw new Reply(400, 400, name + " is required");
        return v;
    }

    /** The bearer token sent, or "". */
    public String token() {
        String auth = header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    /** The logged-in user the call's token belongs to; else 401 (code 140013 for an unknown or expired token). */
    public Accounts.User user() {
        return server.accounts().userOf(token());
    }

    /** The user when a user token was sent, else null (calls that also serve visitors). */
    public Accounts.User userOrNull() {
        return server.accounts().findUser(token());
    }

    boolean matchPath(String template) {
        String[] want = template.split("/");
        String[] have = path().split("/");
        if (want.length != have.length) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                found.put(want[i].substring(1, want[i].length() - 1), have[i]);
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        pathParams.putAll(found);
        return true;
    }

    static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return GSON.toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    void send(int status, byte[] body) {
        send(status, body, "application/json; charset=utf-8");
    }

    void send(int status, byte[] body, String contentType) {
        try {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            if (exchange.getRequestMethod().equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException e) {
            System.err.println("local server: " + e);
        }
    }
}
