// Stand-in for com.google.firebase.database (not on Maven Central): see README
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** A path in the in-memory tree. */
public class DatabaseReference extends Query {
    static final Gson gson = new Gson();
    private static final AtomicLong pushCount = new AtomicLong();

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, false, null);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path + "/" + path);
    }

    /** A new child with a unique key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(String.format("-%012x%08x", System.currentTimeMillis(), pushCount.incrementAndGet()));
    }

    public String getKey() {
        List<String> segments = segments(path);
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    /** Stores the value (an object as its fields) at this path; null removes it. */
    public void setValue(Object value) {
        database.write(path, value == null ? null : gson.toJsonTree(value));
        database.changed();
    }

    /** Stores each value (objects as their fields) at its path below this one; null removes it. */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(path + "/" + entry.getKey(),
                    entry.getValue() == null ? null : gson.toJsonTree(entry.getValue()));
        }
        database.changed();
    }
}
