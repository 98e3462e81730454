package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request to the stand-in: its JSON body (or multipart "appRequest" part and files) and caller. */
public class Call {

    /** A bare reply: the head plus these fields, no "data" (AddTraveller, RechargeOrderInfo of cash/pay). */
    public static class Bare {
        final JsonObject fields;

        Bare(JsonObject fields) {
            this.fields = fields;
        }
    }

    /** A file part of a multipart request. */
    public static class Upload {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final StubServer server;
    public final Db db;
    public final String path;
    /** The request JSON (for multipart: the "appRequest" part). */
    public final JsonObject body;
    /** File parts of a multipart request, in order. */
    public final List<Upload> files = new ArrayList<>();
    private StubServer.Session session;

    Call(StubServer server, String path, String contentType, byte[] raw) {
        this.server = server;
        this.db = server.db;
        this.path = path;
        if (contentType != null && contentType.startsWith("multipart/")) {
            body = parseMultipart(contentType, raw);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    // ---- body fields ----

    public boolean has(String name) {
        return body.has(name) && !body.get(name).isJsonNull();
    }

    public String str(String name) {
        return has(name) ? body.get(name).getAsString() : null;
    }

    public int num(String name) {
        return has(name) ? body.get(name).getAsInt() : 0;
    }

    public boolean bool(String name) {
        return has(name) && body.get(name).getAsBoolean();
    }

    public JsonArray arr(String name) {
        return has(name) ? body.getAsJsonArray(name) : new JsonArray();
    }

    /** A field that must be present and not empty, else code -1 with this message. */
    public String need(String name, String msg) {
        String v = str(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(StubServer.FAILED, msg);
        }
        return v;
    }

    // ---- caller ----

    public String token() {
        JsonObject head = body.has("head") && body.get("head").isJsonObject() ? body.getAsJsonObject("head") : null;
        return head != null && head.has("token") && !head.get("token").isJsonNull() ? head.get("token").getAsString() : "";
    }

    /** Code 107 unless head.token is a token this server issued and that has not expired. */
    void checkToken() {
        StubServer.Session s = server.sessions.get(token());
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(StubServer.TOKEN_INVALID, "token失效");
        }
        session = s;
    }

    /** The device (appId) that calls. */
    public String appId() {
        return session == null ? null : session.appId;
    }

    /** The logged-in user of this device, or null. Code 108 when that login has expired. */
    public JsonObject user() {
        Integer id = session == null ? null : server.logins.get(session.appId);
        if (id == null) {
            return null;
        }
        if (id < 0) {
            server.logins.remove(session.appId);
            throw new ApiError(StubServer.LOGIN_INVALID, "登录信息失效");
        }
        return db.byId("users", id);
    }

    /** The logged-in user; code -1 "请先登录" when nobody is logged in. */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) {
            throw new ApiError(StubServer.FAILED, "请先登录");
        }
        return u;
    }

    public int userId() {
        JsonObject u = user();
        return u == null ? 0 : u.get("id").getAsInt();
    }

    /** Logs this device in as the user. */
    public void login(JsonObject user) {
        server.logins.put(session.appId, user.get("id").getAsInt());
    }

    // ---- replies ----

    public static Bare bare() {
        return new Bare(new JsonObject());
    }

    public static Bare bare(JsonObject fields) {
        return new Bare(fields);
    }

    /** An empty object, the data of calls that answer AddTraveller in an envelope. */
    public static JsonObject ok() {
        return new JsonObject();
    }

    public static ApiError fail(String msg) {
        return new ApiError(StubServer.FAILED, msg);
    }

    /** Page number (1-based) from "pageable" {pageNumber,pageSize}; also pageNo/page. */
    public int pageNumber() {
        JsonObject p = has("pageable") ? body.getAsJsonObject("pageable") : new JsonObject();
        for (String k : new String[]{"pageNumber", "pageNo", "page"}) {
            if (p.has(k)) {
                return Math.max(1, p.get(k).getAsInt());
            }
        }
        return 1;
    }

    public int pageSize() {
        JsonObject p = has("pageable") ? body.getAsJsonObject("pageable") : new JsonObject();
        for (String k : new String[]{"pageSize", "size"}) {
            if (p.has(k) && p.get(k).getAsInt() > 0) {
                return p.get(k).getAsInt();
            }
        }
        return 10;
    }

    /** ListData {total,totalPages,content} holding the requested page of all. */
    public JsonObject page(List<? extends JsonElement> all) {
        int size = pageSize();
        int from = Math.min(all.size(), (pageNumber() - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray content = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            content.add(e);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.addProperty("totalPages", (all.size() + size - 1) / size);
        out.add("content", content);
        return out;
    }

    public JsonObject page(JsonArray all) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        return page(list);
    }

    // ---- multipart ----

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private JsonObject parseMultipart(String contentType, byte[] raw) {
        String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject json = new JsonObject();
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename.find()) {
                files.add(new Upload(name.find() ? name.group(1) : "", filename.group(1), bytes));
            } else if (name.find() && name.group(1).equals("appRequest")) {
                json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        return json;
    }
}
