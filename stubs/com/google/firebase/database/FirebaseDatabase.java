// Stand-in for com.google.firebase.database (not on Maven Central): see README
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory tree of JSON values per database URL. Writes are kept in the tree, and every
 * listener is called on the main thread with a snapshot of what is stored.
 */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    private final JsonObject root = new JsonObject();
    private final List<Query.Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = instances.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(url, database);
        }
        return database;
    }

    /** The tree lives in memory for the life of the process; there is no disk cache to turn on. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The stored value at path, or null when nothing is stored there. */
    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String segment : Query.segments(path)) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(segment);
        }
        return node == null ? null : node.deepCopy();
    }

    /** Stores value at path, creating the nodes above it; a null value removes the path. */
    synchronized void write(String path, JsonElement value) {
        List<String> segments = Query.segments(path);
        if (segments.isEmpty()) {
            return;
        }
        JsonObject node = root;
        for (String segment : segments.subList(0, segments.size() - 1)) {
            JsonElement next = node.get(segment);
            if (!(next instanceof JsonObject)) {
                next = new JsonObject();
                node.add(segment, next);
            }
            node = (JsonObject) next;
        }
        String key = segments.get(segments.size() - 1);
        if (value == null || value.isJsonNull()) {
            node.remove(key);
        } else {
            node.add(key, value);
        }
    }

    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
        post(registration);
    }

    /** After a write each listener hears again, and is called only if its data changed. */
    synchronized void changed() {
        for (Query.Registration registration : registrations) {
            post(registration);
        }
    }

    void post(Runnable delivery) {
        mainHandler.post(delivery);
    }
}
