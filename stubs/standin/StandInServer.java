/*
 * Stand-in for the app's servers (PIP frame API, sticker and pattern zip hosts, the more-apps API).
 * The code keeps its URLs; the JVM's http.proxyHost/http.proxyPort point them here. Answers from
 * the files under a data folder (stubs/server by default) and builds each zip from a folder.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {
    private final File data;
    private final Map<String, Integer> installCounts = new ConcurrentHashMap<>();
    private HttpServer server;

    public StandInServer(File data) {
        this.data = data;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and points the JVM's HTTP proxy at it. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        int bound = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(bound));
        return bound;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestURI().getHost() != null ? exchange.getRequestURI().getHost()
                : exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.endsWith("/getFrameWithShape.php")) {
            body = frameList("http://" + host + path.substring(0, path.lastIndexOf('/') + 1),
                    form(exchange).get("image_name")).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.endsWith("/Appbyaccount.php")) {
            body = read(new File(data, "apps.json"));
            type = "application/json";
        } else if (path.endsWith("/Appdownload.php")) {
            String pkg = String.valueOf(form(exchange).get("app_detail_package_name"));
            int count = installCounts.merge(pkg, 1, Integer::sum);
            body = ("{\"status\":\"1\",\"message\":\"" + count + "\"}").getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.contains("/StickersZip/") || path.contains("/stickers/")) {
            body = zip(new File(data, "stickers/" + name.replaceAll("\\.zip$", "")));
        } else if (path.contains("/PatternZip/")) {
            body = zip(new File(data, "patterns/" + name.replaceAll("\\.zip$", "")));
        } else if (path.contains("/piptemplate/")) {
            body = read(new File(data, "piptemplate/" + name));
        } else if (path.contains("/icons/")) {
            body = read(new File(data, "icons/" + name));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The frame, thumb and shape files held for a PIP layout name such as pip_7, as the API's JSON array. */
    private String frameList(String base, String imageName) {
        StringBuilder json = new StringBuilder("[");
        String[] files = new File(data, "piptemplate").list();
        if (files != null && imageName != null) {
            Arrays.sort(files);
            for (String file : files) {
                if (file.startsWith(imageName + "_")) {
                    json.append(json.length() > 1 ? "," : "").append("{\"image_url\":\"").append(base)
                            .append("piptemplate/").append(file).append("\",\"image_name\":\"").append(file).append("\"}");
                }
            }
        }
        return json.append("]").toString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] read(File file) throws IOException {
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /** A zip of the folder's tree, entries relative to the folder, each directory before its files; null when absent. */
    private static byte[] zip(File folder) throws IOException {
        if (!folder.isDirectory()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + file.getName() + "/"));
                zip.closeEntry();
                add(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new StandInServer(new File(args.length > 1 ? args[1] : "stubs/server")).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }
}
