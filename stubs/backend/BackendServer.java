package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (the servers behind RetrofitClient's base URL, which can't be
 * had): a small HTTP server on localhost with in-memory state. It answers in the app's own reply
 * format, {"code":"200","msg":"...","data":...} (ResponseCompat); a route that throws
 * {@link Failure} answers with that code and message.
 *
 * Routes: each part adds its endpoints in its own class in this package whose name ends in
 * "Routes" and that implements {@link Routes}; start() finds and registers them all. A route's
 * path is the Retrofit path without the leading slash ("login/do-login").
 *
 * start() picks a free port and sets the system property {@link #SERVER_PROPERTY}, the app's
 * server setting that RetrofitClient reads when it is built.
 */
public final class BackendServer {

    /** The app's server setting: the base URL RetrofitClient uses. */
    public static final String SERVER_PROPERTY = "app.server.url";

    /** What a route computes from a request: the reply's data (null is fine). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A set of routes, one class a part: "XxxRoutes implements Routes". */
    public interface Routes {
        void register();
    }

    /** An error reply: {"code":code,"msg":message,"data":null}. */
    public static class Failure extends RuntimeException {
        public final String code;

        public Failure(int code, String message) {
            super(message);
            this.code = String.valueOf(code);
        }
    }

    /** In-memory state every route may share (cleared by reset()). */
    public static final Map<String, Object> STATE = new ConcurrentHashMap<>();

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String baseUrl;

    private BackendServer() {
    }

    /** Adds the route for a path such as "login/do-login"; a path served twice is refused. */
    public static void route(String path, Handler handler) {
        if (ROUTES.putIfAbsent(trim(path), handler) != null) {
            throw new IllegalStateException("backend: " + path + " is served twice");
        }
    }

    /** Starts the server once, on a free port of 127.0.0.1, and points the app at it. */
    public static synchronized String start() {
        if (server == null) {
            // each app the tests start keeps its own idle connections here; past the server's
            // default of 200 idle ones it closes each connection after its reply, and a client
            // that sends its next request on it gets no answer
            System.setProperty("sun.net.httpserver.maxIdleConnections", "100000");
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend: no free port", e);
            }
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            registerAll();
        }
        System.setProperty(SERVER_PROPERTY, baseUrl);
        // The stand-ins' HttpURLConnection requests (cloud uploads) take a new connection each: a
        // pooled one the server has meanwhile closed fails a PUT ("Unexpected end of file").
        System.setProperty("http.keepAlive", "false");
        return baseUrl;
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** Forgets all state (the routes stay). */
    public static void reset() {
        STATE.clear();
    }

    /** The state map of one name, made on first use. */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> table(String name) {
        return (Map<K, V>) STATE.computeIfAbsent(name, k -> new ConcurrentHashMap<K, V>());
    }

    private static void registerAll() {
        URL here = BackendServer.class.getResource("BackendServer.class");
        if (here == null || !"file".equals(here.getProtocol())) return;
        File[] files = new File(here.getPath()).getParentFile().listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName();
            if (!name.endsWith("Routes.class") || name.contains("$")) continue;
            try {
                Class<?> c = Class.forName("backend." + name.substring(0, name.length() - 6));
                if (Routes.class.isAssignableFrom(c) && !c.isInterface()) {
                    ((Routes) c.getDeclaredConstructor().newInstance()).register();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("backend: cannot register " + name, e);
            }
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            Request request = new Request(exchange);
            Handler handler = ROUTES.get(request.path);
            if (handler == null) {
                status = 404;
                reply.put("code", "404");
                reply.put("msg", "no such endpoint: " + request.path);
                reply.put("data", null);
            } else {
                Object data = handler.handle(request);
                if (data instanceof byte[]) {
                    // a stored file (e.g. an uploaded image) is answered as it is
                    exchange.sendResponseHeaders(200, ((byte[]) data).length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write((byte[]) data);
                    }
                    return;
                }
                reply.put("code", "200");
                reply.put("msg", "success");
                reply.put("data", data);
            }
        } catch (Failure f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", null);
        } catch (Exception e) {
            status = 500;
            reply.put("code", "500");
            reply.put("msg", String.valueOf(e));
            reply.put("data", null);
        }
        byte[] bytes = GSON.newBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    /** One request: path, headers, and its parameters from the query, a form or a JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        /** The JSON body when there is one (object), else null. */
        public final JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = trim(exchange.getRequestURI().getPath());
            for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            parseForm(exchange.getRequestURI().getRawQuery());
            body = readAll(exchange.getRequestBody());
            String type = header("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            JsonObject parsed = null;
            JsonElement el = null;
            if (type != null && type.contains("json") && !text.isEmpty()) {
                try {
                    el = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    // some app calls send a form under a JSON content type: read it as a form
                    parseForm(text);
                }
            }
            if (el != null) {
                if (el.isJsonObject()) {
                    parsed = el.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(text);
            }
            json = parsed;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A parameter that must be there; else the reply is code 400 with msg "<name>不能为空". */
        public String require(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Failure(400, name + "不能为空");
            return v;
        }

        /**
         * The "key" inside the app's token header (Base64 of {"deviceId":..,"key":..}); also read
         * from a "token" parameter. Null when the request carries none.
         */
        public String tokenKey() {
            String token = header("token");
            if (token == null || token.isEmpty()) token = params.get("token");
            return tokenField(token, "key");
        }

        /** The deviceId inside the token header, or null. */
        public String tokenDeviceId() {
            String token = header("token");
            if (token == null || token.isEmpty()) token = params.get("token");
            return tokenField(token, "deviceId");
        }

        static String tokenField(String token, String field) {
            if (token == null || token.isEmpty()) return null;
            try {
                String json = new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8);
                JsonElement v = JsonParser.parseString(json).getAsJsonObject().get(field);
                return v == null || v.isJsonNull() ? null : v.getAsString();
            } catch (RuntimeException e) {
                return null;
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
