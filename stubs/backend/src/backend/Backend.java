/*
 * Stand-in for the app's backend, which can't be had here. It runs on this machine (the hosts file beside it
 * maps every host the app calls to 127.0.0.1) and does the server's work: it keeps its state in memory,
 * starting from the data files in stubs/backend/data, checks what the server checks and answers from that
 * state. It serves:
 *   https :8443  the API (www.agency-api.example/v1.1.3/...): form POSTs answered with {state, msg, content}
 *   https :443   the Qiniu upload hosts (form upload of a file with a token issued by common/qiniu_token)
 *                and downloads.example (the app update file)
 *   http  :80    the image hosts, which serve the uploaded files (and the pictures in data/files) by key
 *   https :8445  the H5 pages of the web hosts (web.example, course.example, ...): the pages that the areas
 *                make from their state (course, product, certificate), else the plain files in data/web
 * The TLS certificate is made at build time by build/BackendCert.java; the JVM trusts it through
 * -Djavax.net.ssl.trustStore. Start: Backend.start(); tests call reset() to go back to the data files.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    public static final String API_PREFIX = "/v1.1.3/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Backend running;

    /** The API's endpoints by path (after /v1.1.3/). */
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** The H5 pages made from the state, by path: the query's fields in, the page's HTML out (Failure: 404). */
    private final Map<String, Endpoint> pages = new HashMap<>();
    public Accounts accounts;
    public AppInfo app;
    public Uploads uploads;
    public Content content;
    public Orders orders;
    public Home home;
    public Products products;
    public Team team;
    public Income income;
    public Addresses addresses;
    public Trades trades;
    public Stock stock;
    public Scan scan;
    public Mall mall;

    public interface Endpoint {
        /** Returns the content of a 200 answer, or throws Failure. */
        Object handle(Request request);
    }

    /** One page of a list (rows from..from+size): answered as content, with hasMoreData beside it. */
    public static class Page<T> {
        public final java.util.List<T> rows;
        public final boolean hasMoreData;

        public Page(java.util.List<T> all, int from, int size) {
            int start = Math.max(0, Math.min(from, all.size()));
            int end = Math.min(start + size, all.size());
            rows = new java.util.ArrayList<>(all.subList(start, end));
            hasMoreData = end < all.size();
        }

        /** The page after the row whose key is eid: the first page without one, nothing past an unknown one. */
        public static <T> Page<T> after(java.util.List<T> all, String eid, java.util.function.Function<T, String> key, int size) {
            int from = eid == null ? 0 : all.size();
            for (int i = 0; eid != null && i < all.size(); i++) {
                if (eid.equals(key.apply(all.get(i)))) {
                    from = i + 1;
                    break;
                }
            }
            return new Page<>(all, from, size);
        }
    }

    /** A part of the backend: its state, loaded from its data file, and its endpoints. */
    public interface Area {
        void register(Backend backend);
    }

    /** Starts the servers once for this JVM and returns the backend. */
    public static synchronized Backend start() {
        if (running == null) {
            Backend backend = new Backend();
            backend.reset();
            try {
                backend.listen();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
            running = backend;
        }
        return running;
    }

    /** Drops all state and loads the data files again. */
    public synchronized void reset() {
        routes.clear();
        pages.clear();
        accounts = new Accounts();
        app = new AppInfo();
        uploads = new Uploads();
        orders = new Orders();
        home = new Home();
        products = new Products();
        team = new Team();
        content = new Content();
        income = new Income();
        addresses = new Addresses();
        trades = new Trades();
        stock = new Stock();
        scan = new Scan();
        mall = new Mall();
        for (Area area : new Area[]{accounts, app, uploads, orders, home, team, content, products, income, addresses, trades, stock, scan, mall}) {
            area.register(this);
        }
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public void page(String path, Endpoint page) {
        pages.put(path, page);
    }

    /** A plain H5 page: the title, then a paragraph per line. */
    static String html(String title, String... lines) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(title)).append("</title></head>\n<body><h3>").append(escape(title)).append("</h3>");
        for (String line : lines) {
            page.append("<p>").append(escape(line)).append("</p>");
        }
        return page.append("</body></html>\n").toString();
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Reads data/<name> (a JSON file) into the given class. */
    public static <T> T load(String name, Class<T> type) {
        File file = new File(System.getProperty("backend.data", "stubs/backend/data"), name);
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** Answers one API call: the envelope {state, msg, content}. */
    public synchronized String call(String path, Map<String, String> fields) {
        JsonObject answer = new JsonObject();
        Endpoint endpoint = routes.get(path);
        try {
            if (endpoint == null) {
                throw new Failure(404, "接口不存在: " + path);
            }
            Object content = endpoint.handle(new Request(this, path, fields));
            answer.addProperty("state", 200);
            answer.addProperty("msg", "");
            if (content instanceof Page) {
                answer.addProperty("hasMoreData", ((Page<?>) content).hasMoreData);
                content = ((Page<?>) content).rows;
            }
            answer.add("content", GSON.toJsonTree(content == null ? "" : content));
        } catch (Failure failure) {
            answer.addProperty("state", failure.state);
            answer.addProperty("msg", failure.getMessage());
            answer.add("content", GSON.toJsonTree(failure.content));
        }
        String body = GSON.toJson(answer);
        System.out.println("[backend] " + path + " " + fields + " -> " + body);
        return body;
    }

    private void listen() throws Exception {
        String dir = System.getProperty("backend.dir", "target/backend");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "keystore.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        // Listens where the hosts file puts the API host (127.0.0.1 in stubs/backend/hosts).
        InetAddress local = InetAddress.getByName("www.agency-api.example");
        HttpsServer api = HttpsServer.create(new InetSocketAddress(local, 8443), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(tls));
        api.createContext("/", this::serveApi);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.createContext("/", exchange -> serve(exchange, uploads::serveSecure));
        HttpServer plain = HttpServer.create(new InetSocketAddress(local, 80), 0);
        plain.createContext("/", exchange -> serve(exchange, uploads::serveImage));
        HttpsServer web = HttpsServer.create(new InetSocketAddress(local, 8445), 0);
        web.setHttpsConfigurator(new HttpsConfigurator(tls));
        web.createContext("/", exchange -> serve(exchange, this::serveWeb));
        for (HttpServer server : new HttpServer[]{api, secure, plain, web}) {
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith(API_PREFIX) && "POST".equals(exchange.getRequestMethod())) {
            body = call(path.substring(API_PREFIX.length()), parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)))
                    .getBytes(StandardCharsets.UTF_8);
        } else {
            body = "{\"state\":404,\"msg\":\"not found\",\"content\":null}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A non-API request: the handler writes the answer itself. */
    public interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private void serve(HttpExchange exchange, Handler handler) throws IOException {
        try {
            synchronized (this) {
                handler.handle(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    /** The H5 pages of the web hosts (web.example, course.example, ...:8445): a page made from the state, else data/web/<path>[.html]. */
    private void serveWeb(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        File root = new File(System.getProperty("backend.data", "stubs/backend/data"), "web");
        File file = new File(root, path);
        if (!file.isFile()) {
            file = new File(root, path + ".html");
        }
        byte[] body;
        Endpoint page = pages.get(path);
        if (page != null) {
            String query = exchange.getRequestURI().getRawQuery();
            try {
                body = String.valueOf(page.handle(new Request(this, path, parseForm(query == null ? "" : query)))).getBytes(StandardCharsets.UTF_8);
            } catch (Failure failure) {
                body = null;
            }
        } else {
            body = path.contains("..") || !file.isFile() ? null : java.nio.file.Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", page != null || file.getName().endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(key, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
