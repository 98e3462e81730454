package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the tourism backend (https://tour.example/tour-app/): a small HTTP server on a free
 * localhost port speaking the JSON contract of dao/TourismApi. State lives in memory ({@link Db}),
 * seeded from stubs/server/seed.json. Each area registers its routes from a file of its own (one
 * line each in {@link #registerRoutes()}).
 */
public class StubServer {

    /** Server codes, as in dao/ErrorCodes. */
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    public static final int TOKEN_INVALID = 107;
    public static final int LOGIN_INVALID = 108;

    /** Lifetime of an access token, in seconds (AccessTokenInfo.expireTime). */
    public static final long TOKEN_SECONDS = 7200;

    private static StubServer instance;

    public final Gson gson = new GsonBuilder().create();
    public final Db db;
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> open = new ConcurrentHashMap<>();

    /** appId -> deviceId; token -> session; appId -> logged-in user id. */
    final Map<String, String> apps = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Integer> logins = new ConcurrentHashMap<>();
    /** mobile -> the SMS texts sent to it, as the phone's inbox; mobile -> last code sent. */
    final Map<String, List<String>> inbox = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Random random = new Random();
    /** Uploaded files, served under files/<n>/<filename>. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public interface Route {
        /** Returns the value for "data" ({@link Call#bare} for a bare head); throws ApiError to fail. */
        Object handle(Call call) throws Exception;
    }

    static class Session {
        final String appId;
        final long expiresAt;

        Session(String appId, long expiresAt) {
            this.appId = appId;
            this.expiresAt = expiresAt;
        }
    }

    /** Starts the server once per class loader (JVM or Robolectric sandbox) and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(System.getProperty("tourism.seed", "stubs/server/seed.json"));
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return instance;
    }

    public static synchronized StubServer get() {
        return start();
    }

    private StubServer(String seedFile) throws IOException {
        db = new Db(gson, seedFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        registerRoutes();
        http.start();
    }

    /** One line per route file. */
    private void registerRoutes() {
        CoreRoutes.register(this);
        MyRoutes.register(this);
        HomeRoutes.register(this);
        JourneyRoutes.register(this);
        UserRoutes.register(this);
        ChatRoutes.register(this);
    }

    /** The base URL the app uses, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/tour-app/";
    }

    /** A route that needs a valid token (every endpoint but applyAppId and applyToken). */
    public void post(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that answers without a token. */
    public void open(String path, Route route) {
        routes.put(path, route);
        open.put(path, true);
    }

    // ---- what a phone, a test or the start command reads or changes ----

    /** The SMS texts sent to this mobile, oldest first. */
    public List<String> sms(String mobile) {
        return new ArrayList<>(inbox.getOrDefault(mobile, new ArrayList<>()));
    }

    /** The verification code in the last SMS sent to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Sends a text to a phone's inbox (the SMS gateway). */
    public void sendSms(String mobile, String text) {
        inbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(text);
    }

    /** Forgets every issued token, as after a server restart: the next call gets code 107. */
    public void forgetTokens() {
        sessions.clear();
    }

    /** Ends the login on every device: the next call of a logged-in device gets code 108. */
    public void expireLogins() {
        for (String appId : logins.keySet()) {
            logins.put(appId, -1);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String saveFile(Call.Upload upload) {
        String key = db.nextId() + "/" + upload.filename;
        uploads.put(key, upload.bytes);
        return baseUrl() + "files/" + key;
    }

    String issueToken(String appId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(appId, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        return token;
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(tour-app/)?", "");
        JsonObject reply;
        int status = 200;
        try {
            if (path.startsWith("_phone/")) {
                // GET _phone/<mobile>: the inbox of that phone (for the start command)
                write(ex, 200, gson.toJson(sms(path.substring(7))));
                return;
            }
            if (path.startsWith("files/") && uploads.containsKey(path.substring(6))) {
                byte[] bytes = uploads.get(path.substring(6));
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
                return;
            }
            if (path.matches("sharing/\\d+\\.html")) {
                // GET sharing/<id>.html: a note's own page (its path)
                String page = JourneyRoutes.page(db, Integer.parseInt(path.replaceAll("\\D", "")));
                write(ex, page == null ? 404 : 200, page == null ? "" : page, "text/html; charset=UTF-8");
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                write(ex, 404, "{\"error\":\"no route " + path + "\"}");
                return;
            }
            Call call = new Call(this, path, ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            if (!open.containsKey(path)) {
                call.checkToken();
            }
            Object data = route.handle(call);
            reply = envelope(SUCCESS, "success", data);
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(FAILED, String.valueOf(e), null);
        }
        write(ex, status, gson.toJson(reply));
    }

    private JsonObject envelope(int code, String msg, Object data) {
        JsonObject head = new JsonObject();
        head.addProperty("code", code);
        head.addProperty("msg", msg);
        JsonObject out;
        if (data instanceof Call.Bare) {
            out = ((Call.Bare) data).fields.deepCopy();
        } else {
            out = new JsonObject();
            if (data != null) {
                out.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            }
        }
        out.add("head", head);
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void write(HttpExchange ex, int status, String body) throws IOException {
        write(ex, status, body, "application/json; charset=UTF-8");
    }

    private static void write(HttpExchange ex, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The start command: runs the server until the process ends and prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }
}
