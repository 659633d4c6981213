// Tracking-server stand-in for local runs and tests: HTTP plumbing on 127.0.0.1 (JDK HttpServer + Gson), start/stop API and main.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code TrackerServer.start(0)} in tests (any free port) or {@code main(port [seedFile])}.
 * The seed file is the system property {@code stubs.seed}, else stubs/server/seed.json under the working directory.
 */
public final class TrackerServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;

    private TrackerServer(int port, Store store) throws IOException {
        this.store = store;
        this.api = new Api(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static TrackerServer start(int port) {
        return start(port, Paths.get(System.getProperty("stubs.seed", "stubs/server/seed.json")));
    }

    public static TrackerServer start(int port, Path seed) {
        try {
            return new TrackerServer(port, Store.load(seed));
        } catch (IOException e) {
            throw new IllegalStateException("Tracking-server stand-in failed to start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        TrackerServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Tracking-server stand-in listening on http://127.0.0.1:" + server.port() + "/");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (store) {
                reply = api.handle(req);
            }
        } catch (Api.Fail f) {
            reply = Reply.text(f.status, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "RuntimeException: " + e);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (reply.body == null || reply.body.length == 0) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    /** One request: method, path (without leading "/"), query parameters (repeated keys kept), headers, body. */
    static final class Req {
        final String method;
        final String path;
        final String[] parts;
        final Map<String, List<String>> query;
        final byte[] body;
        final String contentType;
        final String accept;
        final String host;
        final String cookie;
        final String token;
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath().replaceAll("^/+(api/)?", "").replaceAll("/+$", "");
            path = URLDecoder.decode(p, StandardCharsets.UTF_8);
            parts = path.split("/");
            query = parse(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            accept = ex.getRequestHeaders().getFirst("Accept");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            String c = null;
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            for (String line : cookies != null ? cookies : List.<String>of()) {
                for (String kv : line.split(";")) {
                    if (kv.trim().startsWith("JSESSIONID=")) {
                        c = kv.trim().substring("JSESSIONID=".length());
                    }
                }
            }
            cookie = c;
            token = ex.getRequestHeaders().getFirst("x-auth-token");
        }

        static Map<String, List<String>> parse(String raw) {
            Map<String, List<String>> out = new LinkedHashMap<>();
            if (raw != null && !raw.isEmpty()) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                    out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            return out;
        }

        /** Does "METHOD a/b/{n}" match? "*" stands for one path segment. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != parts.length) {
                return false;
            }
            for (int i = 0; i < p.length; i++) {
                if (!p[i].equals("*") && !p[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }

        long id(int segment) {
            try {
                return Long.parseLong(parts[segment]);
            } catch (NumberFormatException e) {
                throw new Api.Fail(400, "Bad id " + parts[segment] + " - IllegalArgumentException");
            }
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        long qNum(String k) {
            String v = q(k);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        }

        boolean qBool(String k) {
            return Boolean.parseBoolean(q(k));
        }

        List<Long> qIds(String k) {
            List<Long> out = new ArrayList<>();
            for (String v : query.getOrDefault(k, List.of())) {
                out.add(Long.parseLong(v));
            }
            return out;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(text());
            } catch (RuntimeException e) {
                throw new Api.Fail(400, "Body is not JSON - IllegalArgumentException");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw new Api.Fail(400, "Body is not a JSON object - IllegalArgumentException");
            }
            return e.getAsJsonObject();
        }

        String base() {
            return "http://" + host + "/";
        }
    }

    /** One answer: status, content type, body, extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object o) {
            return new Reply(200, "application/json", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String s) {
            return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, null, null);
        }

        Reply header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }
}
