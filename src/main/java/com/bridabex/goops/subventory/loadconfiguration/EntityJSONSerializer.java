package com.bridabex.goops.subventory.loadconfiguration;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.subventory.manager.DynamicMeasureManager;
import com.bridabex.goops.subventory.manager.LocationItemManager;
import com.bridabex.goops.subventory.manager.LocationManager;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.manager.SettingsManager;
import com.bridabex.goops.subventory.manager.StoreDCManager;
import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.LocationItem;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreSettings;
import com.bridabex.goops.subventory.settings.selectivegroups.SettingsGroup;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;

import io.realm.Realm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityJSONSerializer {
    /**
     * Lookup from every product identifier to its product, rebuilt by
     * restoreAllProductsCustomConfigurationWithStore on each restore that carries a "products"
     * array. The export method declares a local map with the same name, which shadows this field
     * there.
     */
    private Map<String, Product> productsDict;
    /**
     * Assigned only by the constructor that takes a Log. The restore paths call it when a product
     * or measure cannot be matched, so an instance built with the no-argument constructor leaves
     * it null and suits only export and copy.
     */
    private Log log;

    public EntityJSONSerializer() {

    }

    public EntityJSONSerializer(Log log) {
        this.log = log;
    }

    /**
     * Builds the top-level store dictionary: store number, latitude, longitude and a "config"
     * object holding the custom configuration. If a put fails, the error is logged and the partly
     * filled dictionary is still returned.
     */
    public JSONObject jsonObjectFromStore(Context ctx, Store store) {
        JSONObject storeDict = new JSONObject();

        try {
            storeDict.put("store", store.getNumber());
            storeDict.put("latitude", store.getLatitude());
            storeDict.put("longitude", store.getLongitude());
            // An empty base dictionary makes the builder replace the groups with new
            // SettingsGroup(5) for the product section, and the overload passes false for
            // updateStoreSettings, so the group 3 store flags and storeDistCenters are not written
            // here.
            storeDict.put("config", jsonObjectOfCustomConfigurationForStore(ctx, store, new SettingsGroup(5), new JSONObject()));
        } catch (JSONException e) {
            SubwayLog.e("JSONException: unable to put property in jsonObject");
        }

        return storeDict;
    }

    /**
     * Fixes updateStoreSettings at false, so only product data, inventoryTemplates, metadata and
     * timestamps are written.
     */
    private JSONObject jsonObjectOfCustomConfigurationForStore(Context ctx, Store store, SettingsGroup groupSettings, JSONObject baseStoreDict) {
        return jsonObjectOfCustomConfigurationForStore(ctx, store, false, groupSettings, baseStoreDict);
    }

    /**
     * Merges the store's current custom settings into baseStoreDict and returns that same object,
     * because configurationDict is only another reference to it. Product entries already in the
     * base are updated in place, so fields of groups that are not selected survive. Base entries
     * with no matching store product are kept unchanged. Metadata and timestamps are always
     * rewritten, whatever groups are selected.
     */
    public JSONObject jsonObjectOfCustomConfigurationForStore(Context ctx, Store store, Boolean updateStoreSettings, SettingsGroup groupSettings, JSONObject baseStoreDict) {
        JSONObject configurationDict = baseStoreDict;
        // Keyed by lowercased product key, so matching base entries to store products ignores
        // case; it first holds the base entries and then the merged ones.
        Map<String, JSONObject> productsDict = new HashMap<>();

        // An empty base dictionary gets every group for its products
        SettingsGroup activeGroupSettings = groupSettings;
        if (baseStoreDict.length() == 0) {
            activeGroupSettings = new SettingsGroup(5);
        }
        try {
            if (activeGroupSettings.getGroupSettings().contains(1) ||
                    activeGroupSettings.getGroupSettings().contains(0) ||
                    activeGroupSettings.getGroupSettings().contains(2)) {

                JSONArray productsArray = new JSONArray();
                JSONArray productConfigs = new JSONArray();

                JSONArray baseProductArray = baseStoreDict.optJSONArray("products");
                // When the base has no products, baseProductArray points at the new empty array,
                // so the loop that appends leftover base entries runs zero times.
                if (baseProductArray == null || baseProductArray.length() == 0) {
                    baseProductArray = productsArray;
                } else {
                    for (int i = 0; i < baseProductArray.length(); i++) {
                        JSONObject prodDict = baseProductArray.optJSONObject(i);
                        if (prodDict != null) {
                            // Entries with no key are filed under the empty string; when two base
                            // entries share a key ignoring case, the later one wins.
                            productsDict.put(prodDict.optString("key", "").toLowerCase(), prodDict);
                        }
                    }
                }
                long time = System.currentTimeMillis();
                HashSet<String> productKeys = new HashSet<>();
                for (Product product : store.getProducts()) {
                    JSONObject prodDict = new JSONObject();
                    // A product with a null key is matched under the empty string, the same bucket
                    // as keyless base entries.
                    String product_key = product.getKey() != null ? product.getKey().toLowerCase() : "".toLowerCase();
                    JSONObject productDict2 = productsDict.get(product_key);
                    if (productDict2 != null) {
                        // Reusing the base entry lets the product builder update only the selected
                        // groups while other fields written earlier stay as they were.
                        prodDict = productDict2;
                    }
                    prodDict = jsonObjectCustomConfigForProduct(ctx, product, activeGroupSettings, prodDict);
                    productsDict.put(product_key, prodDict);
                    productKeys.add(product_key);
                    // Store products are output first, in store order; the loop below then appends
                    // leftovers.
                    productConfigs.put(prodDict);
                }
                System.err.println("products loop: " + (System.currentTimeMillis() - time));

                // Appends base entries whose key matches no store product, untouched. Example:
                // base keys "a", "B", "z" and store keys "A", "b" give merged A, merged b, then
                // the original "z" entry.
                for (int i = 0; i < baseProductArray.length(); i++) {

                    JSONObject prodDict = baseProductArray.optJSONObject(i);
                    if (prodDict != null) {
                        if (!productKeys.contains(prodDict.optString("key", "").toLowerCase())) {
                            productConfigs.put(prodDict);
                        }
                    }
                }
                configurationDict.put("products", productConfigs);
            }

            if (activeGroupSettings.getGroupSettings().contains(0)) {
                // Whenever group 0 is active, inventoryTemplates is set to an empty array,
                // replacing any array carried by the base.
                configurationDict.put("inventoryTemplates", new JSONArray());
            }

            // The store-level section tests the caller's groupSettings rather than
            // activeGroupSettings, so an empty base dictionary widens only the product section,
            // not these fields.
            if (updateStoreSettings) {
                StoreSettings storeSettings = store.getStoreSettings();
                if (storeSettings != null) {
                    if (groupSettings.getGroupSettings().contains(3)) {
                        configurationDict.put("acceptAllInvoiceQuantities", store.getStoreSettings().isAcceptAllInvoiceQuantities());
                        configurationDict.put("useSpeechInventoryEntry", store.getStoreSettings().useSpeechInventoryEntry());
                        configurationDict.put("pastWeeks", store.getStoreSettings().getPastWeeks());
                        // A null or empty flags string is written as "", so the key is always
                        // present.
                        configurationDict.put("locationsAllowedFlags", !TextUtils.isEmpty(store.getStoreSettings().getLocationsAllowedFlags()) ? store.getStoreSettings().getLocationsAllowedFlags() : "");
                        configurationDict.put("showDiscountAlert", store.getStoreSettings().getShowDiscountAlert());
                        // caseCountThreshold is written as a string, while pastWeeks goes in as a
                        // number; readers that use optDouble accept both.
                        configurationDict.put("caseCountThreshold", String.valueOf(store.getStoreSettings().getCaseCountThreshold()));
                    }

                    if (groupSettings.getGroupSettings().contains(2)) {
                        JSONObject orderSettingsDict = configurationDict.optJSONObject("orderSettings") != null ? configurationDict.optJSONObject("orderSettings") : new JSONObject();
                    }
                }

                // Any storeDistCenters array already in the dictionary is passed to
                // StoreDCManager, which returns the array that is stored back.
                JSONArray orderDcsArray = configurationDict.optJSONArray("storeDistCenters") != null ? configurationDict.optJSONArray("storeDistCenters") : new JSONArray();
                if (orderDcsArray != null) {
                    configurationDict.put("storeDistCenters", StoreDCManager.jsonArrayForStoreDistCenterCustomSettingsWithStore(store, orderDcsArray));
                }
            }

            configurationDict.put("metadata", SettingsManager.metadataJsonObjectWithStore(ctx, store));
            // Timestamps are built after every other field has been written, so SettingsManager
            // sees the finished dictionary along with the caller's groups and the
            // updateStoreSettings flag.
            configurationDict.put("timestamps", SettingsManager.settingsGroupsTimestampsJsonObjectWithStore(store, groupSettings, configurationDict, updateStoreSettings));

        } catch (JSONException e) {

        }

        return configurationDict;
    }

    /**
     * Copies the selected groups from sourceStoreDict into destStoreDict and returns the result. A
     * non-empty destination is changed in place; an empty one is replaced by a new object. Unlike
     * export, products are matched by exact key, so "ABC" and "abc" count as different products.
     */
    public JSONObject copyStoreSettings(Context ctx, JSONObject sourceStoreDict, JSONObject destStoreDict, SettingsGroup groupSettingsToCopy) {

        JSONObject configurationDict = new JSONObject();

        if (destStoreDict.length() != 0) {
            configurationDict = destStoreDict;
        }

        try {
            if (groupSettingsToCopy.getGroupSettings().contains(1) ||
                    groupSettingsToCopy.getGroupSettings().contains(0) ||
                    groupSettingsToCopy.getGroupSettings().contains(2)) {

                JSONArray sourceProducts = sourceStoreDict.optJSONArray("products");

                if (sourceProducts != null) {

                    // Destination products keyed by exact key; entries with an empty or missing
                    // key are left out, so they are dropped when the array is rebuilt.
                    HashMap<String, JSONObject> configurationDictProducts = new HashMap<String, JSONObject>();

                    JSONArray destinationProducts = configurationDict.optJSONArray("products");
                    if (destinationProducts != null) {
                        for (int i = 0; i < destinationProducts.length(); i++) {
                            JSONObject prodDict = destinationProducts.optJSONObject(i);
                            if (prodDict != null) {
                                String prodKey = prodDict.optString("key");
                                if (!TextUtils.isEmpty(prodKey)) {
                                    configurationDictProducts.put(prodKey, prodDict);
                                }
                            }
                        }
                    }

                    for (int i = 0; i < sourceProducts.length(); i++) {
                        JSONObject sourceProdDict = sourceProducts.optJSONObject(i);
                        if (sourceProdDict != null) {
                            String prodKey = sourceProdDict.optString("key");
                            if (!TextUtils.isEmpty(prodKey)) {
                                // Each source product is merged into its destination entry, or
                                // into a new object if there is none; a repeated source key merges
                                // into the result of its earlier copy.
                                JSONObject prodDict = jsonObjectCustomConfigCopy(ctx, sourceProdDict, configurationDictProducts.get(prodKey) != null ? configurationDictProducts.get(prodKey) : new JSONObject(), groupSettingsToCopy);
                                configurationDictProducts.put(prodKey, prodDict);
                            }
                        }
                    }
                    // The array is rebuilt from HashMap values, so product order is not kept;
                    // destination-only products are kept. This only happens when the source has a
                    // "products" array.
                    configurationDict.put("products", new JSONArray(configurationDictProducts.values()));
                }

            }

            if (groupSettingsToCopy.getGroupSettings().contains(0)) {
                // On Android, org.json removes a key when it is put with null, so a source without
                // inventoryTemplates removes the destination's array.
                configurationDict.put("inventoryTemplates", sourceStoreDict.optJSONArray("inventoryTemplates"));
            }

            if (groupSettingsToCopy.getGroupSettings().contains(3)) {
                // The source needs numeric pastWeeks and caseCountThreshold: optDouble returns NaN
                // for a missing key, org.json rejects NaN with an exception, and the catch below
                // then skips the remaining steps, including metadata.
                configurationDict.put("pastWeeks", sourceStoreDict.optDouble("pastWeeks"));
                // Copied only when present, so a destination keeps its own threshold if the source
                // has none.
                if (sourceStoreDict.has("itemAbnormalQuantityThreshold")) {
                    configurationDict.put("itemAbnormalQuantityThreshold", sourceStoreDict.optDouble("itemAbnormalQuantityThreshold"));
                }
                configurationDict.put("acceptAllInvoiceQuantities", sourceStoreDict.optBoolean("acceptAllInvoiceQuantities"));
                configurationDict.put("useSpeechInventoryEntry", sourceStoreDict.optBoolean("useSpeechInventoryEntry"));
                configurationDict.put("locationsAllowedFlags", sourceStoreDict.optString("locationsAllowedFlags"));
                configurationDict.put("showDiscountAlert", sourceStoreDict.optBoolean("showDiscountAlert"));
                configurationDict.put("caseCountThreshold", sourceStoreDict.optDouble("caseCountThreshold"));
            }
            if (groupSettingsToCopy.getGroupSettings().contains(2)) {
                JSONObject orderSettingsDict = sourceStoreDict.optJSONObject("orderSettings") != null ? sourceStoreDict.optJSONObject("orderSettings") : new JSONObject();
                JSONObject oldOrderSettingsDict = destStoreDict.optJSONObject("orderSettings") != null ? destStoreDict.optJSONObject("orderSettings") : new JSONObject();
            }

            JSONObject metaDataDict = sourceStoreDict.optJSONObject("metadata");
            // When present, the source's metadata replaces the destination's, so the copy carries
            // the source store's identity.
            if (metaDataDict != null) {
                configurationDict.put("metadata", metaDataDict);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return configurationDict;
    }

    /**
     * Writes the key and the raw source values of each selected group into prodDict and returns
     * it. Missing source values follow org.json defaults: an absent object or array removes the
     * destination key, an absent string becomes "", and an absent "disabled" becomes 0.
     */
    private static JSONObject jsonObjectCustomConfigCopy(Context ctx, JSONObject sourceProdDict, JSONObject prodDict, SettingsGroup groupSettings) {

        try {
            prodDict.put("key", sourceProdDict.optString("key"));
            if (groupSettings.getGroupSettings().contains(1)) {
                prodDict.put("otherMeasure", sourceProdDict.optJSONObject("otherMeasure"));
            }
            if (groupSettings.getGroupSettings().contains(0)) {
                prodDict.put("disabled", sourceProdDict.optInt("disabled"));
                prodDict.put("userExcludeAreas", sourceProdDict.optString("userExcludeAreas"));
                // While location sync is set to be skipped, the destination keeps its own
                // locations.
                if (!UserDefaultsHelper.getInstance(ctx).shouldSkipSyncLocations()) {
                    prodDict.put("locations", sourceProdDict.optJSONArray("locations"));
                }
                prodDict.put("positions", sourceProdDict.optJSONArray("positions"));
            }
            if (groupSettings.getGroupSettings().contains(2)) {
                prodDict.put("orderIncreasePercent", sourceProdDict.optString("orderIncreasePercent"));
                prodDict.put("orderParLevel", sourceProdDict.optString("orderParLevel"));
                prodDict.put("userNoOrderSuggestion", sourceProdDict.optString("userNoOrderSuggestion"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prodDict;
    }

    /**
     * Writes a product's live values into dictionary in place and returns it. An empty dictionary
     * gets new SettingsGroup(5) for its groups, as the store-level builder does. Several fields
     * are first put as null, which org.json treats as removal, so stale values from a reused base
     * entry do not survive when the product no longer has them.
     */
    private JSONObject jsonObjectCustomConfigForProduct(Context ctx, Product product, SettingsGroup groupSettings, JSONObject dictionary) {
        JSONObject prodDict = dictionary;
        if (prodDict.length() == 0) {
            groupSettings = new SettingsGroup(5);
        }
        try {
            prodDict.put("key", product.getKey());
            if (groupSettings.getGroupSettings().contains(1)) {
                ProductMeasure otherProdMeasure = ProductManager.productMeasureForProduct(product, "other");
                if (otherProdMeasure == null || otherProdMeasure.getCustomDynamicMeasureInfo() == null) {
                    // No "other" measure, or one without custom info, removes otherMeasure; if the
                    // custom info lacks either name, the existing entry is left as it was.
                    prodDict.put("otherMeasure", null);
                } else {
                    DynamicMeasureInfo customDynMInfo = otherProdMeasure.getCustomDynamicMeasureInfo();
                    String sourceMeasureName = customDynMInfo.getSourceMeasureName();
                    String targetMeasureName = customDynMInfo.getTargetMeasureName();

                    if (TextUtils.isEmpty(sourceMeasureName) || TextUtils.isEmpty(targetMeasureName)) {

                    } else {
                        JSONObject measureDict = new JSONObject();

                        measureDict.put("sourceMeasureName", customDynMInfo.getSourceMeasureName());
                        // Counts are written as strings; applyCustomDynamicMeasureInfoDict reads
                        // them back with optDouble, which parses numeric strings.
                        measureDict.put("sourceMeasureCount", String.valueOf(customDynMInfo.getSourceMeasureCount()));
                        measureDict.put("targetMeasureName", customDynMInfo.getTargetMeasureName());
                        measureDict.put("targetMeasureCount", String.valueOf(customDynMInfo.getTargetMeasureCount()));

                        prodDict.put("otherMeasure", measureDict);
                    }
                }
            }

            if (groupSettings.getGroupSettings().contains(0)) {
                prodDict.put("disabled", product.getDisabled());

                String excludeAreas = product.getUserExcludeAreas();
                if (excludeAreas != null) {
                    // An empty string removes userExcludeAreas, while a null value leaves whatever
                    // the dictionary already held.
                    prodDict.put("userExcludeAreas", (excludeAreas.isEmpty()) ? null : excludeAreas);
                }

                if (!UserDefaultsHelper.getInstance(ctx).shouldSkipSyncLocations()) {
                    // Clears locations first, because the helper returns null for a product whose
                    // locations were never modified, and that product should then export no
                    // locations.
                    prodDict.put("locations", null);
                    JSONArray locations = jsonObjectCustomLocationsForProduct(ctx, product);
                    if (locations != null)
                        prodDict.put("locations", locations);
                }

                // positions is removed and only put back when at least one location item has a
                // non-negative default position.
                JSONArray positions = jsonObjectCustomLocationPositionsForProduct(product);
                prodDict.put("positions", null);
                if (positions != null && positions.length() > 0) {
                    prodDict.put("positions", positions);
                }
            }

            if (groupSettings.getGroupSettings().contains(2)) {
                // All order fields are cleared before being set. orderIncreasePercent is written
                // whenever it is not NaN, zero included, while orderParLevel needs a positive
                // value: a par of 0.0 leaves the key absent, 12.5 writes "12.5".
                // userNoOrderSuggestion and userCriticalForOrdering always end up removed.
                prodDict.put("orderIncreasePercent", null);
                prodDict.put("orderParLevel", null);
                prodDict.put("userNoOrderSuggestion", null);
                if (!Double.isNaN(product.getOrderIncreasePercent())) {
                    prodDict.put("orderIncreasePercent", String.valueOf(product.getOrderIncreasePercent()));
                }

                if (!Double.isNaN(product.getOrderParLevel()) && product.getOrderParLevel() > 0.0) {
                    prodDict.put("orderParLevel", String.valueOf(product.getOrderParLevel()));
                }
                prodDict.put("userNoOrderSuggestion", null);
                prodDict.put("userCriticalForOrdering", null);
            }

        } catch (JSONException e) { }
        return prodDict;
    }

    /**
     * Returns null unless the product has modified locations, so the caller can tell "not
     * modified" apart from "modified, with no items". Only one entry is kept per location key, the
     * first item seen; position and isHidden are stringified, and output order follows the
     * HashMap.
     */
    private JSONArray jsonObjectCustomLocationsForProduct(Context ctx, Product product) {
        if (product.hasModifiedLocations()) {
            Map<String, JSONObject> itemsDict = new HashMap<>();
            List<LocationItem> locItems = allLocationItemsForProduct(product);
            for (LocationItem locItem : locItems) {
                try {
                    String key = locItem.getLocation().getKey();

                    JSONObject locItemDict = new JSONObject();
                    locItemDict.put("location", key);
                    locItemDict.put("position", String.valueOf(locItem.getPosition()));
                    locItemDict.put("isStoreConfigured", ProductManager.isStoreConfigured(product, key));
                    locItemDict.put("isHidden", String.valueOf(locItem.isHidden()));
                    // Of several items at the same location key, only the first is kept;
                    // applyCustomLocationsWithProduct removes duplicates the same way on restore.
                    if (itemsDict.get(key) == null) {
                        itemsDict.put(key, locItemDict);
                    }
                    String product_name = !TextUtils.isEmpty(product.getName()) ? product.getName() : "";
                    String location_name = locItem.getLocation() != null && !TextUtils.isEmpty(locItem.getLocation().getName()) ? locItem.getLocation().getName() : "";
                } catch (JSONException e) {
                    SubwayLog.i("Unable to store JSON data");
                }
            }

            JSONArray items = new JSONArray();
            for (JSONObject locationDictionary : itemsDict.values()) {
                items.put(locationDictionary);
            }

            return items;
        } else {
            return null;
        }
    }

    /**
     * Falls back to a Realm query on product.id when ProductManager returns an empty list; both
     * export and restore use this, so they see the same set of items.
     */
    private List<LocationItem> allLocationItemsForProduct(Product product) {
        List<LocationItem> locationItems = ProductManager.allLocationItemsForProduct(product);
        if (locationItems.size() == 0) {
            locationItems = RealmService.getInstance().findAll("product.id", Integer.valueOf(product.getId()), LocationItem.class);
        }
        return locationItems;
    }

    /**
     * Lists only items whose default position is set and non-negative, but writes the current
     * position. On restore, applyCustomPositionWithProduct sets that position and saves the item's
     * existing position as its default.
     */
    private JSONArray jsonObjectCustomLocationPositionsForProduct(Product product) {
        JSONArray items = new JSONArray();
        List<LocationItem> locationItems = allLocationItemsForProduct(product);

        for (LocationItem locItem : locationItems) {
            if (locItem.getDefaultPosition() != null && locItem.getDefaultPosition() >= 0.0) {
                JSONObject locItemDict = new JSONObject();
                try {
                    locItemDict.put("location", locItem.getLocation().getKey());
                    locItemDict.put("position", String.valueOf(locItem.getPosition()));
                    items.put(locItemDict);
                } catch (JSONException e) {
                    SubwayLog.i("Unable to store JSON data");
                }
            }
        }
        return items;
    }

    /**
     * Restores products from jsonDict and, when updateStoreSettings is true, store settings and
     * distribution centers. remap is true only when the metadata store number equals this store's
     * number ignoring case, and it is passed on to the distribution center update.
     */
    private void restoreCustomConfigurationWithStore(Context ctx, final JSONObject jsonDict, Store store, SettingsGroup groupSettings, Boolean updateStoreSettings) {
        JSONObject metadataDict = jsonDict.optJSONObject("metadata");
        boolean remap = false;
        if (metadataDict != null) {
            String number = metadataDict.optString("store");
            remap = (!TextUtils.isEmpty(number) && number.equalsIgnoreCase(store.getNumber()));
        }

        JSONArray inventoryTemplatesConfigArray = jsonDict.optJSONArray("inventoryTemplates");
        if (inventoryTemplatesConfigArray != null) {
            Map<String, Product> productMap = new HashMap<>();
            for (Product product : store.getProducts()) {
                productMap.put(product.getKey(), product);
            }
        }

        // Products are restored even when updateStoreSettings is false, so a plain "config"
        // restore still applies product settings.
        restoreAllProductsCustomConfigurationWithStore(ctx, store, jsonDict);
        //apply user defaults
        if (updateStoreSettings) {
            // Settings are reset to defaults first, and the transaction below overwrites only the
            // keys present in jsonDict.
            final StoreSettings storeSettings = StoreManager.assignDefaultStoreSettingsToStore(store);
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    // Always assigned: a missing key sets the flags to "".
                    storeSettings.setLocationsAllowedFlags(jsonDict.optString("locationsAllowedFlags", ""));

                    // -1.0 marks a missing key, which keeps the default. Example: no pastWeeks
                    // gives -1.0 and the setter is skipped; 4 gives 4.0 and is stored. A stored
                    // value of exactly -1.0 cannot be told apart from a missing key.
                    Double itemAbnormalQuantityThreshold = jsonDict.optDouble("itemAbnormalQuantityThreshold", -1.0);
                    if (itemAbnormalQuantityThreshold != -1.0) {
                        storeSettings.setItemAbnormalQuantityThreshold(itemAbnormalQuantityThreshold);
                    }

                    Double pastWeeks = jsonDict.optDouble("pastWeeks", -1.0);
                    if (pastWeeks != -1.0) {
                        storeSettings.setPastWeeks(pastWeeks);
                    }

                    // Boolean settings are applied only when their key exists, since optBoolean
                    // would otherwise report false.
                    if (jsonDict.has("acceptAllInvoiceQuantities")) {
                        boolean acceptAllInvoiceQuantities = jsonDict.optBoolean("acceptAllInvoiceQuantities");
                        storeSettings.setAcceptAllInvoiceQuantities(acceptAllInvoiceQuantities);
                    }

                    if (jsonDict.has("useSpeechInventoryEntry")) {
                        boolean useSpeechInventoryEntry = jsonDict.optBoolean("useSpeechInventoryEntry");
                        storeSettings.setUseSpeechInventoryEntry(useSpeechInventoryEntry);
                    }


                }
            });

            JSONObject orderSettingsDict = jsonDict.optJSONObject("orderSettings");
            JSONArray orderDistCenters = jsonDict.optJSONArray("storeDistCenters");
            if (orderDistCenters != null) {
                StoreDCManager.updateAllStoreDistCenterCustomSettingsWithStore(store, orderDistCenters, remap);
            }
            // Persists the restored settings object through SettingsManager with the caller's
            // groups, after the transaction above has filled it.
            SettingsManager.updateStoreSettings(ctx, storeSettings, "Restored/updated store settings", groupSettings, false, false, null);
        }
    }

    /**
     * Looks up each product entry by its "key" in the all-identifiers map, restores matches and
     * logs the rest. The match is exact, with no lowercasing. When a "products" array was
     * processed, the skip-location-sync flag is cleared, so it holds for only one restore.
     */
    private void restoreAllProductsCustomConfigurationWithStore(Context ctx, Store store, JSONObject jsonDict) {
        JSONArray productConfigArray = jsonDict.optJSONArray("products");

        if (productConfigArray != null) {
            productsDict = makeProductLookupByAllIdentifiers(store);
            for (int i = 0; i < productConfigArray.length(); i++) {
                JSONObject dict = productConfigArray.optJSONObject(i);
                String key = dict.optString("key", null);
                if (key != null) {
                    // The key may be a product key, a numeric item id, an ingredient or a display
                    // pack key, because makeProductLookupByAllIdentifiers files each product under
                    // all of them.
                    Product product = productsDict.get(key);
                    if (product != null) {
                        restoreProductCustomConfigurationWithProduct(ctx, product, dict);
                    } else {
                        log.log("Product not found restoring custom values. store: %s, product: %s", store.getNumber(), key);
                    }
                }
            }
            if (UserDefaultsHelper.getInstance(ctx).shouldSkipSyncLocations()) {
                UserDefaultsHelper.getInstance(ctx).setShouldSkipSyncLocations(false);
            }
        }
    }

    /**
     * Applies one product's dictionary inside a single Realm transaction: disabled flags and
     * exclude areas first, then measure, locations, positions and order fields.
     */
    private void restoreProductCustomConfigurationWithProduct(final Context ctx, final Product product, final JSONObject dict) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // The disabled value is rebuilt from the product's base exclude areas merged with
                // the user's. A non-empty userExcludeAreas string takes priority over "disabled";
                // a numeric "disabled" (absent reads as -1) is turned into user exclude values
                // first; with neither, user areas are cleared and the flags fall back to None.
                int exclude = ProductManager.ProductDisabledFlags.None.rawValue();

                String userExcludeAreas = dict.optString("userExcludeAreas");

                if (!TextUtils.isEmpty(userExcludeAreas)) {
                    String exclude_areas = !TextUtils.isEmpty(product.getExcludeAreas()) ? product.getExcludeAreas() : "";
                    // Only the first value of the parsed flag list is used.
                    exclude = ProductManager.parseDisabledFlagsFromString(ctx, ProductManager.combineExcludeAreas(exclude_areas, userExcludeAreas)).get(0);
                } else {
                    int disabled = dict.optInt("disabled", -1);
                    if (disabled != -1) {
                        String exclude_areas = !TextUtils.isEmpty(product.getExcludeAreas()) ? product.getExcludeAreas() : "";
                        userExcludeAreas = ProductManager.getProductUserExcludeValuesForProduct(ctx, exclude_areas, (short) disabled);
                        exclude = ProductManager.parseDisabledFlagsFromString(ctx, ProductManager.combineExcludeAreas(exclude_areas, userExcludeAreas)).get(0);
                    } else {
                        userExcludeAreas = "";
                    }
                }
                product.setUserExcludeAreas(userExcludeAreas);
                product.setDisabled((short) exclude);

                JSONObject otherMeasureDict = dict.optJSONObject("otherMeasure");
                if (otherMeasureDict != null) {
                    //apply this first, so measures exists when we are applying locations & positions
                    applyCustomDynamicMeasureInfoDict(otherMeasureDict, product);
                }

                JSONArray locations = dict.optJSONArray("locations");
                if (locations != null) {
                    // Locations must be applied before positions, because
                    // applyCustomPositionWithProduct only updates location items that already
                    // exist for each key.
                    applyCustomLocationsWithProduct(ctx, product, locations);
                }

                JSONArray positions = dict.optJSONArray("positions");
                if (positions != null) {
                    applyCustomPositionWithProduct(product, positions);
                }

                // Order values arrive as strings; an empty or missing value resets the product to
                // 0.0 rather than keeping its old value.
                String orderIncreasePercent = dict.optString("orderIncreasePercent");
                if (!TextUtils.isEmpty(orderIncreasePercent))
                    product.setOrderIncreasePercent(Double.valueOf(orderIncreasePercent));
                else
                    product.setOrderIncreasePercent(0.0);

                String orderParLevel = dict.optString("orderParLevel");
                if (!TextUtils.isEmpty(orderParLevel))
                    product.setOrderParLevel(Double.valueOf(orderParLevel));
                else
                    product.setOrderParLevel(0.0);

                String userNoOrderSuggestion = dict.optString("userNoOrderSuggestion", null);

                // "true" gives true, any other non-empty string gives false, and a missing value
                // resets the field to null.
                if (userNoOrderSuggestion != null && userNoOrderSuggestion.length() > 0) {
                    product.setUserNoOrderSuggestion(userNoOrderSuggestion.equals("true"));
                } else {
                    product.setUserNoOrderSuggestion(null);
                }

                String userCriticalForOrdering = dict.optString("userCriticalForOrdering", null);

                // Unlike userNoOrderSuggestion, a missing userCriticalForOrdering leaves the
                // product's current value unchanged.
                if (userCriticalForOrdering != null && userCriticalForOrdering.length() > 0) {
                    product.setUserCriticalForOrdering(userCriticalForOrdering.equals("true"));
                }
            }
        });
    }

    /**
     * Replaces every location item of the product with the dictionary's locations. Entries are
     * de-duplicated by location key, first one wins, and entries whose location the store lacks or
     * whose position is not numeric are skipped. isStoreConfigured is recomputed from
     * ProductManager rather than read from the dictionary, and the product is then marked as
     * having modified locations, so the next export lists them.
     */
    private void applyCustomLocationsWithProduct(Context ctx, final Product product, final JSONArray locationsDictArray) {
        final Store store = product.getStore();

        // Existing items are deleted before any are added, so the result holds only what the
        // dictionary lists.
        removeAllLocationItemsWithProduct(product);
        Map<String, JSONObject> itemsDict = new HashMap<>();
        for (int i = 0; i < locationsDictArray.length(); i++) {
            JSONObject locationDict = locationsDictArray.optJSONObject(i);
            String key = locationDict.optString("location", null);
            if (key != null && itemsDict.get(key) == null) {
                itemsDict.put(key, locationDict);
            }
        }

        JSONArray newLocationsArray = new JSONArray();
        for (JSONObject locationDictionary : itemsDict.values()) {
            newLocationsArray.put(locationDictionary);
        }

        for (int i = 0; i < newLocationsArray.length(); i++) {
            try {
                JSONObject locationDict = newLocationsArray.getJSONObject(i);
                String locationKey = locationDict.optString("location");

                if (!TextUtils.isEmpty(locationKey)) {
                    Location location = LocationManager.findLocation(store, locationKey);

                    if (location != null) {
                        // Exported positions are strings; optDouble parses them, and a missing or
                        // non-numeric value gives NaN, which skips the entry.
                        double position = locationDict.optDouble("position");
                        if (Double.isNaN(position))
                            continue;
                        boolean isStoreConfigured = ProductManager.isStoreConfigured(product, locationKey);
                        // optBoolean also accepts the "true"/"false" strings that export writes.
                        boolean isHidden = locationDict.optBoolean("isHidden", false);

                        LocationItem locItem = ProductManager.locationItemForProduct(product, location);
                        // Catch the case where locs are already in list
                        if (locItem == null) {
                            ProductManager.addLocationItemWithProduct(product, location, position, 0.0, isStoreConfigured, isHidden);
                        }
                    }
                }
            } catch (JSONException e) {
                SubwayLog.i("Unable to parse JSON data");
            }
        }
        product.setHasModifiedLocations(true);
    }

    /**
     * Deletes each item returned by allLocationItemsForProduct, so it covers the same items export
     * would list, including those found only through the Realm fallback.
     */
    private void removeAllLocationItemsWithProduct(Product product) {
        List<LocationItem> locationItems = allLocationItemsForProduct(product);
        for (LocationItem item : locationItems) {
            LocationItemManager.delete(item);
        }
    }

    /**
     * For each entry with a non-empty location key and position, finds the product's existing item
     * at that location, keeps its old position as the default and sets the new one. Example: an
     * item at 3.0 with position "7" ends with position 7.0 and default position 3.0. Entries whose
     * location has no item are ignored; each update runs in its own RealmService transaction.
     */
    private void applyCustomPositionWithProduct(final Product product, final JSONArray positionsDictArray) {
        for (int i = 0; i < positionsDictArray.length(); i++) {
            JSONObject positionDict = positionsDictArray.optJSONObject(i);
            String locationKey = positionDict.optString("location", null);
            final String positionStr = positionDict.optString("position", null);

            if (locationKey != null && locationKey.length() > 0 && positionStr != null && positionStr.length() > 0) {
                final LocationItem locationItem = ProductManager.locationItemForProduct(product, locationKey);
                if (locationItem != null) {
                    final double tempPosition = locationItem.getPosition();
                    RealmService.getInstance().update(new RealmService.OnTransaction() {
                        @Override
                        public void onTransactionBody(Realm realm) {
                            double position = Double.parseDouble(positionStr);
                            locationItem.setPosition(position);
                            locationItem.setDefaultPosition(tempPosition);
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a new custom measure info from the dictionary's counts and names and tries to apply
     * it to the product's "other" measure. If ProductManager rejects it, the new info is logged
     * and deleted, leaving the old one in place. If it is accepted, the old custom info is deleted
     * before the new one is attached.
     */
    private void applyCustomDynamicMeasureInfoDict(final JSONObject otherDict, final Product product) {
        final ProductMeasure otherProductMeasure = ProductManager.productMeasureForProduct(product, "other");
        if (otherProductMeasure != null) {
            // Counts may be numbers or numeric strings; a missing count reads as NaN and is passed
            // on as is.
            double sourceMeasureCount = otherDict.optDouble("sourceMeasureCount");
            double targetMeasureCount = otherDict.optDouble("targetMeasureCount");
            String sourceMeasureName = otherDict.optString("sourceMeasureName", null);
            String targetMeasureName = otherDict.optString("targetMeasureName", null);
            JSONObject dict = new JSONObject();

            try {
                dict.put("sourceMeasureName", sourceMeasureName);
                dict.put("sourceMeasureCount", sourceMeasureCount);
                dict.put("targetMeasureName", targetMeasureName);
                dict.put("targetMeasureCount", targetMeasureCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final DynamicMeasureInfo customDynamicMeasureInfo = ProductManager.makeDynamicMeasureInfoWithSourceMeasureCount(sourceMeasureCount, sourceMeasureName, targetMeasureCount, targetMeasureName);
            if (!ProductManager.updateOtherProductMeasureUsingDynamicMeasureInfo(otherProductMeasure, customDynamicMeasureInfo)) {
                log.log("Invalid measures when restoring custom measure. store: %s, product: %s", product.getStore().getNumber(), product.getKey());
                DynamicMeasureManager.delete(customDynamicMeasureInfo);
            } else {
                if (otherProductMeasure.getCustomDynamicMeasureInfo() != null) {
                    // The old info is deleted before the new one is assigned, so the measure does
                    // not keep a reference to the removed info.
                    DynamicMeasureManager.delete(otherProductMeasure.getCustomDynamicMeasureInfo());
                }
                RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        otherProductMeasure.setCustomDynamicMeasureInfo(customDynamicMeasureInfo);
                    }
                });
            }
        } else {
            log.log("Other product measure not found restoring custom measure. store: %s, product: %s", product.getStore().getNumber(), product.getKey());
        }
    }

    /**
     * Restores a store inside one Realm transaction, working on the copy fetched by id rather than
     * the object passed in. A saved settings string on the store's settings takes precedence and
     * also turns on store-level restore; otherwise the "config" object of jsonStore is used and
     * only product settings, not store settings, are restored.
     */
    public void restoreWithStore(final Context ctx, final Store store, final SettingsGroup settingsGroup, final JSONObject jsonStore) {
        final Store storeObj = StoreManager.storeById(store.getId());

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                Boolean restoreStoreSettings = false;
                JSONObject configurationDict = null;
                // Saved data that is present but does not parse leaves restoreStoreSettings false
                // and falls through to the "config" object.
                if ((storeObj != null ? storeObj.getStoreSettings() : null) != null && !TextUtils.isEmpty(storeObj.getStoreSettings().getSavedSettingsData())) {
                    try {
                        configurationDict = new JSONObject(storeObj.getStoreSettings().getSavedSettingsData());
                        restoreStoreSettings = true;
                    } catch (Exception e) {

                    }
                    // The saved data is cleared whether or not it parsed, so it is used at most
                    // once and a bad string is not tried again.
                    storeObj.getStoreSettings().setSavedSettingsData(null);
                }
                if (configurationDict == null) {
                    configurationDict = jsonStore.optJSONObject("config");
                }
                if (configurationDict != null) {
                    restoreCustomConfigurationWithStore(ctx, configurationDict, storeObj, settingsGroup, restoreStoreSettings);
                }
            }
        });
    }

    /**
     * Files each product under its key, its non-zero sub-inventory item id as a decimal string,
     * its ingredient and its distribution center display pack key. Example: key "ABC" with id 1234
     * makes both "ABC" and "1234" find it. When two products share an identifier, the later
     * product in store order wins.
     */
    private Map<String, Product> makeProductLookupByAllIdentifiers(Store store) {
        Map<String, Product> lookup = new HashMap<>();

        for (Product product : store.getProducts()) {
            if (product.getKey() != null) {
                lookup.put(product.getKey(), product);
            }
            if (product.getSubExInventoryItemId() != 0) {
                lookup.put(String.valueOf(product.getSubExInventoryItemId()), product);
            }
            if (product.getIngredient() != null) {
                lookup.put(product.getIngredient(), product);
            }
            if (product.getDistCenterItem() != null && product.getDistCenterItem().getDisplayPackKey() != null) {
                lookup.put(product.getDistCenterItem().getDisplayPackKey(), product);
            }
        }
        return lookup;
    }

}
