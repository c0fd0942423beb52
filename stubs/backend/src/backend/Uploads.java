/*
 * Issues Qiniu-style upload tokens, takes multipart uploads that carry one, and serves stored or
 * shipped files by key. Unlike Qiniu, the token's middle part is random bytes rather than an
 * HMAC-SHA1 of the encoded policy, and a token is checked only by looking it up in the tokens map.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Upload tokens (common/qiniu_token), the Qiniu form-upload service that takes files with such a
 * token, and the image and download hosts that serve the stored files, or the files shipped in
 * stubs/backend/data/files, by key.
 */
public class Uploads implements Backend.Area {
    static final long TOKEN_LIFETIME_SECONDS = 3600;

    /** Issued tokens and their deadlines (epoch seconds). */
    private final Map<String, Long> tokens = new HashMap<>();
    /** Uploaded files by key. */
    public final Map<String, byte[]> stored = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Backend backend) {
        backend.route("common/qiniu_token", request -> issueToken(request, "solvozo"));
        backend.route("common/qiniu_token_private", request -> issueToken(request, "solvozo-private"));
    }

    /** An upload token in Qiniu's form "accessKey:signature:base64url(policy)". */
    private Object issueToken(Request request, String bucket) {
        request.user();
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}";
        byte[] signature = new byte[20];
        random.nextBytes(signature);
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String token = "standin:" + base64.encodeToString(signature) + ":"
                + base64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, deadline);
        return token;
    }

    /** The https hosts: the Qiniu upload hosts (POST) and downloads.example (GET). */
    void serveSecure(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            upload(exchange);
        } else {
            serveFile(exchange);
        }
    }

    /** The http image hosts. */
    void serveImage(HttpExchange exchange) throws IOException {
        serveFile(exchange);
    }

    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = parseMultipart(Backend.readAll(exchange.getRequestBody()),
                type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
        String token = text(parts.get("token"));
        // Any issued, unexpired token is accepted whatever its scope, so uploads for both buckets
        // land in the one stored map.
        Long deadline = token == null ? null : tokens.get(token);
        byte[] file = parts.get("file");
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            answer(exchange, 401, "{\"error\":\"bad token\"}");
        } else if (file == null) {
            answer(exchange, 400, "{\"error\":\"file not specified\"}");
        } else {
            String key = text(parts.get("key"));
            if (key == null || key.isEmpty()) {
                // Qiniu names a file uploaded without a key by its hash; this code picks a random
                // UUID instead.
                key = UUID.randomUUID().toString();
            }
            stored.put(key, file);
            System.out.println("[backend] stored upload " + key + " (" + file.length + " bytes)");
            // Qiniu answers with its own etag format as the hash; this gives a plain hex SHA-1 of
            // the body.
            answer(exchange, 200, "{\"hash\":\"" + sha1(file) + "\",\"key\":\"" + key + "\"}");
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        // Files uploaded with the private-bucket token are served here with no signed download
        // URL, which Qiniu requires for private buckets.
        byte[] body = stored.get(key);
        File shipped = new File(new File(System.getProperty("backend.data", "stubs/backend/data"), "files"), key);
        if (body == null && !key.contains("..") && shipped.isFile()) {
            body = Files.readAllBytes(shipped.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(key));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String key) {
        String name = key.toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** multipart/form-data: each part's name and body. */
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] value = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
