/*
 * Shared base for the loaders that turn sync JSON into database records. Subclass constructors
 * call init to receive the log writer and the SyncCache shared by one run, and each subclass
 * implements load. The helpers index JSON arrays or records by a key, convert loose JSON values to
 * double, and group values into per-key lists. They also decide, through one reused StoreFilter,
 * whether an entry applies to a given store number.
 */
package app.welrevio.loader;

import android.content.Context;
import android.util.SparseArray;

import app.model.MeasureUnit;
import app.model.Message2;
import app.model.Record;

import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.LogWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseLoader {
    protected LogWriter store;
    protected SyncCache loadParams;
    /**
     * One filter instance serves every isStoreAllowed call, and configure resets it each time, so
     * it only ever holds the settings of the latest entry checked.
     */
    private StoreFilter filter = new StoreFilter();


    /**
     * Null records are skipped, and a later record with the same key replaces an earlier one.
     */
    protected Map indexByKey(List<? extends Record> records) {
        Map map = new HashMap();
        for (Record r : records) {
            if (r != null) {
                map.put(r.getKey(), r);
            }
        }
        return map;
    }


    /**
     * Subclass constructors must call this before load runs, because load reads both store and
     * loadParams.
     */
    protected void init(LogWriter store, SyncCache loadParams) {
        this.store = store;
        this.loadParams = loadParams;
    }

    protected Map buildItemMap(JSONArray itemArray, String Key, String dictionaryName) {
        return buildItemMapOptions(itemArray, Key, dictionaryName, false);
    }

    /**
     * A null array yields an empty map. For each key the first object wins, and later duplicates
     * are only logged. With lowercase set, "AB" and "ab" both become "ab" and the second is
     * dropped. An item without the key field gets optString's empty string, so all such items
     * share one key and only the first is kept.
     */
    protected Map buildItemMapOptions(JSONArray itemArray, String key, String dictionaryName, boolean lowercase) {
        AppLogger.logMessage("Building item dictionary " + dictionaryName + " for key:" + key);
        Map map = new HashMap();
        for (int i = 0; itemArray != null && i < itemArray.length(); i++) {
            String idKey;
            JSONObject json = itemArray.optJSONObject(i);
            String jsonKey = json.optString(key);
            if (jsonKey != null) {
                if (lowercase) {
                    idKey = jsonKey.toLowerCase();
                } else {
                    idKey = jsonKey;
                }
                if (map.containsKey(idKey)) {
                    AppLogger.logMessage("Duplicate key: " + idKey);
                } else {
                    map.put(idKey, json);
                }
            }

        }

        AppLogger.logMessage("Total items: " + map.size());
        return map;
    }

    /**
     * Unlike buildItemMapOptions, this one needs a non-null array. Items whose key is missing or
     * not an int read as -1 and are skipped, so an item whose real key is -1 is never stored; for
     * duplicates the first one wins.
     */
    protected SparseArray buildSparseItemMap(JSONArray itemArray, String key, String dictionaryName) {
        AppLogger.logMessage("Building item dictionary " + dictionaryName + " for key: " + key);
        SparseArray map = new SparseArray();
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject json = itemArray.optJSONObject(i);
            int idKey = json.optInt(key, -1);
            if (idKey != -1) {
                if (((JSONObject) map.get(idKey, (JSONObject) null)) != null) {
                    AppLogger.logMessage("  Duplicate key: " + idKey);
                } else {
                    map.put(idKey, json);
                }
            }
        }
        AppLogger.logMessage("Total items: " + map.size());
        return map;
    }


    /**
     * Returns Subventory.arrayName, or a new empty array when either the Subventory object or the
     * named array is missing, so callers can loop over the result without a null check.
     */
    protected JSONArray getSubventoryArray(JSONObject json, String arrayName) {
        JSONArray jsonArray;
        JSONArray empty;
        JSONObject subventory = json.optJSONObject("Subventory");
        if (subventory != null) {
            jsonArray = subventory.optJSONArray(arrayName);
        } else {
            jsonArray = null;
        }
        if (jsonArray == null) {
            empty = new JSONArray();
        } else {
            empty = jsonArray;
        }
        return empty;
    }


    protected double toDouble(Object obj) {
        return toDoubleOr(obj, 0.0D);
    }

    protected double toDoubleDefault(Object value) {
        return toDoubleOrInt(value, 0);
    }

    /**
     * Only non-blank Strings and Integers are converted: " 2.5 " gives 2.5 and Integer 3 gives
     * 3.0, while a Double, a Long or a blank string falls back to def. A non-numeric string throws
     * NumberFormatException out of Double.parseDouble.
     */
    protected double toDoubleOrInt(Object obj, int def) {
        double d;
        if (obj == null) {
            d = def;
        } else if ((obj instanceof String) && !obj.toString().trim().isEmpty()) {
            d = Double.parseDouble(obj.toString().trim());
        } else if (!(obj instanceof Integer)) {
            d = def;
        } else {
            d = ((Integer) obj).intValue();
        }
        return d;
    }


    /**
     * Keys are lowercased, so records whose keys differ only in case overwrite each other and the
     * last one wins.
     */
    protected Map indexByKeyLower(List<? extends MeasureUnit> records) {
        Map map = new HashMap();
        for (MeasureUnit r : records) {
            if (r != null) {
                map.put(r.getKey().toLowerCase(), r);
            }
        }
        return map;
    }

    protected double toDoubleOr(Object obj, double def) {
        double d;
        if (obj == null) {
            d = def;
        } else if ((obj instanceof String) && !obj.toString().trim().isEmpty()) {
            d = Double.parseDouble(obj.toString().trim());
        } else if (!(obj instanceof Integer)) {
            d = def;
        } else {
            d = ((Integer) obj).intValue();
        }
        return d;
    }

    /**
     * Each concrete loader implements this; ConfigUpdater calls it once per loader, in a fixed
     * order, within one run.
     */
    protected abstract void load(Context context, SyncContext syncContext);

    /**
     * Creates the list on the first use of a key, so a stored list always holds at least one
     * message; the same message can be added twice under one key.
     */
    protected void addToList(Map<String, List<Message2>> map, String key, Message2 message) {
        List<Message2> list = map.get(key);
        if (list != null) {
            list.add(message);
        } else {
            List<Message2> list2 = new ArrayList<>();
            list2.add(message);
            map.put(key, list2);
        }
    }

    /**
     * Same grouping as addToList, for any value type.
     */
    protected void addToObjectList(Map<Object, List<Object>> map, String key, Object object) {
        List<Object> list = map.get(key);
        if (list != null) {
            list.add(object);
        } else {
            List<Object> list2 = new ArrayList<>();
            list2.add(object);
            map.put(key, list2);
        }
    }

    /**
     * Loads the entry's exclude_stores and include_stores strings into the shared filter and then
     * tests the store number against them.
     */
    protected boolean isStoreAllowed(String storeNumber, String key, JSONObject json) {
        String excludeString = json.optString("exclude_stores", null);
        String includeString2 = json.optString("include_stores", null);
        this.filter.configure(excludeString, includeString2);
        return this.filter.allows(storeNumber);
    }

    /**
     * Has three modes: an empty or missing exclude string allows every store; an exclude of "all"
     * allows only the stores listed in include; any other exclude string is a comma list of
     * blocked stores.
     */
    protected static class StoreFilter {
        private List excludeList;
        private List includeList;
        boolean unrestricted = false;
        boolean includeAll = false;

        // An exclude value of "all" allows only the stores listed in include; otherwise the listed stores are excluded.
        public void configure(String exclude, String include) {
            // All four fields are reset first so that lists or flags from the previous entry
            // cannot carry over into this one.
            this.unrestricted = false;
            this.includeAll = false;
            this.excludeList = null;
            this.includeList = null;
            if (exclude == null || exclude.length() == 0) {
                this.unrestricted = true;
            } else if (exclude.equals("all")) {
                this.includeAll = true;
                if (include != null) {
                    // Spaces are removed before the split, so an include of " 12, 34" gives
                    // ["12","34"]; store "12" is allowed and "56" is not.
                    this.includeList = Arrays.asList(include.replace(" ", "").split(","));
                } else {
                    // An exclude of "all" with no include string leaves the list empty, which
                    // blocks every store.
                    this.includeList = new ArrayList();
                }
            } else {
                this.excludeList = Arrays.asList(exclude.replace(" ", "").split(","));
            }
        }

        public boolean allows(String storeNumber) {
            if (this.unrestricted) {
                return true;
            }
            if (this.includeAll) {
                return this.includeList.contains(storeNumber);
            }
            // Matching is exact and case-sensitive on the whole string, so an exclude of "1,2"
            // blocks "1" but allows "01".
            return !this.excludeList.contains(storeNumber);
        }
    }
}
