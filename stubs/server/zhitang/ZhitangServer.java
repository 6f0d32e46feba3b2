/*
 * Stand-in for the app's server (http://<host>/zhitang/), which cannot be had: a small HTTP server
 * on 127.0.0.1 answering the paths in net/Urls.java that the app calls. It keeps everything in
 * memory, seeded from seed.json beside it, and answers in the envelope ResponeModel reads:
 * {"status":true|false,"msg":"...","code":"0"|"1","result":...}.
 */
package zhitang;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class ZhitangServer {
    /** What an endpoint does with one request: returns the envelope, see ok() and fail(). */
    public interface Endpoint {
        Map<String, Object> handle(Request request) throws Exception;
    }

    /** A plain HTML page for a WebView: the page, or null when there is none. */
    public interface Page {
        String html(Request request) throws Exception;
    }

    /** One request: the JSON of the "p" form field, and the uploaded files by field name. */
    public static class Request {
        public final JSONObject p;
        public final Map<String, Upload> files;

        Request(JSONObject p, Map<String, Upload> files) {
            this.p = p;
            this.files = files;
        }

        public String str(String key) {
            return p.getString(key);
        }

        public int num(String key, int orElse) {
            Integer value = p.getInteger(key);
            return value == null ? orElse : value;
        }
    }

    public static class Upload {
        public final String fileName;
        public final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    private static ZhitangServer instance;

    public final JSONObject seed;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    final UserApi users;
    private final File uploads;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer http;
    private String root;

    private ZhitangServer() throws IOException {
        try (InputStream in = ZhitangServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        uploads = Files.createTempDirectory("zhitang-uploads").toFile();
        uploads.deleteOnExit();
        new CommonApi(this);
        users = new UserApi(this);
        new RecordApi(this);
        new LanguageApi(this);
        new KnowledgeApi(this, users);
        new MedicationApi(this);
        new ChatApi(this);
        new PointsApi(this);
        new DoctorApi(this);
        new ProfileApi(this);
    }

    /**
     * Starts the one server of this JVM on a free port of 127.0.0.1 and points the app at it
     * through the system property yitangty.server that net/Urls reads.
     */
    public static synchronized ZhitangServer start() throws IOException {
        if (instance == null) {
            ZhitangServer server = new ZhitangServer();
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            server.root = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
            System.setProperty("yitangty.server", server.root);
            instance = server;
        }
        return instance;
    }

    public String root() {
        return root;
    }

    /** Registers what answers the path; gives back what answered it before, or null. */
    public Endpoint on(String path, Endpoint endpoint) {
        return endpoints.put(path, endpoint);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** What another area's endpoint answers, asked inside the server; null when no such endpoint. */
    public Map<String, Object> call(String path, JSONObject p) throws Exception {
        Endpoint endpoint = endpoints.get(path);
        return endpoint == null ? null : endpoint.handle(new Request(p, new HashMap<String, Upload>()));
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Keeps an uploaded file and gives the path under /zhitang/ it is served at. */
    public String store(Upload upload) throws IOException {
        String name = UUID.randomUUID() + "-" + new File(upload.fileName).getName();
        Files.write(new File(uploads, name).toPath(), upload.data);
        return "upload/" + name;
    }

    public static Map<String, Object> ok(Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", true);
        body.put("msg", "");
        body.put("code", "0");
        body.put("result", result);
        return body;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", false);
        body.put("msg", msg);
        body.put("code", "1");
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        // the app fetches its update package from <server>/<packageUrl>, without zhitang/
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+(zhitang/)?", "");
        try {
            Page page = path.startsWith("api/") ? pages.get(path.substring("api/".length())) : null;
            if (page != null) {
                String html = page.html(parse(exchange));
                send(exchange, html == null ? 404 : 200, "text/html;charset=UTF-8",
                        html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("api/")) {
                Endpoint endpoint = endpoints.get(path.substring("api/".length()));
                if (endpoint == null) {
                    send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, Object> body = endpoint.handle(parse(exchange));
                send(exchange, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(uploads, path.substring(path.lastIndexOf('/') + 1));
                if (!path.startsWith("upload/") || !file.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        } else {
            // the query too: the WebView pages send their "p" there
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : (new String(body, StandardCharsets.UTF_8) + "&" + query).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String p = fields.get("p");
        return new Request(p == null ? new JSONObject() : JSON.parseObject(p), files);
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, Upload> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (start >= 0) {
            int partStart = start + boundary.length() + 4; // "--" + boundary + "\r\n"
            int headersEnd = indexOf(body, headerEnd, partStart);
            int next = indexOf(body, delimiter, partStart);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(name, new Upload(fileName, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
