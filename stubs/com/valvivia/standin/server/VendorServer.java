package com.valvivia.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app vendor's HTTP server: NOT the vendor's server, but a small working
 * replacement written from the app's own network code (network/RequestManager, network/impl,
 * account/upload, account/sync) so that the app's requests get real answers on this machine.
 * Plain JDK HTTP server, no Android classes.
 * <p>
 * Every API answer is the envelope {code, message, data}: 200 success, -1 token missing or invalid
 * where a login is needed (the app then forces a logout), 217 no newer app or firmware, 2xx other
 * refusals (see Accounts). The token comes in the "Authorization" header, GET parameters in the
 * query, POST parameters as a JSON body (multipart for the file upload).
 * <p>
 * What the app sends (accounts, tokens, auth codes, health records, feedback, uploaded files…) is
 * kept in memory and in JSON files under the store folder; what can't be computed (weather, the
 * watch catalogue, dials, firmware, app versions…) is read from the plain files of the data
 * folder. String values in data files may hold "{base}", replaced by this server's own address.
 * <p>
 * Start: java -cp target/classes:gson.jar com.valvivia.standin.server.VendorServer
 * [--port 8080] [--data stubs/server-data] [--store target/server-store]
 * (or scripts/server.sh). It listens on 127.0.0.1 only.
 */
public class VendorServer {

    public static final int DEFAULT_PORT = 8080;

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /**
     * The paths of the request types, as in the app's network.constant.ServerConstant.
     */
    public final Map<String, Route> routes = new LinkedHashMap<>();

    public final Store store;
    public final Accounts accounts;
    public final Health health;
    public final Resources resources;
    public final int port;
    public HttpServer httpServer;

    public VendorServer(int port, File dataDir, File storeDir) {
        this.port = port;
        this.store = new Store(dataDir, storeDir);
        this.accounts = new Accounts(store);
        this.health = new Health(store);
        this.resources = new Resources(store);
        accounts.register(this);
        health.register(this);
        resources.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        String data = "stubs/server-data";
        String storeDir = "target/server-store";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = args[i + 1];
            } else if ("--store".equals(args[i])) {
                storeDir = args[i + 1];
            } else {
                throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        VendorServer server = new VendorServer(port, new File(data), new File(storeDir));
        server.start();
        System.out.println("[vendor stand-in] listening on http://127.0.0.1:" + server.getPort()
                + "  data=" + new File(data).getAbsolutePath() + "  store=" + new File(storeDir).getAbsolutePath());
    }

    public void start() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext("/", this::handle);
        httpServer.setExecutor(Executors.newFixedThreadPool(4));
        httpServer.start();
    }

    /**
     * The port listened on (the one chosen by the system when started with port 0).
     */
    public int getPort() {
        return httpServer != null ? httpServer.getAddress().getPort() : port;
    }

    public void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
        }
    }

    public void get(String path, boolean needsToken, Handler handler) {
        routes.put("/" + path, new Route("GET", needsToken, handler));
    }

    public void post(String path, boolean needsToken, Handler handler) {
        routes.put("/" + path, new Route("POST", needsToken, handler));
    }

    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = new Call(exchange);
            reply = dispatch(call);
        } catch (BadRequest e) {
            reply = Reply.fail(Accounts.CODE_BAD_PARAMETER, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "server error: " + e);
        }
        log(exchange, call, reply);
        send(exchange, reply);
    }

    public Reply dispatch(Call call) throws IOException {
        Route route = routes.get(call.path);
        if (route == null) {
            // Files and pages that are not API calls.
            Reply page = resources.serveFile(call);
            return page != null ? page : Reply.status(404, "text/plain", "not found: " + call.path);
        }
        if (!route.method.equals(call.method)) {
            return Reply.status(405, "text/plain", "use " + route.method);
        }
        synchronized (store) {
            call.userId = accounts.userForToken(call.header("Authorization"));
            if (route.needsToken && call.userId == null) {
                return Reply.fail(-1, "token invalid, please log in again");
            }
            return route.handler.handle(call);
        }
    }

    public void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    public void log(HttpExchange exchange, Call call, Reply reply) {
        String code = reply.envelope != null ? " code=" + reply.envelope.get("code") : "";
        System.out.println(String.format("[vendor stand-in] %tT %s %s -> %d%s%s", new Date(),
                exchange.getRequestMethod(), exchange.getRequestURI(), reply.status, code,
                call != null && call.userId != null ? " user=" + call.userId : ""));
    }

    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    public static class Route {
        public final String method;
        public final boolean needsToken;
        public final Handler handler;

        public Route(String method, boolean needsToken, Handler handler) {
            this.method = method;
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    /**
     * A wrong or missing request value; answered as the envelope code Accounts.CODE_BAD_PARAMETER.
     */
    public static class BadRequest extends RuntimeException {
        public BadRequest(String message) {
            super(message);
        }
    }

    /**
     * One request: method, path, query parameters, headers, body, the server's own base URL as the
     * client reached it, and the user of the token (null without a valid one).
     */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final HttpExchange exchange;
        public final byte[] body;
        public final String baseUrl;
        public Integer userId;
        public JsonObject json;

        public Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.body = exchange.getRequestBody().readAllBytes();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            this.baseUrl = "http://" + host;
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value != null ? value : "";
        }

        public String param(String name) {
            String value = query.get(name);
            return value != null ? value : "";
        }

        public long longParam(String name, long fallback) {
            String value = query.get(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                return fallback;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new BadRequest("parameter " + name + " is not a number: " + value);
            }
        }

        /**
         * The POST body as a JSON object ({} when empty).
         */
        public JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        json = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw new BadRequest("body is not a JSON object");
                    }
                }
            }
            return json;
        }

        public String jsonString(String name) {
            JsonElement value = json().get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        /**
         * k=v&k2=v2 with %XX decoded; the app does not encode its values, "+" stays "+".
         */
        public static Map<String, String> parseQuery(String raw) {
            Map<String, String> map = new HashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(decode(key), decode(value));
            }
            return map;
        }

        public static String decode(String text) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == '%' && i + 2 < bytes.length) {
                    int hi = Character.digit(bytes[i + 1], 16);
                    int lo = Character.digit(bytes[i + 2], 16);
                    if (hi >= 0 && lo >= 0) {
                        out.write(hi * 16 + lo);
                        i += 2;
                        continue;
                    }
                }
                out.write(bytes[i]);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * An answer: the JSON envelope, or raw bytes (files, pages) with their own status and type.
     */
    public static class Reply {
        public int status = 200;
        public String contentType = "application/json; charset=utf-8";
        public JsonObject envelope;
        public byte[] raw;

        public static Reply ok(JsonElement data) {
            return envelope(200, "success", data);
        }

        public static Reply ok() {
            return envelope(200, "success", JsonNull.INSTANCE);
        }

        public static Reply fail(int code, String message) {
            return envelope(code, message, JsonNull.INSTANCE);
        }

        public static Reply envelope(int code, String message, JsonElement data) {
            Reply reply = new Reply();
            reply.envelope = new JsonObject();
            reply.envelope.addProperty("code", code);
            reply.envelope.addProperty("message", message);
            reply.envelope.add("data", data == null ? JsonNull.INSTANCE : data);
            return reply;
        }

        public static Reply status(int status, String contentType, String text) {
            return raw(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply raw(int status, String contentType, byte[] bytes) {
            Reply reply = new Reply();
            reply.status = status;
            reply.contentType = contentType;
            reply.raw = bytes;
            return reply;
        }

        public byte[] bytes() {
            return envelope != null ? GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8) : raw;
        }
    }
}
