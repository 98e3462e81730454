package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The stand-in's state, in memory: one JSON object whose top-level keys are collections (arrays
 * of objects with an int "id") or single objects, loaded from the seed file at start. Route
 * handlers read and change it under {@code synchronized (db)} when they change several things.
 */
public class Db {
    private final Gson gson;
    private final JsonObject root;
    private int lastId = 10000;

    Db(Gson gson, String seedFile) throws IOException {
        this.gson = gson;
        root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** The collection under this key (created empty when the seed has none). */
    public synchronized JsonArray list(String key) {
        if (!root.has(key)) {
            root.add(key, new JsonArray());
        }
        return root.getAsJsonArray(key);
    }

    /** The single object under this key (created empty when the seed has none). */
    public synchronized JsonObject obj(String key) {
        if (!root.has(key)) {
            root.add(key, new JsonObject());
        }
        return root.getAsJsonObject(key);
    }

    /** The element of a collection with this id, or null. */
    public synchronized JsonObject byId(String key, int id) {
        return first(key, o -> o.has("id") && o.get("id").getAsInt() == id);
    }

    /** The element of a collection with this id; code -1 with msg when there is none. */
    public JsonObject need(String key, int id, String msg) {
        JsonObject o = byId(key, id);
        if (o == null) {
            throw new ApiError(StubServer.FAILED, msg);
        }
        return o;
    }

    public synchronized JsonObject first(String key, Predicate<JsonObject> test) {
        for (JsonElement e : list(key)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The elements of a collection that pass the test, in order (the objects themselves). */
    public synchronized List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Adds the object to a collection, giving it a new "id" when it has none; returns it. */
    public synchronized JsonObject add(String key, JsonObject o) {
        if (!o.has("id") || o.get("id").getAsInt() == 0) {
            o.addProperty("id", nextId());
        }
        list(key).add(o);
        return o;
    }

    /** Removes the elements that pass the test; returns how many. */
    public synchronized int remove(String key, Predicate<JsonObject> test) {
        JsonArray a = list(key);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (test.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    /** A new id, above every id of the seed. */
    public synchronized int nextId() {
        return ++lastId;
    }

    /** A deep copy, to answer with without exposing the stored object. */
    public JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Any Java object as JSON (for building replies from models of your own). */
    public JsonElement json(Object o) {
        return gson.toJsonTree(o);
    }
}
