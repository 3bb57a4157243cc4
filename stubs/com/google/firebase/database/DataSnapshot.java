// Stand-in for com.google.firebase.database (not on Maven Central): see README
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A copy of what was stored at one node when a listener was called. */
public class DataSnapshot {
    private final String key;
    final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null || value.isJsonNull()
                || (value instanceof JsonObject && ((JsonObject) value).size() == 0) ? null : value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> child : new TreeMap<>(((JsonObject) value).asMap()).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /** The stored value read into the given class, or null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : DatabaseReference.gson.fromJson(value, valueType);
    }
}
