// Local server: a stand-in for the operator's servers (EPG, play, login/auth, account, order, log
// upload, weather, wiki, director...), which cannot be reached here. It runs on 127.0.0.1 on a free
// port, answers from the data files under stubs/server-data (see its README) and keeps what users
// do (logins, collects, history, search records, uploaded logs) in memory until reset().
//
// start() also points the clients at it: the system property "dal.redirect" (read by the dal
// stand-in, which sends every request there whatever host it names) and the JVM's http proxy
// properties (for plain http:// clients that the project's code opens itself). stop() takes both back.
//
// Endpoints register per area (see AREAS and Area); a handler is found by path and, where several
// share a path, by the value of a parameter or header: on("/ccn/SearchVod?nns_func=get_hot_search_v2", h).
// Billing answers unpaid: only a test may call setPaid(true).
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class LocalServer {
    /** The built-in areas, started with the server; add yours here (one a line) or through addArea. */
    private static final List<Area> AREAS = new ArrayList<>(List.of(
            new EpgArea(),
            new LiveArea(),
            new PortalArea(),
            new HomeArea(),
            new PlayArea(),
            new AuthArea(),
            new LogArea(),
            new FileArea(),
            new UpdateArea(),
            new ListArea()));

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static LocalServer running;
    private static boolean paid;

    private final HttpServer server;
    private final String baseUrl;
    private final Map<String, Map<String, Handler>> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    private final File dataDir;
    private final File logDir;
    private final List<String> log = new ArrayList<>();
    private final Map<String, String> savedProperties = new ConcurrentHashMap<>();
    final Users users = new Users(this);

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        dataDir = findDataDir();
        logDir = new File(System.getProperty("localserver.logs", "target/server-logs"));
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts the server (once; later calls return the running one) and points the clients at it. */
    public static synchronized LocalServer start() {
        if (running != null) {
            return running;
        }
        try {
            LocalServer local = new LocalServer();
            for (Area area : AREAS) {
                area.register(local);
            }
            local.server.start();
            local.point("dal.redirect", local.baseUrl);
            local.point("http.proxyHost", "127.0.0.1");
            local.point("http.proxyPort", String.valueOf(local.port()));
            running = local;
            return local;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    /** Stops the server, sets unpaid again and points the clients back where they pointed. */
    public static synchronized void stop() {
        if (running == null) {
            return;
        }
        running.server.stop(0);
        paid = false;
        for (Map.Entry<String, String> saved : running.savedProperties.entrySet()) {
            if (saved.getValue().isEmpty()) {
                System.clearProperty(saved.getKey());
            } else {
                System.setProperty(saved.getKey(), saved.getValue());
            }
        }
        running = null;
    }

    /** The running server, or null. */
    public static synchronized LocalServer get() {
        return running;
    }

    /** Adds an area to every later start, and registers it now if the server runs. */
    public static synchronized void addArea(Area area) {
        AREAS.add(area);
        if (running != null) {
            area.register(running);
        }
    }

    /** For tests only: the billing answers paid (VIP, order paid, content granted) or not. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    static boolean isPaid() {
        return paid;
    }

    /** Forgets all users' doings (logins, collects, history, search records) and sets unpaid. */
    public synchronized void reset() {
        users.clear();
        paid = false;
        synchronized (log) {
            log.clear();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Where uploaded logs are stored. */
    public File logDir() {
        return logDir;
    }

    /** The last verification code sent to this phone ("" if none). */
    public String smsCode(String phone) {
        return users.smsCode(phone);
    }

    /** What the server logged (codes sent, logs received...), oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[local server] " + line);
    }

    /** Registers a handler for a path, or for path?name=value (a parameter or header value). */
    public void on(String route, Handler handler) {
        int query = route.indexOf('?');
        String path = query < 0 ? route : route.substring(0, query);
        String selector = query < 0 ? "" : route.substring(query + 1);
        routes.computeIfAbsent(path, key -> new ConcurrentHashMap<>()).put(selector, handler);
    }

    /** A data file (server-data/<name>.json) with {server} replaced by the base URL. */
    public JsonElement data(String name) {
        return data.computeIfAbsent(name, key -> {
            try {
                String text = new String(Files.readAllBytes(new File(dataDir, key + ".json").toPath()), StandardCharsets.UTF_8);
                return JsonParser.parseString(text.replace("{server}", baseUrl));
            } catch (IOException e) {
                throw new IllegalStateException("no server data " + key, e);
            }
        });
    }

    private void point(String property, String value) {
        savedProperties.put(property, System.getProperty(property, ""));
        System.setProperty(property, value);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req request = new Req(exchange);
            Handler handler = find(request);
            Object answer = handler == null
                    ? Reply.text(404, "no handler for " + request.method + " " + request.path)
                    : handler.handle(request);
            send(exchange, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, Reply.text(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private Handler find(Req request) {
        Map<String, Handler> byPath = routes.get(request.path);
        if (byPath == null) {
            for (Map.Entry<String, Map<String, Handler>> entry : routes.entrySet()) {
                if (entry.getKey().endsWith("/*") && request.path.startsWith(entry.getKey().substring(0, entry.getKey().length() - 1))) {
                    byPath = entry.getValue();
                }
            }
        }
        if (byPath == null) {
            return null;
        }
        for (Map.Entry<String, Handler> entry : byPath.entrySet()) {
            String selector = entry.getKey();
            if (selector.isEmpty()) {
                continue;
            }
            int eq = selector.indexOf('=');
            if (request.selector(selector.substring(0, eq)).equals(selector.substring(eq + 1))) {
                return entry.getValue();
            }
        }
        return byPath.get("");
    }

    private static void send(HttpExchange exchange, Object answer) throws IOException {
        Reply reply;
        if (answer instanceof Reply) {
            reply = (Reply) answer;
        } else if (answer instanceof byte[]) {
            reply = new Reply(200, "application/octet-stream", (byte[]) answer);
        } else if (answer instanceof String) {
            reply = new Reply(200, "application/json; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
        } else {
            reply = new Reply(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static File findDataDir() {
        File dir = new File(System.getProperty("localserver.data", "stubs/server-data"));
        if (dir.isDirectory()) {
            return dir;
        }
        // From target/classes (where this class is) up to the project.
        try {
            File classes = new File(LocalServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes.getParentFile().getParentFile(), "stubs/server-data");
        } catch (Exception e) {
            return dir;
        }
    }
}
