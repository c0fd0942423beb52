/*
 * One daemon thread accepts loopback connections and starts a daemon worker for each request. The
 * worker reads the request line and a Range header, then streams the cached file or relays the
 * remote url, copying a full 200 body into a temporary file that is renamed into place only when
 * its byte count matches. Cache files are named from the MD5 of the url plus a short extension, so
 * getProxyUrl, isCached and serve all agree on one path. The listener map is shared between
 * callers and workers and is only touched under its own lock.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.solvozo.solvozo.common.Util.MD5Support;
import com.solvozo.solvozo.common.Util.log.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Audio caching proxy: a small HTTP server on the loopback address. The player asks it for
 * http://loopback:port/&lt;encoded url&gt;; the proxy streams the remote file to the player and,
 * for a full (non-range) download, saves it to the app's cache dir at the same time, reporting the
 * percentage to the listeners registered for that url. Once a file is complete, getProxyUrl hands
 * out its file:// path instead.
 */
public class AppProxy {

    private static final String TAG = AppProxy.class.getSimpleName();
    /**
     * Used as both the connect and the read timeout of the upstream request, in milliseconds.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * Copy buffer of 8192 bytes, for both file and network streams.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    private final File cacheDir;
    /**
     * Bound to the main looper, so CacheListener callbacks run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the original remote url, not the proxy url. Guarded by synchronizing on the map
     * itself.
     */
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    /**
     * Null when the server failed to start, and getProxyUrl then returns remote urls unchanged.
     */
    private ServerSocket serverSocket;

    public AppProxy(Context context) {
        cacheDir = new File(context.getCacheDir(), "audio-cache");
        cacheDir.mkdirs();
        try {
            // Loopback only: nothing outside the device can reach the proxy.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread acceptThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptConnections();
                }
            }, "AppProxy");
            // Daemon threads do not hold the VM open. The accept loop runs for the life of the
            // process.
            acceptThread.setDaemon(true);
            acceptThread.start();
        } catch (IOException e) {
            // Without the server, getProxyUrl hands out the remote url itself.
            Log.e(TAG, "proxy server not started", e);
            serverSocket = null;
        }
    }

    /**
     * The file:// path when the url is fully cached, otherwise the proxy address for it (or the
     * url itself if the proxy server could not start).
     */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + serverSocket.getInetAddress().getHostAddress() + ":"
                    + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * Whether the whole file for this url is in the cache.
     */
    public boolean isCached(String url) {
        // Only the final renamed file counts. Downloads in progress live in .download temp files
        // with other names, so a partial body is never reported as cached.
        return getCacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(url, list);
            }
            // There is no duplicate check, so a listener registered twice for one url is called
            // twice per progress step.
            list.add(listener);
        }
    }

    /**
     * Removes the listener from every url it was registered for.
     */
    public void unregisterCacheListener(CacheListener listener) {
        synchronized (listeners) {
            Iterator<List<CacheListener>> it = listeners.values().iterator();
            while (it.hasNext()) {
                List<CacheListener> list = it.next();
                list.remove(listener);
                // Empty lists are dropped, so urls with no listeners leave no keys behind.
                if (list.isEmpty()) it.remove();
            }
        }
    }

    private File getCacheFile(String url) {
        // The hash covers the full url, so urls that differ only in their query still get separate
        // files.
        String name = MD5Support.MD5(url);
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment != null) {
            int dot = segment.lastIndexOf('.');
            // Keeps a short extension such as .mp3 so the file type stays recognisable.
            if (dot >= 0 && segment.length() - dot <= 5) {
                name += segment.substring(dot);
            }
        }
        return new File(cacheDir, name);
    }

    private void acceptConnections() {
        while (true) {
            try {
                // Blocks until a player connects. Each connection gets its own worker, so one slow
                // download does not stall the others.
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "AppProxy-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // Any accept failure ends the loop for good, and no new connections are served
                // after that.
                Log.e(TAG, "accept failed", e);
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            // The client closed the connection before sending a request line.
            if (requestLine == null) return;
            long offset = 0;
            String line;
            // Headers end at the first empty line, and all of them are read before any response is
            // written.
            while ((line = readLine(in)) != null && line.length() > 0) {
                String lower = line.toLowerCase(Locale.US);
                // Only the "bytes=N-" form players send is understood.
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    // For range: bytes=1000-, value is 1000-, dash is 4 and offset becomes 1000.
                    // For bytes=-500, dash is 0 and offset stays 0.
                    String value = lower.substring(lower.indexOf("bytes=") + 6);
                    int dash = value.indexOf('-');
                    if (dash > 0) {
                        offset = Long.parseLong(value.substring(0, dash).trim());
                    }
                }
            }
            String[] parts = requestLine.split(" ");
            // Needs a method and a path longer than a lone slash.
            if (parts.length < 2 || parts[1].length() < 2) return;
            boolean head = "HEAD".equals(parts[0]);
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            File cacheFile = getCacheFile(url);
            // Checked again here, so a download that finished after getProxyUrl handed out the
            // proxy address is served from disk.
            if (cacheFile.exists()) {
                serveFile(cacheFile, offset, head, out);
            } else {
                serveRemote(url, cacheFile, offset, head, out);
            }
            // Pushes the buffered bytes out before finally closes the socket.
            out.flush();
        } catch (IOException | RuntimeException e) {
            // A player that seeks or stops closes its connection; that ends up here too.
            Log.d(TAG, "request ended: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void serveFile(File file, long offset, boolean head, OutputStream out) throws IOException {
        long length = file.length();
        // With length 5000 and offset 1000 this gives bytes 1000-4999/5000, a body length of 4000
        // and status 206.
        String contentRange = offset > 0 ? "bytes " + offset + "-" + (length - 1) + "/" + length : null;
        // Guessing from the name works because getCacheFile kept the extension. With no match it
        // falls back to audio/mpeg.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        writeHeaders(out, offset > 0 ? 206 : 200, type != null ? type : "audio/mpeg", length - offset, contentRange);
        // HEAD gets the same headers but no body.
        if (head) return;
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            raf.seek(offset);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = raf.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            raf.close();
        }
    }

    private void serveRemote(String url, File cacheFile, long offset, boolean head, OutputStream out) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        if (offset > 0) {
            // Upstream is asked for a range only when the player asked for one, and its status,
            // length and Content-Range are passed on to the player.
            conn.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        InputStream in = null;
        File temp = null;
        OutputStream fileOut = null;
        try {
            // Sends the request. An upstream error status is still relayed to the player with its
            // own code.
            int code = conn.getResponseCode();
            long length = -1;
            String lengthHeader = conn.getHeaderField("Content-Length");
            if (lengthHeader != null) {
                length = Long.parseLong(lengthHeader.trim());
            }
            writeHeaders(out, code, conn.getContentType(), length, conn.getHeaderField("Content-Range"));
            if (head) return;
            in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            // No body stream came back, so only the headers are sent.
            if (in == null) return;
            // Only a complete body from the first byte is saved. Each request writes its own
            // temporary file, so parallel requests for one url cannot mix their bytes.
            if (code == 200) {
                temp = File.createTempFile(cacheFile.getName(), ".download", cacheDir);
                fileOut = new FileOutputStream(temp);
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            long total = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (fileOut != null) {
                    fileOut.write(buffer, 0, n);
                    total += n;
                    if (length > 0) {
                        // For 2,500,000 of 10,000,000 bytes this gives 25. The sum is done in
                        // long, and values are kept below 100 here, so 100 is only sent after the
                        // file is saved.
                        int percent = (int) (total * 100 / length);
                        // Each percentage is reported at most once.
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            notifyProgress(url, cacheFile, percent);
                        }
                    }
                }
            }
            out.flush();
            if (fileOut != null) {
                fileOut.close();
                fileOut = null;
                // The file is kept only when the byte count matches Content-Length, or when no
                // length was given. If another request saved the file first, this copy is not
                // renamed, yet 100 is still reported.
                if ((length < 0 || total == length) && (cacheFile.exists() || temp.renameTo(cacheFile))) {
                    notifyProgress(url, cacheFile, 100);
                }
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException ignored) {
                }
            }
            // Deletes any temp file that was not renamed: a short body, a failed rename, or a copy
            // that lost to another request.
            if (temp != null && temp.exists()) {
                temp.delete();
            }
            conn.disconnect();
        }
    }

    private void writeHeaders(OutputStream out, int code, String contentType, long length, String contentRange) throws IOException {
        StringBuilder sb = new StringBuilder();
        // 206 reads Partial Content, any other code below 400 reads OK, and the rest read Error. A
        // 304, for example, is labelled OK.
        sb.append("HTTP/1.1 ").append(code).append(code == 206 ? " Partial Content" : code < 400 ? " OK" : " Error").append("\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        if (contentType != null) sb.append("Content-Type: ").append(contentType).append("\r\n");
        // An unknown length (-1) leaves out the header. With Connection: close, the player then
        // reads until the socket closes.
        if (length >= 0) sb.append("Content-Length: ").append(length).append("\r\n");
        if (contentRange != null) sb.append("Content-Range: ").append(contentRange).append("\r\n");
        sb.append("Connection: close\r\n\r\n");
        // ISO-8859-1 writes each header character as a single byte.
        out.write(sb.toString().getBytes("ISO-8859-1"));
    }

    /**
     * Reads one header line without its CR LF; null at end of stream.
     */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        // Reads one byte at a time, so no bytes past the header are taken from the stream.
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        // An empty line returns an empty string, which ends the header loop. Null comes only when
        // the stream ended with nothing read.
        if (c == -1 && sb.length() == 0) return null;
        return sb.toString();
    }

    private void notifyProgress(final String url, final File file, final int percent) {
        final List<CacheListener> copy;
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null || list.isEmpty()) return;
            // Copied under the lock, so listeners added or removed later do not change the list
            // being walked on the main thread.
            copy = new ArrayList<>(list);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : copy) {
                    listener.onCacheProgress(file, url, percent);
                }
            }
        });
    }
}
