// Stand-in for com.google.firebase.database (not on Maven Central): see README
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A read of one node of the in-memory tree, optionally only the children whose child equals a value. */
public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderByChild;
    private final boolean filtered;
    private final Object equalTo;

    Query(FirebaseDatabase database, String path, String orderByChild, boolean filtered, Object equalTo) {
        this.database = database;
        this.path = String.join("/", segments(path));
        this.orderByChild = orderByChild;
        this.filtered = filtered;
        this.equalTo = equalTo;
    }

    /**
     * Ordering is not done in this stub: the children always come in key order, where the Firebase
     * library orders them by this child's value.
     */
    public Query orderByChild(String child) {
        return new Query(database, path, child, false, null);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderByChild, true, value);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderByChild, true, value);
    }

    /** Called now with what is stored, then again after each write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // The stub's tree never refuses a read, so onCancelled is never called here, unlike
        // Firebase, which calls it when a read is denied.
        database.register(new Registration(listener));
        return listener;
    }

    /** Called once with what is stored. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.post(() -> listener.onDataChange(snapshot()));
    }

    DataSnapshot snapshot() {
        List<String> segments = segments(path);
        String key = segments.isEmpty() ? null : segments.get(segments.size() - 1);
        JsonElement value = database.read(path);
        if (filtered && orderByChild != null) {
            JsonObject matches = new JsonObject();
            if (value instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> child : new TreeMap<>(((JsonObject) value).asMap()).entrySet()) {
                    if (child.getValue() instanceof JsonObject
                            && matches(((JsonObject) child.getValue()).get(orderByChild))) {
                        matches.add(child.getKey(), child.getValue());
                    }
                }
            }
            value = matches;
        }
        return new DataSnapshot(key, value);
    }

    private boolean matches(JsonElement value) {
        if (equalTo == null) {
            return value == null || value.isJsonNull();
        }
        if (!(value instanceof JsonPrimitive)) {
            return false;
        }
        JsonPrimitive primitive = (JsonPrimitive) value;
        if (equalTo instanceof Double) {
            return primitive.isNumber() && primitive.getAsDouble() == (Double) equalTo;
        }
        return primitive.isString() && primitive.getAsString().equals(equalTo);
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /** A lasting listener; it remembers what it was last given so unchanged data is not sent again. */
    final class Registration implements Runnable {
        private final ValueEventListener listener;
        private boolean delivered;
        private JsonElement last;

        Registration(ValueEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            DataSnapshot snapshot = snapshot();
            if (delivered && java.util.Objects.equals(last, snapshot.value)) {
                return;
            }
            delivered = true;
            last = snapshot.value;
            listener.onDataChange(snapshot);
        }
    }
}
