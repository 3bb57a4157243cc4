/*
 * Shared base for the configuration updaters: stores the log and the UpdateSession that every
 * updater in one run shares, and gives subclasses helpers to turn JSON arrays into keyed maps,
 * read numbers, pull Subventory arrays from a POS config, build lookup lists, and decide per store
 * whether an item applies. The store filter uses one IncludeExcludeStoreInfo that is prepared
 * again for each item, so its state lasts only between the prepare call and the check that follows
 * it.
 */
package com.bridabex.goops.subventory.loadconfiguration.updater;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridabex.goops.subventory.realm.pojos.Barcode;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.UOMConversion;
import com.bridabex.goops.subventory.utilities.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base updater class. Provides helper methods for updating entity packages.
 *
 */
public class BaseUpdater {
    /**
     * Set by init, which each subclass constructor calls; until then both fields are null.
     */
    protected Log log = null;
    protected UpdateSession session = null;

    /**
     * Reused for every useItemWithStoreNumber call; prepareWithExcludeString clears it first, so
     * one item's lists never carry over to the next.
     */
    private IncludeExcludeStoreInfo includeExcludeStoreInfo = new IncludeExcludeStoreInfo();

    protected void init(Log log, UpdateSession session) {
        this.log = log;
        this.session = session;
    }

    /**
     * Called once per run by ConfigUpdater; the base version does nothing.
     */
    protected void updateWithContext(Context context, UpdateContext updateContext) {
        /* subclasses implement! */
    }

    protected double decimalNumberFromObject(Object data) {
        return decimalNumberFromObject(data, 0.0);
    }

    /**
     * Only String and Integer are converted; null or any other type, such as a Double, returns the
     * default, and a String that isn't a number throws NumberFormatException.
     */
    protected double decimalNumberFromObject(Object data, double defaultValue) {
        if (data != null) {
            if (data instanceof String) {
                return Double.valueOf((String) data);
            }
            if (data instanceof Integer) {
                return (double) (Integer) data;
            }
        }
        return defaultValue;
    }

    protected double numberFromObject(Object data) {
        return numberFromObject(data, 0);
    }

    /**
     * Same conversion as decimalNumberFromObject, but the default is an int, so
     * numberFromObject("2.5") gives 2.5 while numberFromObject(null) gives 0.0.
     */
    protected double numberFromObject(Object data, int defaultValue) {
        if (data != null) {
            if (data instanceof String) {
                return Double.valueOf((String) data);
            }
            if (data instanceof Integer) {
                return (double) (Integer) data;
            }
        }
        return defaultValue;
    }

    /**
     * decide whether or not we use this item based on the values of exclude_stores and include_stores
     * IMPORTANT: this method will always return YES if exclude_stores is empty/NULL
     */
    protected boolean useItemWithStoreNumber(String storeNumber, String key, JSONObject config) {
        // The key argument isn't used; the result depends only on the item's exclude_stores and
        // include_stores and the store number.
        boolean result = false;

        String excludeStores = config.optString("exclude_stores", null);
        String includeStores = config.optString("include_stores", null);
        includeExcludeStoreInfo.prepareWithExcludeString(excludeStores, includeStores);

        if (includeExcludeStoreInfo.useItemWithStore(storeNumber)) {
            result = true;
        }
        return result;
    }

    protected boolean validateImageName(String imageName, String key, String label) {
        return TextUtils.isEmpty(imageName);
    }

    /**
     * given an array of JSON objects and an itemKey, this method will assemble and
     * return dictionary
     */
    protected Map<String, JSONObject> itemDictByKeyWithArray(JSONArray array, String itemKey, String name) {
        return itemDictByKeyWithArray(array, itemKey, name, false);
    }

    /**
     * given an array of JSON objects and an itemKey, this method will assemble and
     * return dictionary, optionally lowercasing dictionary keys.
     */
    protected Map<String, JSONObject> itemDictByKeyWithArray(JSONArray array, String itemKey, String name, boolean lowercasesDictKeys) {
        // Duplicate keys keep the first object seen, and a null array gives an empty map; with
        // lowercasing, "AB" and "ab" fall together and the earlier one wins.
        Map<String, JSONObject> obj = new HashMap<>();

        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            String key = jsonObject.optString(itemKey);
            if (key != null) {
                String dictKey = key;
                if (lowercasesDictKeys) {
                    dictKey = dictKey.toLowerCase();
                }
                if (!obj.containsKey(dictKey)) {
                    obj.put(dictKey, jsonObject);
                }
            }
        }

        return obj;
    }

    /**
     * Joins the list stored under the key, for example ["a","b"] with ";" gives "a;b"; returns
     * null, not an empty string, when the key has no list.
     */
    protected String itemListWithSet(Map<String, List<String>> dict, String key, String separator) {
        List<String> list = dict.get(key);
        if (list != null) {
            return TextUtils.join(separator, list);
        } else {
            return null;
        }
    }

    /**
     * given an array of JSON objects and an itemKey, this method will assemble and
     * return dictionary
     */
    protected SparseArray<JSONObject> itemDictByNumberKeyWithArray(JSONArray array, String itemKey, String name) {
        // Keys are read with optInt and a fallback of -1, so entries without a number key are
        // skipped; as in the string version, the first entry for a key wins. This version needs a
        // non-null array.
        SparseArray<JSONObject> obj = new SparseArray<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            int key = item.optInt(itemKey, -1);
            if (key != -1) {
                if (obj.get(key, null) == null) {
                    obj.put(key, item);
                }
            }
        }
        return obj;
    }

    /**
     * Extract "Subventory" dictionary from storePOSConfig and then pulls out
     * specified key as an array. Empty array returned if none found.
     */
    protected JSONArray itemsWithStorePOSConfig(JSONObject posConfig, String itemKey) {
        JSONArray items;
        JSONObject svData = posConfig.optJSONObject("Subventory");
        if (svData != null) {
            items = svData.optJSONArray(itemKey);
            if (items == null) {
                items = new JSONArray();
            }
        } else {
            items = new JSONArray();
        }
        return items;
    }

    /**
     * Unlike itemDictByKeyWithArray, a later category with the same key replaces the earlier one;
     * null entries are skipped.
     */
    protected Map<String, Category> categoriesByKeyWithSet(List<Category> categories) {
        Map<String, Category> obj = new HashMap<>();
        for (Category category : categories) {
            if (category != null) {
                obj.put(category.getKey(), category);
            }
        }
        return obj;
    }

    /**
     * Keys are lowercased, so lookups must use lowercase keys; a later conversion whose key
     * differs only in case replaces the earlier one.
     */
    protected Map<String, UOMConversion> uomConversionsByKeyWithSet(List<UOMConversion> uomConversions) {
        Map<String, UOMConversion> obj = new HashMap<>();
        for (UOMConversion uomConversion : uomConversions) {
            if (uomConversion != null) {
                obj.put(uomConversion.getKey().toLowerCase(), uomConversion);
            }
        }
        return obj;
    }

    /**
     * Adds to a list, not a set, so adding the same barcode twice under one key stores it twice;
     * the list is created on first use.
     */
    protected void updateBarcodeLookupSetDict(Map<String, List<Barcode>> lookupDict, String key, Barcode barcode) {
        List<Barcode> items = lookupDict.get(key);
        if (items != null) {
            items.add(barcode);
        } else {
            items = new ArrayList<>();
            items.add(barcode);
            lookupDict.put(key, items);
        }
    }

    protected void updateLookupSetDict(Map<String, List<Object>> lookupDict, String key, Object obj) {
        List<Object> items = lookupDict.get(key);
        if (items != null) {
            items.add(obj);
        } else {
            items = new ArrayList<>();
            items.add(obj);
            lookupDict.put(key, items);
        }
    }

    /**
     * Holds the parsed store filter of one item: includeAll when exclude_stores is empty,
     * excludeAll with an include list when it is "all", or else an exclude list.
     */
    protected static class IncludeExcludeStoreInfo {
        boolean includeAll = false;
        boolean excludeAll = false;
        private List<String> excludeStores;
        private List<String> includeStores;

        /**
         * call this method to prepare this class for checking exclude/include props
         */
        public void prepareWithExcludeString(String xs, String ins) {
            includeAll = false;
            excludeAll = false;
            excludeStores = null;
            includeStores = null;

            // When exclude_stores is null or empty, include_stores is ignored and every store uses
            // the item.
            if (xs == null || xs.length() == 0) {
                includeAll = true;
                return;
            }

            // include_stores is read only here: with exclude_stores "all" and include_stores "12,
            // 34", stores "12" and "34" use the item and store "56" doesn't; with no
            // include_stores, no store does.
            if (xs.equals("all")) {
                excludeAll = true;
                if (ins != null) {
                    // process comma separated list
                    String[] list = ins.replace(" ", "").split(",");
                    includeStores = Arrays.asList(list);
                } else {
                    includeStores = new ArrayList<>();
                }
            } else {
                // process comma separated list
                String[] array = xs.replace(" ", "").split(",");
                excludeStores = Arrays.asList(array);
            }
        }

        /**
         * return YES if we should use item with store number
         */
        public boolean useItemWithStore(String storeNumber) {
            // Must follow a prepareWithExcludeString call, because the list branches depend on the
            // lists that call sets.
            if (includeAll) {
                return true;
            }

            if (excludeAll) {
                return includeStores.contains(storeNumber);
            }

            return !excludeStores.contains(storeNumber);
        }
    }

}
