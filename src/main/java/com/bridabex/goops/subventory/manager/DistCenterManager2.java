/*
 * Keeps a store's distribution-center Items in Realm in step with server JSON and with locally
 * stored settings. updateDistCentersFromServer reconciles a store's Items with a server array by
 * code. It creates, updates and deletes Items, and passes each entry's discount contract to
 * updateDiscountContract, which rebuilds ContractLines through applyContractDiscounts.
 * applyDistCenterSettings first clears "-" placeholders, then folds pending "server" and "custom"
 * LabeledEntity settings into every Item and deletes those settings. buildDistCenterJson works the
 * other way, merging the store's Items into an outgoing array.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.ContractLine;
import app.model.Customer;
import app.model.Item;
import app.model.LabeledEntity;
import app.model.Store2;

import com.bridabex.goops.subventory.utilities.AppLogger;

import io.realm.Realm;
import io.realm.RealmResults;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DistCenterManager2 {
    /**
     * Setting keys: the "custom" setting fills an Item's title and description, and the "server"
     * setting fills its category name and SKU (see applyDistCenterSettings).
     */
    private static final String StoreDistCenterSettingsCustomKey = "custom";
    private static final String StoreDistCenterSettingsServerKey = "server";
    static LabeledEntity getDistCenterSetting(Item system, String key) {
        return queryDistCenterSetting(system, key);
    }
    static void prepareDistCenter(final Item system) {
        clearDashValues(system);
    }
    /**
     * Looks up the settings owned by this Item, matched on storeDistCenter.id against fetchId(),
     * and returns the first whose key matches exactly, or null when there is none.
     */
    private static LabeledEntity queryDistCenterSetting(Item system, String key) {
        LabeledEntity settings = RealmService.getInstance().findAllByIntField("storeDistCenter.id", system.fetchId(), LabeledEntity.class)
                .where()
                .sort("key")
                .equalTo("key", key)
                .findFirst();
        if (settings == null)
            return null;
        return settings;
    }
    /**
     * Merges the store's Items into distCenters and returns a new array holding only the entries
     * that have a non-empty code. The input array is changed in place: matching entries are
     * overwritten, and an entry is appended for each Item that has no match.
     */
    public static JSONArray buildDistCenterJson(Store2 store, JSONArray distCenters) {
        for (Item system : store.fetchItemList()) {
            JSONArray updated = new JSONArray();
            for (int index = 0; index < distCenters.length(); index++) {
                JSONObject info = distCenters.optJSONObject(index);
                if (info != null) {
                    String itemCode = info.optString(JsonKeys.CodeKey, "");
                    // Codes are compared ignoring case, so an entry "ab" matches an Item keyed
                    // "AB" and then has its code rewritten to "AB".
                    if (itemCode.equalsIgnoreCase(system.getKey()))
                        updated.put(info);
                }
            }
            // Only the first match is updated. For example, with [{code:"ab"}] and Items "AB" and
            // "CD", the first entry gets code "AB" plus title and description, and a new
            // {code:"CD",...} entry is appended.
            if (updated.optJSONObject(0) != null) {
                JSONObject updateInfo = updated.optJSONObject(0);
                try {
                    updateInfo.put(JsonKeys.CodeKey, system.getKey());
                    updateInfo.put(JsonKeys.CustomerIdKey, system.fetchTitle());
                    updateInfo.put(JsonKeys.CustomerNameKey, system.fetchDescription());
                } catch (Exception e) {
                    // Ignore
                }
            } else {
                JSONObject updateInfo = new JSONObject();
                try {
                    updateInfo.put(JsonKeys.CodeKey, system.getKey());
                    updateInfo.put(JsonKeys.CustomerIdKey, system.fetchTitle());
                    updateInfo.put(JsonKeys.CustomerNameKey, system.fetchDescription());
                    // Appending while the outer loop runs means Items checked later also scan the
                    // appended entry, which can only match the Item it was made for.
                    distCenters.put(updateInfo);
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        JSONArray requested = new JSONArray();
        for (int index = 0; index < distCenters.length(); index++) {
            JSONObject info = distCenters.optJSONObject(index);
            if (info != null) {
                if (!TextUtils.isEmpty(info.optString(JsonKeys.CodeKey))) {
                    requested.put(info);
                }
            }
        }
        return requested;
    }
    /**
     * Runs once per sync and consumes the settings. Each one is deleted after it is applied, so a
     * later call leaves an Item unchanged unless new settings are stored. A setting value that is
     * empty never overwrites a field.
     */
    public static void applyDistCenterSettings() {
        final RealmResults<Item> systems = RealmService.getInstance().findAll(Item.class);
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                for (final Item system : systems) {
                    // Clears the dash placeholders before the overrides, so a field that has no
                    // setting ends up empty rather than "-".
                    DistCenterManager2.prepareDistCenter(system);
                    LabeledEntity settings = getDistCenterSetting(system, StoreDistCenterSettingsServerKey);
                    if (settings != null) {
                        if (!TextUtils.isEmpty(settings.getDisplayTitle()))
                            system.setCategoryName(settings.getDisplayTitle());
                        if (!TextUtils.isEmpty(settings.getDisplaySymbol()))
                            system.setSku(settings.getDisplaySymbol());
                        RealmService.getInstance().deleteObject(settings);
                    }
                    settings = getDistCenterSetting(system, StoreDistCenterSettingsCustomKey);
                    if (settings != null) {
                        if (!TextUtils.isEmpty(settings.getDisplayTitle()))
                            system.setTitle(settings.getDisplayTitle());
                        if (!TextUtils.isEmpty(settings.getDisplaySymbol()))
                            system.setDescription(settings.getDisplaySymbol());
                        RealmService.getInstance().deleteObject(settings);
                    }
                }
            }
        });
    }
    // Replaces "-" placeholders with empty strings
    private static void clearDashValues(final Item system) {
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                if (system.fetchCategoryNameText() != null)
                    if (system.fetchCategoryNameText().equals("-"))
                        system.setCategoryName("");
                if (system.fetchSku() != null)
                    if (system.fetchSku().equals("-"))
                        system.setSku("");
                if (system.fetchTitle() != null)
                    if (system.fetchTitle().equals("-"))
                        system.setTitle("");
                if (system.fetchDescription() != null)
                    if (system.fetchDescription().equals("-"))
                        system.setDescription("");
            }
        });
    }
    /**
     * Returns the first Item in store order whose favorite flag is set, or null if no Item has it.
     * The favorite flag stands for the primary center, as set in updateDistCentersFromServer.
     */
    public static Item getPrimaryDistCenter(Store2 store) {
        List<Item> systems = new ArrayList<>(store.fetchItemList());
        for (Item system : systems)
            if (system.fetchFavorite())
                return system;
        return null;
    }
    /**
     * Returns every Item whose favorite flag is clear, in store order. The result is empty when
     * all Items are primary or the store has none.
     */
    public static List getNonPrimaryDistCenters(Store2 store) {
        List<Item> systems = new ArrayList<>(store.fetchItemList());
        List<Item> result = new ArrayList<>();
        for (Item system : systems)
            if (!system.fetchFavorite())
                result.add(system);
        return result;
    }
    /**
     * Matches the key exactly, which is case-sensitive, unlike the comparison in
     * buildDistCenterJson. Returns the first match, or null.
     */
    public static Item getDistCenterByKey(Store2 store, String key) {
        Item system = RealmService.getInstance().findAllByIntField("store.id", store.getId(), Item.class)
                .where()
                .equalTo("key", key)
                .findFirst();
        if (system == null)
            return null;
        return system;
    }
    public static Map getDistCentersByKey(Context context, Store2 store) {
        Map map = new HashMap<String, Item>();
        RealmResults<Item> systems = RealmService.getInstance().findAllByIntField("store.id", store.getId(), Item.class)
                .where()
                .sort("key")
                .findAll();
        // Items are visited in key order, so if two Items share a key, the later one replaces the
        // earlier one in the map.
        for (Item system : systems) {
            map.put(system.getKey(), system);
        }
        return map;
    }
    /**
     * Copies each entry's customer id and name into the title and description of the Item with the
     * same code. Nothing is written unless isDiscount is true, and a missing field becomes "".
     */
    public static void updateCustomerInfo(Store2 store, JSONArray distCenters, boolean isDiscount) {
        for (int index = 0; index < distCenters.length(); index++) {
            final JSONObject distCenter = distCenters.optJSONObject(index);
            String key = distCenter.optString(JsonKeys.CodeKey);
            if (key != null) {
                final Item system = getDistCenterByKey(store, key);
                if (system != null && isDiscount)
                    RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                        @Override
                        public void onTransaction(Realm realm) {
                            system.setTitle(distCenter.optString(JsonKeys.CustomerIdKey, ""));
                            system.setDescription(distCenter.optString(JsonKeys.CustomerNameKey, ""));
                        }
                    });
            }
        }
    }
    /**
     * Ensures the Item has a Customer named after the contract's "identifier", then links the two
     * and rebuilds the discount lines. The method returns at once when the identifier is absent.
     */
    private static void updateDiscountContract(Store2 store, final Item system, final JSONObject json) {
        final String name = json.optString("identifier", null);
        if (name == null)
            return;
        Customer customer;
        customer = system.fetchCategory();
        // A new Customer is made when the Item has none or its name differs. The existing one is
        // kept only when the names are equal.
        if (customer == null || customer.getNameCopy() == null || !customer.getNameCopy().equals(name)) {
            // The id is the hash of a random UUID and is passed to createObjectWithRetry. The
            // object is then read back by that id, outside the batch.
            final int id = UUID.randomUUID().toString().hashCode();
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    Customer customer = RealmService.getInstance().createObjectWithRetry(Customer.class, id);
                    customer.applyName(name);
                }
            });
            customer = RealmService.getInstance().findFirstByIntField("id", id, Customer.class);
        }
        if (customer != null) {
            final Customer customer2 = customer;
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    customer2.applyContract(system);
                    system.setCustomer(customer2);
                }
            });
            // Called after the link is stored, so the customer already holds its contract relation
            // to the Item.
            applyContractDiscounts(customer, json);
        }
    }
    /**
     * Rebuilds a customer's ContractLines from json "discounts" and then numbers all its lines by
     * sort order.
     */
    private static void applyContractDiscounts(final Customer customer, JSONObject json) {
        // Existing lines whose contract.id equals the customer id are deleted first, so a repeated
        // sync replaces the discounts rather than adding to them.
        if (!customer.loadContracts().isEmpty()) {
            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                @Override
                public void onTransaction(Realm realm) {
                    RealmService.getInstance().findAllByIntField("contract.id", customer.getIdCopy(), ContractLine.class)
                            .deleteAllFromRealm();
                }
            });
        }
        JSONArray array = json.optJSONArray("discounts");
        if (array != null && array.length() > 0) {
            for (int index = 0; index < array.length(); index++) {
                JSONObject jsonObject = array.optJSONObject(index);
                int id = UUID.randomUUID().toString().hashCode();
                ContractLine contractLine = RealmService.getInstance().createObjectWithRetry(ContractLine.class, id);
                // The server fields are mapped as follows: minimumCaseCount to rate,
                // maximumCaseCount to weight, discountPerCase to value and orderingFrequency to
                // scale. A field that is missing or not numeric gives NaN and is skipped, which
                // leaves the default.
                if (jsonObject.has("minimumCaseCount")) {
                    double value = jsonObject.optDouble("minimumCaseCount", Double.NaN);
                    if (!Double.isNaN(value))
                        contractLine.applyRate(value);
                }
                if (jsonObject.has("maximumCaseCount")) {
                    double value = jsonObject.optDouble("maximumCaseCount", Double.NaN);
                    if (!Double.isNaN(value))
                        contractLine.applyWeight(value);
                }
                if (jsonObject.has("discountPerCase")) {
                    double value = jsonObject.optDouble("discountPerCase", Double.NaN);
                    if (!Double.isNaN(value))
                        contractLine.applyValue(value);
                }
                if (jsonObject.has("orderingFrequency")) {
                    double value = jsonObject.optDouble("orderingFrequency", Double.NaN);
                    if (!Double.isNaN(value))
                        contractLine.applyScale(value);
                }
                // Only the string "1" makes the line active. Any other value, such as "true" or
                // "0", makes it inactive.
                if (jsonObject.has("isMaximum"))
                    contractLine.applyActive(jsonObject.optString("isMaximum", "0").equals("1"));
                contractLine.applyContract(customer);
            }
        }
        if (!customer.loadContracts().isEmpty()) {
            List<ContractLine> artifacts = customer.loadContracts();
            // Sorts by getNumberOrDefault() and breaks ties with getNumberCopy(). For example,
            // lines with defaults 5 and 2 get counts 1 and 0, and the index becomes each line's
            // count.
            Collections.sort(artifacts, new Comparator<ContractLine>() {
                @Override
                public int compare(ContractLine artifact, ContractLine artifact2) {
                    double n1 = artifact.getNumberOrDefault();
                    double n2 = artifact2.getNumberOrDefault();
                    if (n1 == n2)
                        return Double.valueOf(artifact.getNumberCopy()).compareTo(artifact2.getNumberCopy());
                    return Double.valueOf(n1).compareTo(n2);
                }
            });
            for (int index = 0; index < artifacts.size(); index++) {
                ContractLine contractLine = artifacts.get(index);
                contractLine.applyCount(index);
            }
        }
    }
    /**
     * Returns true when an Item was created or deleted, or when an Item's primary flag changed.
     * Changes to names, customer fields or contracts alone leave the result false.
     */
    public static boolean updateDistCentersFromServer(Context context, final Store2 store, final JSONArray distCenters) {
        boolean systemChanged = false;
        Map<String, Item> distCenterMap = getDistCentersByKey(context, store);
        // Logs the whole incoming array together with the store's code.
        AppLogger.logMessage("updateDistCenterInfoWithStore(from server) store=" + store.fetchCode() + ", distCenters=" + distCenters.toString());
        for (int index = 0; index < distCenters.length(); index++) {
            final JSONObject json = distCenters.optJSONObject(index);
            String key = json.optString(JsonKeys.CodeKey, null);
            if (key != null) {
                // Removing each matched Item from the map leaves only the Items the server no
                // longer lists, and those are deleted after the loop.
                Item system = distCenterMap.remove(key);

                // An unknown code creates a new Item tied to the store. It is read back by its
                // random id so that the rest of the loop can use it.
                if (system == null) {
                    final String code = key;
                    final int id = UUID.randomUUID().toString().hashCode();
                    RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                        @Override
                        public void onTransaction(Realm realm) {
                            Item system = RealmService.getInstance().createObjectWithRetry(Item.class, id);
                            system.setStore(store);
                            system.setKey(code);
                        }
                    });
                    systemChanged = true;
                    system = RealmService.getInstance().findFirstByIntField("id", id, Item.class);
                }

                final Item system2 = system;

                clearDashValues(system2);
                final String name = key;
                final boolean primary = json.optBoolean(JsonKeys.PrimaryKey, false);
                // The flag is compared before it is overwritten, so only a real change counts
                // toward the result.
                if (primary != system2.fetchFavorite())
                    systemChanged = true;
                RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                    @Override
                    public void onTransaction(Realm realm) {
                        system2.setName(json.optString(JsonKeys.NameKey));
                        system2.setFavorite(primary);
                    }
                });
                // The store's primary code and name are written for each primary entry. If several
                // entries are primary, the last one wins.
                if (primary) {
                    RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                        @Override
                        public void onTransaction(Realm realm) {
                            store.setPrimaryCode(name);
                            store.setPrimaryName(system2.getName());
                        }
                    });
                }

                JSONObject contract = json.optJSONObject(JsonKeys.DiscountsContract);
                if (contract != null)
                    updateDiscountContract(store, system, contract);

                RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                    @Override
                    public void onTransaction(Realm realm) {
                        // The customer id and name are stored in the Item's category name and SKU.
                        // This is the same place a "server" setting writes to in
                        // applyDistCenterSettings.
                        system2.setFavoriteFlag(json.optBoolean(JsonKeys.SupportOrderingKey, false));
                        system2.setCategoryName(json.optString(JsonKeys.CustomerIdKey, ""));
                        system2.setSku(json.optString(JsonKeys.CustomerNameKey, ""));
                    }
                });
            }
        }

        // Any Item left in the map did not appear in the server array, so it is deleted, and the
        // result is then true.
        if (distCenterMap.size() > 0) {
            for (Item system : distCenterMap.values())
                RealmService.getInstance().deleteObject(system);
            systemChanged = true;
        }
        return systemChanged;
    }
}
