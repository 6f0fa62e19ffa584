// Stand-in for the app's content server (not reachable here): serves the feeds and packs from stubs/contentserver/data/ on 127.0.0.1.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Serves the files of a data folder over HTTP GET (and HEAD), on 127.0.0.1 only. A path that names no
 * file inside the folder gets 404. The app reaches it through the string resource content_server_url.
 * Run: {@code java stubs/contentserver/ContentServer.java [port] [dataDir]} (default 8765, stubs/contentserver/data).
 */
public final class ContentServer {
    public static final int DEFAULT_PORT = 8765;

    private static HttpServer server;

    private ContentServer() {}

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = args.length > 1 ? new File(args[1]) : defaultDataDir();
        start(port, dir);
        System.out.println("Content server on http://127.0.0.1:" + port + "/ serving " + dir.getCanonicalPath());
    }

    /** Starts serving the default data folder; a running server is stopped first. */
    public static synchronized void start(int port) throws IOException {
        start(port, defaultDataDir());
    }

    public static synchronized void start(int port, File dataDir) throws IOException {
        stop();
        final File root = dataDir.getCanonicalFile();
        if (!root.isDirectory()) {
            throw new IOException("No data folder: " + root);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.createContext("/", exchange -> {
            try {
                serve(exchange, root);
            } finally {
                exchange.close();
            }
        });
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The data folder beside this file: stubs/contentserver/data under the working folder or the project. */
    public static File defaultDataDir() {
        File dir = new File("stubs/contentserver/data");
        if (!dir.isDirectory()) {
            File here = new File(System.getProperty("user.dir"));
            for (File f = here; f != null; f = f.getParentFile()) {
                File candidate = new File(f, "stubs/contentserver/data");
                if (candidate.isDirectory()) {
                    return candidate;
                }
            }
        }
        return dir;
    }

    private static void serve(HttpExchange exchange, File root) throws IOException {
        String method = exchange.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            send(exchange, 405, "text/plain; charset=utf-8", "method not allowed\n".getBytes("UTF-8"), false);
            return;
        }
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        File file = path == null ? null : new File(root, path).getCanonicalFile();
        boolean inside = file != null && file.getPath().startsWith(root.getPath() + File.separator);
        if (!inside || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path + "\n").getBytes("UTF-8"),
                    "HEAD".equals(method));
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()), "HEAD".equals(method));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body, boolean head) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client must not reuse one across a stop and a new start.
        exchange.getResponseHeaders().set("Connection", "close");
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase(java.util.Locale.ROOT);
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }
}
