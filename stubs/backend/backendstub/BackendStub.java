// Stand-in for the app's backend server (the real one can't be had): HTTP on 127.0.0.1, state in memory, seeded from stubs/backend/seed.json.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The server: routing, token check, request parsing, JSON:API-style envelopes and errors. State and answers live in {@link Api}. */
public final class BackendStub {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    static final String ICON = "stubs/backend/icon.png";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Api api;

    private BackendStub(HttpServer server, Api api) {
        this.server = server;
        this.api = api;
    }

    public static BackendStub start(int port) {
        return start(port, Paths.get(System.getProperty("backendstub.seed", DEFAULT_SEED)));
    }

    public static BackendStub start(int port, Path seed) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            // The seed names this server's own files at the default port; a server on another port names itself.
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)
                .replace("http://127.0.0.1:" + DEFAULT_PORT + "/", "http://127.0.0.1:" + server.getAddress().getPort() + "/")).getAsJsonObject();
            BackendStub stub = new BackendStub(server, new Api(data));
            server.createContext("/", stub::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start: " + e.getMessage(), e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    /** Switches the billing part to "paid"; only tests call this. */
    public void setPaid(boolean paid) { api.paid = paid; }

    /** The last sign-in code sent to this phone (as written to the log), or null. */
    public String sentCode(String phone) { return api.codes.get(Api.digits(phone)); }

    /** What the analytics client posted to {@code logs}, one entry a request. */
    public List<String> receivedLogs() {
        synchronized (api) { return new ArrayList<>(api.logs); }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
            Paths.get(args.length > 1 ? args[1] : System.getProperty("backendstub.seed", DEFAULT_SEED)));
        Api.log("listening on " + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---- one request ----

    /** A request as the handlers see it. */
    static final class Req {
        String method;
        String[] seg;
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        String rawBody = "";
        byte[] rawBytes = new byte[0];
        Api.User user;

        String seg(int i) { return seg[i]; }

        /** First query or body value under any of the names (the app's pieces spell some names with '-' or '_'). */
        String p(String... names) {
            for (String n : names) {
                String v = query.get(n);
                if (v == null && body.has(n) && !body.get(n).isJsonNull()) {
                    JsonElement e = body.get(n);
                    v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        Integer pi(String... names) {
            String v = p(names);
            try { return v == null ? null : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return null; }
        }

        boolean flag(String... names) {
            String v = p(names);
            return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
        }

        List<String> ids(String... names) {
            String v = p(names);
            if (v == null) return Collections.emptyList();
            List<String> out = new ArrayList<>();
            for (String s : v.replace("[", "").replace("]", "").split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            return out;
        }
    }

    /** An answer with a non-2xx status and a JSON:API error body {"errors":[{code,title,detail,source}]}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject item = new JsonObject();

        ApiError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            item.addProperty("status", String.valueOf(status));
            item.addProperty("code", code);
            item.addProperty("title", detail);
            item.addProperty("detail", detail);
            pointer("/data"); // every error names its source; the sign-up screen reads source.pointer of each
        }

        ApiError pointer(String pointer) {
            JsonObject source = new JsonObject();
            source.addProperty("pointer", pointer);
            item.add("source", source);
            return this;
        }

        ApiError extra(JsonObject additional) {
            item.add("additional-data", additional);
            return this;
        }

        JsonObject body() {
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            a.add(item);
            o.add("errors", a);
            return o;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase();
            // The studios and story calls name the server's api/mobile root themselves; the rest hang off the base URL.
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").replaceFirst("^api/mobile/", "");
            if (path.startsWith("icons/")) { // the seed's images: one placeholder picture
                byte[] png = Files.readAllBytes(Paths.get(ICON));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(png); }
                return;
            }
            r.seg = path.isEmpty() ? new String[0] : path.split("/+");
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            aliases(r.query);
            r.rawBytes = ex.getRequestBody().readAllBytes();
            r.rawBody = new String(r.rawBytes, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseQuery(r.rawBody, form);
                form.forEach(r.body::addProperty);
            } else if (r.rawBody.trim().startsWith("{")) {
                r.body = JsonParser.parseString(r.rawBody).getAsJsonObject();
            }
            String token = ex.getRequestHeaders().getFirst("x-token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if ((token == null || token.isEmpty()) && auth != null) token = auth.replaceFirst("(?i)^Bearer\\s+", "");
            out = api.dispatch(r, token);
        } catch (ApiError e) {
            status = e.status;
            out = e.body();
        } catch (RuntimeException e) {
            status = 400;
            out = new ApiError(400, "err.bad_request", String.valueOf(e.getMessage())).body();
        }
        boolean text = out != null && out.isJsonPrimitive(); // a plain-text answer (the app shows it as it is)
        byte[] bytes = (out == null ? "{}" : text ? out.getAsString() : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        Api.log(r.method + " /" + String.join("/", r.seg == null ? new String[0] : r.seg) + " -> " + status);
    }


    /** Query names the app's pieces spell otherwise (camelCase, '_', short amenity names), as the names the handlers read. */
    private static final Map<String, String> ALIASES = Map.ofEntries(Map.entry("classTypes", "class-type-ids"), Map.entry("metroStations", "geo-point-ids"),
        Map.entry("instructorsIds", "instructor-ids"), Map.entry("sortBy", "sort"), Map.entry("isInFavorite", "is-favorite"), Map.entry("online", "is-online"),
        Map.entry("isDiscount", "has-discount"), Map.entry("isDiscounted", "has-discount"), Map.entry("is-discounted", "has-discount"),
        Map.entry("shower", "amenity-shower"), Map.entry("towel", "amenity-towel"), Map.entry("water", "amenity-water"), Map.entry("parking", "amenity-parking"),
        Map.entry("cafe", "amenity-cafe"), Map.entry("dogFriendly", "amenity-dog-friendly"), Map.entry("shoes", "amenity-no-shoes-required"),
        Map.entry("fourteens", "amenity-fourteens-allowed"), Map.entry("sixteens", "amenity-sixteens-allowed"));

    private static void aliases(Map<String, String> query) {
        for (Map.Entry<String, String> e : new ArrayList<>(query.entrySet())) {
            String k = e.getKey();
            String name = ALIASES.getOrDefault(k, k.replaceAll("([a-z])([A-Z])", "$1-$2").replace('_', '-').toLowerCase(java.util.Locale.ROOT));
            query.putIfAbsent(name, e.getValue());
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.merge(k, v, (a, b) -> a + "," + b);
        }
    }
}
