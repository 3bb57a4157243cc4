/*
 * Exports a store's per-product custom settings and store-level settings to JSON, and restores
 * them from JSON into the Realm-backed model. On export, buildConfig walks every product of the
 * store and merges each product's values into any earlier "products" entry with the same key.
 * Entries for keys the store no longer has are kept, and store settings, distribution centers,
 * metadata and timestamps are added. On restore, restoreStoreConfig picks a JSON source inside one
 * transaction. applyStoreSettings then replays each "products" entry through applyProductConfig,
 * and replays store settings only when the source came from the store's own serial. The field
 * productsByKey is rebuilt on each restore.
 */
package app.configcheck;

import app.model.Assignment;
import app.model.Category3;
import app.model.Contact;
import app.model.Product;
import app.model.Sample;
import app.model.Store2;
import app.model.TimedRecord;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.manager.DeletionManager;
import com.bridabex.goops.subventory.manager.DistCenterManager2;
import com.bridabex.goops.subventory.manager.InventoryFilters;
import com.bridabex.goops.subventory.manager.ProductMeasureManager;
import com.bridabex.goops.subventory.manager.ProductStockHelper;
import com.bridabex.goops.subventory.manager.SettingsHelper;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.AppPreferences;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.Logger2;

import app.database.migration.RealmService;

import io.realm.Realm;

import store.groups.StoreGroup;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes and restores store and product custom configurations as JSON.
 */
public class StoreConfigSerializer {

    /**
     * Lookup table built by indexProductsByKey and replaced on every restoreProductConfigs call
     * that finds a "products" array. One product can appear under up to four different keys, and a
     * later product overwrites an earlier one that shares a key.
     */
    private Map productsByKey;
    /**
     * Assigned only by the one-argument constructor; receives the formatted messages about
     * products and measures that could not be found during a restore.
     */
    private LogWriter logger;

    /**
     * Returns the product's location assignments from ProductStockHelper. When that list is empty,
     * it falls back to a database query for Assignment rows whose "product.id" equals the
     * product's identifier, so unlinked assignments are still found for export and reset.
     */
    private List getProductLocations(Product product) {
        List locations = ProductStockHelper.getLocations(product);
        if (locations.size() == 0) {
            locations = RealmService.getInstance().findAllByIntField("product.id", Integer.valueOf(product.getIdentifier()), Assignment.class);
        }
        return locations;
    }

    /**
     * Restores the product's "other" measure from an otherMeasure object. The counts are read with
     * optDouble, which also parses the numeric strings written by buildProductConfig and yields
     * NaN when a count is absent.
     */
    private void applyOtherMeasure(JSONObject jsonObject, final Product product) {
        double sourceCount;
        String sourceName;
        String targetName;
        double targetCount;
        // Without an existing "other" measure nothing is changed and only the not-found message at
        // the end is logged.
        final Contact orInitializeProductMeasure = ProductStockHelper.findMeasureByType(product, "other");
        if (orInitializeProductMeasure != null) {
            sourceCount = jsonObject.optDouble("sourceMeasureCount");
            targetCount = jsonObject.optDouble("targetMeasureCount");
            sourceName = jsonObject.optString("sourceMeasureName", null);
            targetName = jsonObject.optString("targetMeasureName", null);
            jsonObject = new JSONObject();
            try {
                jsonObject.put("sourceMeasureName", sourceName);
                jsonObject.put("sourceMeasureCount", sourceCount);
                jsonObject.put("targetMeasureName", targetName);
                jsonObject.put("targetMeasureCount", targetCount);
            } catch (Exception unused) {
            }
            // A new sample is built first and linked to the measure only after
            // updateMeasureFromInfo accepts it. If it is rejected, the new sample is deleted and
            // the old primary sample stays in place.
            final Sample createDynamicMeasureInfo = ProductStockHelper.createDynamicMeasureInfo(sourceCount, sourceName, targetCount, targetName);
            if (!ProductStockHelper.updateMeasureFromInfo(orInitializeProductMeasure, createDynamicMeasureInfo)) {
                this.logger.info("Invalid measures when restoring custom measure. store: %s, product: %s", product.getStore().getNumber(), product.getKey());
                ProductMeasureManager.deleteProductMeasure(createDynamicMeasureInfo);
                return;
            }
            // The previous primary sample is deleted before the new one is linked, so the measure
            // never keeps two samples from successive restores.
            if (orInitializeProductMeasure.fetchPrimarySample() != null) {
                ProductMeasureManager.deleteProductMeasure(orInitializeProductMeasure.fetchPrimarySample());
            }
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    orInitializeProductMeasure.setPrimarySample(createDynamicMeasureInfo);
                }
            });
            return;
        }
        this.logger.info("Other product measure not found restoring custom measure. store: %s, product: %s", product.getStore().getNumber(), product.getKey());
    }

    /**
     * Replaces all of the product's location assignments with the ones listed in the JSON array
     * and always marks the product active afterwards, even when every entry is rejected.
     */
    private void applyLocations(Context context, Product product, JSONArray jSONArray) {
        Store2 store = product.getStore();
        // Existing assignments are deleted up front, so an array whose entries are all invalid
        // leaves the product with no locations.
        resetLocations(product);
        // Deduplicates by the "location" key, and the first entry for a key wins. Entries with no
        // "location" are dropped here, so the missing-key branch below is reached only for an
        // empty string.
        HashMap hashMap = new HashMap();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            String optString = optJSONObject.optString("location", null);
            if (optString != null && hashMap.get(optString) == null) {
                hashMap.put(optString, optJSONObject);
            }
        }
        JSONArray uniqueEntries = new JSONArray();
        // HashMap value order is unspecified, so assignments are created in no particular order
        // relative to the input array.
        for (JSONObject entry : (Collection<JSONObject>) hashMap.values()) {
            uniqueEntries.put(entry);
        }
        for (int i = 0; i < uniqueEntries.length(); i++) {
            try {
                JSONObject jSONObject = uniqueEntries.getJSONObject(i);
                String locationKey = jSONObject.optString("location");
                if (!TextUtils.isEmpty(locationKey)) {
                    Category3 location = InventoryFilters.findByStoreAndKey(store, locationKey);
                    if (location != null) {
                        // optDouble turns a numeric string such as "3.0" into 3.0. A missing or
                        // non-numeric position gives NaN and the entry is logged and skipped.
                        double position = jSONObject.optDouble("position");
                        if (!Double.isNaN(position)) {
                            // Visibility comes from the product's current state for that key, not
                            // from the entry's "isStoreConfigured" field. isHidden accepts either
                            // a boolean or the "true"/"false" strings written by
                            // buildLocationsJson.
                            boolean isVisibleAtLocation = ProductStockHelper.isVisibleAtLocation(product, locationKey);
                            boolean isHidden = jSONObject.optBoolean("isHidden", false);
                            // Guards against creating a second assignment for a location that
                            // already has one.
                            if (ProductStockHelper.findLocationEntry(product, location) == null) {
                                ProductStockHelper.createProductLocation(product, location, position, 0.0d, isVisibleAtLocation, isHidden);
                            }
                        } else {
                            AppLogger.logMessage(String.format("Error: Invalid position value with custom location key: %s", locationKey));
                        }
                    } else {
                        AppLogger.logMessage(String.format("Error: Unable to find custom location with key: %s", locationKey));
                    }
                } else {
                    AppLogger.logMessage(String.format("Error: Custom location missing key!", new Object[0]));
                }
            } catch (JSONException unused) {
                Logger2.info("Unable to parse JSON data");
            }
        }
        product.setActive(true);
    }

    /**
     * Applies saved positions to existing assignments only; keys without an assignment are
     * ignored. Both "location" and "position" must be non-empty strings.
     */
    private void applyPositions(final Product product, JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            String optString2 = optJSONObject.optString("location", null);
            final String optString3 = optJSONObject.optString("position", null);
            if (optString2 != null && optString2.length() > 0 && optString3 != null && optString3.length() > 0) {
                final Assignment findLocationEntryByKey = ProductStockHelper.findLocationEntryByKey(product, optString2);
                if (findLocationEntryByKey != null) {
                    // The assignment's current cost is captured before the update and stored as
                    // its rebate. For example, cost 2.0 with position "5.0" ends as cost 5.0 and
                    // rebate 2.0.
                    final double costPrice = findLocationEntryByKey.fetchCost();
                    RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                        @Override
                        public void onTransaction(Realm realm) {
                            // A position string that is not a number makes Double.parseDouble
                            // throw NumberFormatException inside the transaction.
                            findLocationEntryByKey.assignCost(Double.parseDouble(optString3));
                            findLocationEntryByKey.assignRebate(costPrice);
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the "positions" array from assignments whose rebate is set and non-negative, writing
     * each cost as a string keyed by its category key. It never returns null, but the array may be
     * empty.
     */
    private JSONArray buildPositionsJson(Product product) {
        JSONArray jSONArray = new JSONArray();
        List<Assignment> itemLocations = getProductLocations(product);
        for (Assignment next : itemLocations) {
            if (next.fetchRebate() != null && next.fetchRebate() >= 0.0d) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("location", next.fetchCategory().getKey());
                    jSONObject.put("position", String.valueOf(next.fetchCost()));
                    jSONArray.put(jSONObject);
                } catch (JSONException unused) {
                    Logger2.info("Unable to store JSON data");
                }
            }
        }
        return jSONArray;
    }

    /**
     * Returns null for an unavailable product, which tells buildProductConfig to leave "locations"
     * absent. Otherwise it returns one entry per distinct category key, and the first assignment
     * for a key wins.
     */
    private JSONArray buildLocationsJson(Context context, Product product) {
        if (product.isAvailable()) {
            HashMap hashMap = new HashMap();
            List<Assignment> itemLocations = getProductLocations(product);
            for (Assignment next : itemLocations) {
                try {
                    String key = next.fetchCategory().getKey();
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("location", key);
                    jSONObject.put("position", String.valueOf(next.fetchCost()));
                    // isStoreConfigured is written as a boolean, while position and isHidden are
                    // written as strings; applyLocations reads them with optDouble and optBoolean,
                    // which accept both forms.
                    jSONObject.put("isStoreConfigured", ProductStockHelper.isVisibleAtLocation(product, key));
                    jSONObject.put("isHidden", String.valueOf(next.checkUrgent()));
                    if (hashMap.get(key) == null) {
                        hashMap.put(key, jSONObject);
                    }
                    // The log line is written for every assignment, including duplicates that were
                    // not added to the map.
                    AppLogger.logMessage("Product: " + (TextUtils.isEmpty(product.getName()) ? "" : product.getName()) + ", Location: " + (next.fetchCategory() != null && !TextUtils.isEmpty(next.fetchCategory().getName()) ? next.fetchCategory().getName() : "") + ", isHidden: " + next.checkUrgent());
                } catch (JSONException unused) {
                    Logger2.info("Unable to store JSON data");
                }
            }
            JSONArray jSONArray = new JSONArray();
            for (JSONObject entry : (Collection<JSONObject>) hashMap.values()) {
                jSONArray.put(entry);
            }
            return jSONArray;
        }
        return null;
    }

    /**
     * Exports with store settings excluded, so only product data, inventoryTemplates, metadata and
     * timestamps are written.
     */
    private JSONObject buildConfigWithoutSettings(Context context, Store2 store, StoreGroup storeGroup, JSONObject jSONObject) {
        return buildConfig(context, store, Boolean.valueOf(false), storeGroup, jSONObject);
    }

    /**
     * Maps each product under its key, the string form of f() when non-zero, G() when non-null and
     * its station's formatted key when present. Incoming "key" values can therefore match any of
     * these identifiers.
     */
    private Map indexProductsByKey(Store2 store) {
        HashMap hashMap = new HashMap();
        for (Product next : (Iterable<Product>) store.fetchProductList()) {
            if (next.getKey() != null) {
                hashMap.put(next.getKey(), next);
            }
            if (next.f() != 0) {
                hashMap.put(String.valueOf(next.f()), next);
            }
            if (next.G() != null) {
                hashMap.put(next.G(), next);
            }
            if (!(next.queryStation() == null || next.queryStation().formatKey() == null)) {
                hashMap.put(next.queryStation().formatKey(), next);
            }
        }
        return hashMap;
    }

    /**
     * Deletes each assignment found by getProductLocations, including those found only through the
     * database fallback.
     */
    private void resetLocations(Product product) {
        List<Assignment> itemLocations = getProductLocations(product);
        for (Assignment location : itemLocations) {
            DeletionManager.deleteItem(location);
        }
    }

    /**
     * Applies each "products" entry to the store product its "key" resolves to. Entries without a
     * key are skipped silently, and unresolved keys are logged.
     */
    private void restoreProductConfigs(Context context, Store2 store, JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray("products");
        if (optJSONArray != null) {
            this.productsByKey = indexProductsByKey(store);
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                String optString = optJSONObject.optString("key", null);
                if (optString != null) {
                    Product product = (Product) this.productsByKey.get(optString);
                    if (product != null) {
                        applyProductConfig(context, product, optJSONObject);
                    } else {
                        this.logger.info("Product not found restoring custom values. store: %s, product: %s", store.fetchCode(), optString);
                    }
                }
            }
            // The overridden-locations flag is cleared only when a "products" array was present.
            // Once it is cleared, later exports include "locations" again.
            if (AppPreferences.getInstance(context).isLocationsOverridden()) {
                AppPreferences.getInstance(context).setLocationsOverridden(false);
            }
        }
    }

    public StoreConfigSerializer() {
    }

    /**
     * Restores product configs for every source, but writes store-level settings, distribution
     * centers and the settings update only when fromCopiedStore is true.
     */
    private void applyStoreSettings(Context context, final JSONObject jSONObject, Store2 store, StoreGroup storeGroup, Boolean fromCopiedStore) {
        boolean isSameStore;
        // isSameStore is true only when metadata.store is non-empty and matches this store's code
        // case-insensitively. It is passed on so distribution-center handling can tell a
        // same-store restore from a cross-store copy.
        JSONObject optJSONObject = jSONObject.optJSONObject("metadata");
        if (optJSONObject != null) {
            String optString = optJSONObject.optString("store");
            if (TextUtils.isEmpty(optString) || !optString.equalsIgnoreCase(store.fetchCode())) {
                isSameStore = false;
            } else {
                isSameStore = true;
            }
        } else {
            isSameStore = false;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("inventoryTemplates");
        if (optJSONArray != null) {
            HashMap hashMap = new HashMap();
            for (Product next : (Iterable<Product>) store.fetchProductList()) {
                hashMap.put(next.getKey(), next);
            }
        }
        jSONObject.optJSONArray("otherTemplates");
        AppLogger.logMessage("Restoring product custom configurations");
        restoreProductConfigs(context, store, jSONObject);
        if (fromCopiedStore.booleanValue()) {
            final TimedRecord orCreateConfig = StoreManager2.getOrCreateConfig(store);
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    // A missing "locationsAllowedFlags" is read as "" and so clears the stored
                    // code, unlike the numeric settings below.
                    orCreateConfig.setCode(jSONObject.optString("locationsAllowedFlags", ""));
                    // -1.0 serves as the absent marker, so a missing threshold leaves the stored
                    // amount unchanged. An explicit -1 in the JSON is also ignored.
                    double optDouble = jSONObject.optDouble("itemAbnormalQuantityThreshold", -1.0d);
                    if (optDouble != -1.0d) {
                        orCreateConfig.setAmount(optDouble);
                    }
                    double optDouble2 = jSONObject.optDouble("pastWeeks", -1.0d);
                    if (optDouble2 != -1.0d) {
                        orCreateConfig.setTotal(optDouble2);
                    }
                    // The two booleans change only when their keys are present; otherwise the
                    // stored values are kept.
                    if (jSONObject.has("acceptAllInvoiceQuantities")) {
                        orCreateConfig.setEnabled(jSONObject.optBoolean("acceptAllInvoiceQuantities"));
                    }
                    if (jSONObject.has("useSpeechInventoryEntry")) {
                        orCreateConfig.setLocked(jSONObject.optBoolean("useSpeechInventoryEntry"));
                    }
                }
            });
            jSONObject.optJSONObject("orderSettings");
            JSONArray optJSONArray3 = jSONObject.optJSONArray("storeDistCenters");
            if (optJSONArray3 != null) {
                DistCenterManager2.updateCustomerInfo(store, optJSONArray3, isSameStore);
            }
            // Runs after the transaction above has written the config values, so the settings
            // update sees the restored values.
            SettingsHelper.updateStoreSettings(context, orCreateConfig, "Restored/updated store settings", storeGroup, false, false, null);
        }
    }

    /**
     * Applies one product entry inside a single transaction. The nested calls open their own
     * transaction batches from inside it.
     */
    private void applyProductConfig(final Context context, final Product product, final JSONObject jSONObject) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // optString returns "" when the key is absent, so a missing userExcludeAreas
                // clears the stored name. The flags come from the first element of the parse
                // result for the stored subtitle merged with this value.
                String userExcludeAreas = jSONObject.optString("userExcludeAreas");
                String storedExcludeAreas = !TextUtils.isEmpty(product.getSubtitle()) ? product.getSubtitle() : "";
                int excludeFlags = (Integer) ProductStockHelper.parseExcludeFlags(context, ProductStockHelper.mergeExcludeAreas(storedExcludeAreas, userExcludeAreas)).get(0);
                product.setStockName(userExcludeAreas);
                product.setFlagsAndNotify((short) excludeFlags);
                JSONObject optJSONObject = jSONObject.optJSONObject("otherMeasure");
                if (optJSONObject != null) {
                    StoreConfigSerializer.this.applyOtherMeasure(optJSONObject, product);
                }
                // Locations are applied before positions so that assignments created by
                // applyLocations exist when applyPositions looks them up by key.
                JSONArray optJSONArray = jSONObject.optJSONArray("locations");
                if (optJSONArray != null) {
                    StoreConfigSerializer.this.applyLocations(context, product, optJSONArray);
                }
                JSONArray optJSONArray2 = jSONObject.optJSONArray("positions");
                if (optJSONArray2 != null) {
                    StoreConfigSerializer.this.applyPositions(product, optJSONArray2);
                }
                // A missing or empty value resets cost to 0.0. A present value such as "12.5"
                // becomes 12.5, and a non-numeric one makes parseDouble throw.
                String optString2 = jSONObject.optString("orderIncreasePercent");
                if (!TextUtils.isEmpty(optString2)) {
                    product.setCost(Double.valueOf(Double.parseDouble(optString2)));
                } else {
                    product.setCost(Double.valueOf(0.0d));
                }
                String optString3 = jSONObject.optString("orderParLevel");
                if (!TextUtils.isEmpty(optString3)) {
                    product.setHeight(Double.valueOf(Double.parseDouble(optString3)));
                } else {
                    product.setHeight(Double.valueOf(0.0d));
                }
                // Maps "true" to TRUE, any other non-empty string to FALSE and a missing or empty
                // value to null.
                String optString4 = jSONObject.optString("userNoOrderSuggestion", null);
                if (optString4 != null && optString4.length() > 0) {
                    product.setHiddenValue(Boolean.valueOf(optString4.equals("true")));
                } else {
                    product.setHiddenValue(null);
                }
                // Unlike the fields above, a missing userCriticalForOrdering leaves the current
                // value untouched.
                String optString5 = jSONObject.optString("userCriticalForOrdering", null);
                if (optString5 != null && optString5.length() > 0) {
                    product.setEnabled(Boolean.valueOf(optString5.equals("true")));
                }
            }
        });
    }

    /**
     * Writes one product's settings into the given object, adding to what it already holds. When
     * that object is empty, all groups are exported whatever group was passed in; otherwise only
     * the passed groups are. "changed" only controls the log line.
     */
    public JSONObject buildProductConfig(Context context, Product product, StoreGroup storeGroup, JSONObject jSONObject) {
        StoreGroup storeGroup2;
        int changed = 0;
        if (jSONObject.length() == 0) {
            storeGroup2 = new StoreGroup(StoreGroup.all);
        } else {
            storeGroup2 = storeGroup;
        }
        try {
            jSONObject.put("key", product.getKey());
            if (storeGroup2.getGroups().contains(StoreGroup.containerBottles)) {
                Contact findMeasureByType = ProductStockHelper.findMeasureByType(product, "other");
                if (findMeasureByType == null || findMeasureByType.fetchPrimarySample() == null) {
                    // In org.json, putting a null value removes the key, so a stale otherMeasure
                    // from an earlier export is dropped when the product has no sample.
                    jSONObject.put("otherMeasure", (Object) null);
                } else {
                    Sample sample = findMeasureByType.fetchPrimarySample();
                    String sourceName = sample.fetchLabel();
                    String targetName = sample.fetchDescription();
                    // The measure is exported only when both names are non-empty. Otherwise any
                    // earlier otherMeasure already in the object is left as it was.
                    if (!TextUtils.isEmpty(sourceName) && !TextUtils.isEmpty(targetName)) {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("sourceMeasureName", sample.fetchLabel());
                        jSONObject2.put("sourceMeasureCount", String.valueOf(sample.fetchWeight()));
                        jSONObject2.put("targetMeasureName", sample.fetchDescription());
                        jSONObject2.put("targetMeasureCount", String.valueOf(sample.fetchRatio()));
                        jSONObject.put("otherMeasure", jSONObject2);
                        changed = 1;
                    }
                }
            }
            if (storeGroup2.getGroups().contains(StoreGroup.inventoryItems)) {
                String excludeAreas = product.L1();
                jSONObject.put("userExcludeAreas", excludeAreas != null ? excludeAreas : "");
                // When locations are marked as overridden, "locations" is not touched, so an
                // earlier exported value in a merged object survives.
                if (!AppPreferences.getInstance(context).isLocationsOverridden()) {
                    jSONObject.put("locations", (Object) null);
                    JSONArray buildLocationsJson = buildLocationsJson(context, product);
                    if (buildLocationsJson != null) {
                        jSONObject.put("locations", buildLocationsJson);
                        changed = 1;
                    }
                }
                JSONArray buildPositionsJson = buildPositionsJson(product);
                // The key is removed first and written back only for a non-empty array, so a
                // product with no qualifying assignments has no "positions" key.
                jSONObject.put("positions", (Object) null);
                if (buildPositionsJson != null && buildPositionsJson.length() > 0) {
                    jSONObject.put("positions", buildPositionsJson);
                    changed = 1;
                }
            }
            if (storeGroup2.getGroups().contains(StoreGroup.suggestiveOrdering)) {
                jSONObject.put("orderIncreasePercent", (Object) null);
                jSONObject.put("orderParLevel", (Object) null);
                jSONObject.put("userNoOrderSuggestion", (Object) null);
                // The increase percent is written whenever cost is a number, including 0.0. The
                // par level is written only when it is above zero.
                if (!Double.isNaN(product.getCost())) {
                    jSONObject.put("orderIncreasePercent", String.valueOf(product.getCost()));
                    changed = 1;
                }
                if (!Double.isNaN(product.Y1()) && product.Y1() > 0.0d) {
                    jSONObject.put("orderParLevel", String.valueOf(product.Y1()));
                    changed = 1;
                }
                // Both user ordering flags are always removed, so exports never carry them even
                // though applyProductConfig reads them.
                jSONObject.put("userNoOrderSuggestion", (Object) null);
                jSONObject.put("userCriticalForOrdering", (Object) null);
            }
            if (changed != 0) {
                AppLogger.logMessage("The product " + product.getName() + " has changes:" + jSONObject);
            }
        } catch (JSONException unused) {
            AppLogger.logMessage("Error calling jsonObjectOfCustomConfigurationForStore");
        }
        return jSONObject;
    }

    /**
     * Produces the backup shape that restoreStoreConfig reads through its "config" key. A fresh
     * object makes buildConfig export every group without store settings.
     */
    public JSONObject buildStoreBackup(Context context, Store2 store) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("store", store.fetchCode());
            jSONObject.put("latitude", store.fetchLatitude());
            jSONObject.put("longitude", store.fetchLongitude());
            jSONObject.put("config", buildConfigWithoutSettings(context, store, new StoreGroup(StoreGroup.all), new JSONObject()));
        } catch (JSONException unused) {
            Logger2.error("JSONException: unable to put property in jsonObject");
        }
        return jSONObject;
    }

    /**
     * Builds or updates a store configuration object in place and returns that same object.
     * Product entries are matched to earlier ones by lowercased key.
     */
    public JSONObject buildConfig(Context context, Store2 store, Boolean includeStoreSettings, StoreGroup storeGroup, JSONObject jSONObject) {
        StoreGroup storeGroup2;
        HashMap hashMap = new HashMap();
        // An empty input object selects all groups for the product section. The store-settings
        // checks further down still use the storeGroup passed in.
        if (jSONObject.length() == 0) {
            storeGroup2 = new StoreGroup(StoreGroup.all);
        } else {
            storeGroup2 = storeGroup;
        }
        try {
            if (storeGroup2.getGroups().contains(StoreGroup.containerBottles) || storeGroup2.getGroups().contains(StoreGroup.inventoryItems) || storeGroup2.getGroups().contains(StoreGroup.suggestiveOrdering)) {
                JSONArray jSONArray = new JSONArray();
                JSONArray jSONArray2 = new JSONArray();
                JSONArray optJSONArray = jSONObject.optJSONArray("products");
                if (optJSONArray != null && optJSONArray.length() != 0) {
                    jSONArray = optJSONArray;
                }
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        // Indexes earlier product entries by lowercased key, and the last entry
                        // wins for a repeated key. Entries without a key are stored under "".
                        hashMap.put(optJSONObject.optString("key", "").toLowerCase(), optJSONObject);
                    }
                }
                long currentTimeMillis = System.currentTimeMillis();
                HashSet productKeys = new HashSet();
                for (Product product : (Iterable<Product>) store.fetchProductList()) {
                    JSONObject jSONObject3 = new JSONObject();
                    // A product with a null key is treated as key "", so it merges into any
                    // earlier entry stored under "".
                    String lowerCase = (product.getKey() == null ? "".toLowerCase() : product.getKey().toLowerCase());
                    JSONObject buildProductConfig = buildProductConfig(context, product, storeGroup2, hashMap.get(lowerCase) == null ? jSONObject3 : (JSONObject) hashMap.get(lowerCase));
                    // The merged object is put back into the index under the same key, so a later
                    // product with an equal lowercased key merges into the same object again.
                    hashMap.put(lowerCase, buildProductConfig);
                    productKeys.add(lowerCase);
                    jSONArray2.put(buildProductConfig);
                }
                System.err.println("products loop: " + (System.currentTimeMillis() - currentTimeMillis));
                // Earlier entries whose keys match no store product are appended unchanged, so
                // configs for products missing from this store are kept.
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    JSONObject optJSONObject2 = jSONArray.optJSONObject(i2);
                    if (optJSONObject2 != null && !productKeys.contains(optJSONObject2.optString("key", "").toLowerCase())) {
                        jSONArray2.put(optJSONObject2);
                    }
                }
                jSONObject.put("products", jSONArray2);
            }
            if (storeGroup2.getGroups().contains(StoreGroup.inventoryItems)) {
                // The inventoryTemplates array is reset to an empty array on each export that
                // includes inventory items.
                jSONObject.put("inventoryTemplates", new JSONArray());
            }
            if (includeStoreSettings.booleanValue()) {
                if (store.getConfigurationModel() != null) {
                    if (storeGroup.getGroups().contains(StoreGroup.storeGeneral)) {
                        jSONObject.put("acceptAllInvoiceQuantities", store.getConfigurationModel().getEnabled());
                        jSONObject.put("useSpeechInventoryEntry", store.getConfigurationModel().isLocked());
                        jSONObject.put("pastWeeks", store.getConfigurationModel().getTotal());
                        jSONObject.put("locationsAllowedFlags", !TextUtils.isEmpty(store.getConfigurationModel().getCode()) ? store.getConfigurationModel().getCode() : "");
                        jSONObject.put("showDiscountAlert", store.getConfigurationModel().isActive());
                        jSONObject.put("caseCountThreshold", String.valueOf(store.getConfigurationModel().getRate()));
                    }
                    if (storeGroup.getGroups().contains(StoreGroup.suggestiveOrdering)) {
                        if (jSONObject.optJSONObject("orderSettings") != null) {
                            jSONObject.optJSONObject("orderSettings");
                        } else {
                            new JSONObject();
                        }
                    }
                }
                // Any existing distribution-center array is handed to buildDistCenterJson, or an
                // empty one when absent, and the result replaces it.
                JSONArray distCenters = jSONObject.optJSONArray("storeDistCenters") != null ? jSONObject.optJSONArray("storeDistCenters") : new JSONArray();
                if (distCenters != null) {
                    jSONObject.put("storeDistCenters", DistCenterManager2.buildDistCenterJson(store, distCenters));
                }
            }
            // Metadata and timestamps are always written last. Timestamps are computed from the
            // object after all other keys have been updated.
            jSONObject.put("metadata", SettingsHelper.buildSettingsPayload(context, store));
            jSONObject.put("timestamps", SettingsHelper.buildTimestamps(store, storeGroup, jSONObject, includeStoreSettings.booleanValue()));
        } catch (JSONException unused) {
            AppLogger.logMessage("Error calling jsonObjectOfCustomConfigurationForStore");
        }
        return jSONObject;
    }

    /**
     * Restores a store's configuration inside one transaction, re-reading the store by id so the
     * copy used is the one managed in this Realm. The given JSON is expected in the
     * buildStoreBackup shape.
     */
    public void restoreStoreConfig(final Context context, Store2 store2, final StoreGroup storeGroup, final JSONObject jSONObject) {
        final Store2 findStoreById = StoreManager2.findStoreById(store2.fetchId());
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                Boolean fromCopiedStore = Boolean.valueOf(false);
                JSONObject config = null;
                // A configuration JSON held in the store's configuration serial takes precedence
                // over the backup's "config".
                if (!(findStoreById == null || findStoreById.getConfigurationModel() == null || TextUtils.isEmpty(findStoreById.getConfigurationModel().getSerial()))) {
                    try {
                        config = new JSONObject(findStoreById.getConfigurationModel().getSerial());
                        AppLogger.logMessage("Loading copied store configurationModel");
                        fromCopiedStore = Boolean.valueOf(true);
                    } catch (Exception e) {
                        config = null;
                        AppLogger.logMessage("Invalid format loading copied store configurationModel: " + e.getMessage());
                    }
                    // The serial is cleared even when it failed to parse, so a copied
                    // configuration is consumed at most once.
                    findStoreById.getConfigurationModel().setSerial(null);
                }
                if (config == null) {
                    // The backup's "config" is used only when no serial was parsed. It is applied
                    // with fromCopiedStore false, so only product settings are restored from it.
                    config = jSONObject.optJSONObject("config");
                    if (config != null) {
                        AppLogger.logMessage("Loading backed-up store configurationModel");
                        AppLogger.logMessage("backed-up store configurationModel: " + config);
                        fromCopiedStore = Boolean.valueOf(false);
                    }
                }
                if (config != null) {
                    AppLogger.logMessage("Restoring store configurationModel");
                    StoreConfigSerializer.this.applyStoreSettings(context, config, findStoreById, storeGroup, fromCopiedStore);
                } else {
                    AppLogger.logMessage("Unable to restore any store configurationModel");
                }
            }
        });
    }

    /**
     * Use this constructor when restoring; the logger it stores is called for products and
     * measures not found.
     */
    public StoreConfigSerializer(LogWriter logWriter) {
        this.logger = logWriter;
    }
}
