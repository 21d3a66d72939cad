// Stand-in for the app's backend (Constants.SERVER_URL, a placeholder host that cannot be had here) and,
// as job tests add them, for the Baidu image-search calls (Url.Baidu). A small HTTP server on the JDK's
// com.sun.net.httpserver with Gson, answering from an in-memory Store seeded from stubs/server/data/.
// It answers as the app's code expects (shared/map/api.md): always HTTP 200 with
// {"code":"200","msg":..,"message":..,"data":..}, or {"code":"<other>","msg":"<error text>"} on failure.
// Endpoints are registered per area by the classes of this package that implement Server.Area
// (Account, Home, ...); a new area is a new file, found when the server starts.
//
// Run alone: java -cp <classes>:<gson.jar> backend.Server [port]   (data from ./stubs/server/data,
// or -Dbackend.data=DIR). Tests and the start use Server.start(0) and url().
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {

    /** Answers one endpoint: returns the whole reply, made with ok(..) or fail(..). */
    public interface Handler {
        JsonObject handle(Request r) throws Exception;
    }

    /** A group of endpoints; every class of this package implementing it is registered at start. */
    public interface Area {
        void register(Server server);
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    public final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private volatile long lastRequest = System.currentTimeMillis();
    private volatile int inFlight;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(new File(System.getProperty("backend.data", "stubs/server/data")), root() + "/files");
        for (Area area : areas()) {
            area.register(this);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: a free port). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    /** "http://127.0.0.1:PORT", the Baidu host's stand-in. */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/api/", what replaces Constants.SERVER_URL. */
    public String url() {
        return root() + "/api/";
    }

    /** Registers an endpoint by its path after /api/ (as in Constants), e.g. "mobile/user/userLogin". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** True when no request is being answered and none came for the given time. */
    public boolean quietFor(long millis) {
        return inFlight == 0 && System.currentTimeMillis() - lastRequest >= millis;
    }

    public static JsonObject ok(Object data) {
        return ok(data, "操作成功");
    }

    public static JsonObject ok(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String msg) {
        return fail("500", msg);
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight++;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] bytes = store.file(path.substring(6));
                if (bytes == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
                }
                return;
            }
            String api = path.startsWith("api/") ? path.substring(4) : path;
            JsonObject reply;
            Handler h = routes.get(api);
            if (h == null) {
                reply = fail("404", "no such endpoint: " + api);
            } else {
                try {
                    synchronized (store) {
                        reply = h.handle(new Request(ex, api, store));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = fail(String.valueOf(e));
                }
            }
            System.err.println("[backend] " + ex.getRequestMethod() + " " + api + " -> " + (reply.has("code") ? reply.get("code").getAsString() : "-"));
            send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            lastRequest = System.currentTimeMillis();
            inFlight--;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The classes of this package (a directory on the class path) that implement Area. */
    private static List<Area> areas() {
        List<Area> areas = new ArrayList<>();
        URL self = Server.class.getResource("Server.class");
        File[] files = null;
        try {
            files = "file".equals(self.getProtocol()) ? new File(self.toURI()).getParentFile().listFiles() : null;
        } catch (java.net.URISyntaxException e) {
            // left null
        }
        if (files == null) {
            throw new IllegalStateException("backend classes must be in a directory, not " + self);
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            String n = f.getName();
            if (!n.endsWith(".class") || n.contains("$")) {
                continue;
            }
            try {
                Class<?> c = Class.forName("backend." + n.substring(0, n.length() - 6), false, Server.class.getClassLoader());
                if (Area.class.isAssignableFrom(c) && !c.isInterface()) {
                    areas.add((Area) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not an area (e.g. a test class whose libraries are not loaded here)
            }
        }
        return areas;
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + s.url());
    }
}
