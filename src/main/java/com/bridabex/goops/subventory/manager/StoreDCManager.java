/*
 * Keeps a store's distribution-center records in the Realm database in step with a server JSON
 * list, along with each center's discount contract and its ordered discount levels. Lookups find a
 * center by store and code key, and merge custom customer values over server ones into an
 * EffectiveStoreDistCenter. Two JSON helpers copy custom customer settings out to a distributor
 * array and back in from one. Writes go through RealmService.update, mostly one small transaction
 * per step, so a failure partway leaves the earlier steps stored. A migration moves legacy
 * "server" and "custom" settings rows onto the StoreDCEntity fields.
 */
package com.bridabex.goops.subventory.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.DiscountLevel;
import com.bridabex.goops.subventory.realm.pojos.DistCenterContract;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDCEntity;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenterSettingsEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreDCManager {

    /**
     * Snapshot of one store dist center as callers should see it, with customer values already
     * chosen between the custom and server fields. It is a plain holder with no link back to the
     * Realm object.
     */
    public static class EffectiveStoreDistCenter {

        public String key;
        public String name;
        public boolean isPrimary;
        public boolean directOrderSubmissionSupported;
        /**
         * When built by effectiveStoreDistCenterWithStoreDistCenter, this is the custom customer
         * id if it is non-empty, else the server one.
         */
        public String customerId;
        public String customerName;

        /**
         * Sets every field and returns this, so creating and filling an instance fit in one
         * expression.
         */
        public EffectiveStoreDistCenter init(String key, String name, boolean isPrimary, boolean directOrderSubmissionSupported, String customerId, String customerName) {

            this.key = key;
            this.name = name;
            this.isPrimary = isPrimary;
            this.directOrderSubmissionSupported = directOrderSubmissionSupported;
            this.customerId = customerId;
            this.customerName = customerName;

            return this;
        }
    }

    /**
     * Key of the legacy settings row that holds server-supplied customer values; only the
     * migration reads it.
     */
    private static final String StoreDistCenterSettingsServerKey = "server";
    /**
     * Key of the legacy settings row that holds user-entered customer values, which the migration
     * moves into customerId and customerName.
     */
    private static final String StoreDistCenterSettingsCustomKey = "custom";

    /**
     * A map of {@link DistCenterJSON#CodeKey} keys to {@link StoreDCEntity} values for
     * all dist centers for the store with number storeNumber.
     */
    public static Map<String, StoreDCEntity> storeDistCenterLookupForStoreNumber(Context context, String storeNumber) {

        // Keyed by each entity's key; the isNotNull filter keeps null keys out of the map, and if
        // two entities share a key the later one overwrites the earlier.
        Map<String, StoreDCEntity> ret = new HashMap<>();

        Store store = StoreManager.findStore(storeNumber);
        RealmResults<StoreDCEntity> result =
                RealmService.getInstance().findAll("store.id", store.getId(), StoreDCEntity.class)
                        .where()
                        .isNotNull("key")
                        .findAll();
        for (StoreDCEntity storeDistCenter : result) {
            ret.put(storeDistCenter.getKey(), storeDistCenter);
        }

        return ret;
    }

    /**
     * Reconciles the store's dist centers with distCenterList: entries are matched by code,
     * missing centers are created, matched ones are updated, and stored ones absent from the list
     * are deleted. Returns true when a center was added or removed or a primary flag changed;
     * changes to name, contract or customer values alone do not set it. Example: stored A and B,
     * JSON lists A and C, so A is updated, C is created (true) and B is deleted (true).
     */
    public static boolean updateDistCenterInfoWithStore(Context context, final Store store, final JSONArray distCenterList) {

        boolean storeDataDidChange = false;

        // Every entry matched below is removed from this map, so whatever remains at the end is
        // the set of stored centers missing from the JSON.
        Map<String, StoreDCEntity> storeDistCenterLookup = storeDistCenterLookupForStoreNumber(context, store.getNumber());

        for (int i = 0; i < distCenterList.length(); ++i) {

            JSONObject jsonObject = distCenterList.optJSONObject(i);

            // Entries without a code are skipped entirely, so they neither create a center nor
            // keep a stored one.
            final String code = jsonObject.optString(DistCenterJSON.CodeKey, null);
            if (code == null) {
                continue;
            }

            // remove rather than get, so a second JSON entry with the same code finds nothing and
            // creates a further entity.
            StoreDCEntity storeDistCenter = storeDistCenterLookup.remove(code);
            if (storeDistCenter == null) {

                storeDataDidChange = true;

                // Random int id made by hashing a random UUID string; it is fixed before the
                // transaction so the new entity can be read back by id afterwards.
                final int id = UUID.randomUUID().toString().hashCode();
                RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        StoreDCEntity storeDistCenter = RealmService.getInstance().createObject(StoreDCEntity.class, id);
                        storeDistCenter.setStore(store);
                        storeDistCenter.setKey(code);
                    }
                });

                // Read back in a separate step because the object created inside the callback is
                // local to it.
                storeDistCenter = RealmService.getInstance().find("id", id, StoreDCEntity.class);
            }

            final StoreDCEntity finalDistCenter = storeDistCenter;

            // Clears "-" customer values before the server customer fields are rewritten below.
            prepareStoreDistCenter(finalDistCenter);

            final String name = jsonObject.optString(DistCenterJSON.NameKey);
            final boolean isPrimary = jsonObject.optBoolean(DistCenterJSON.PrimaryKey, false);
            // Compared before the write so the change can still be seen; a missing primary flag
            // counts as false.
            if (isPrimary != finalDistCenter.isPrimary()) {
                storeDataDidChange = true;
            }
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    finalDistCenter.setName(name);
                    finalDistCenter.setPrimary(isPrimary);
                }
            });

            // The primary center's code and newly written name are copied onto the store; if
            // several entries are primary, the last one processed wins.
            if (isPrimary) {
                RealmService.getInstance().update(new RealmService.OnTransaction() {
                    @Override
                    public void onTransactionBody(Realm realm) {
                        store.setDistCenterCode(code);
                        store.setDistCenterName(finalDistCenter.getName());
                    }
                });
            }

            // A missing discounts object leaves any stored contract as it is.
            JSONObject storeDistCenterDiscountsJSON = jsonObject.optJSONObject(DistCenterJSON.DiscountsContract);
            if (storeDistCenterDiscountsJSON != null) {
                updateDCContractWithStore(store, finalDistCenter, storeDistCenterDiscountsJSON);
            }

            final boolean directOrderSubmissionSupported = jsonObject.optBoolean(DistCenterJSON.SupportOrderingKey, false);
            // Missing customer values are stored as "", so the server fields are always replaced,
            // never kept.
            final String customerId = jsonObject.optString(DistCenterJSON.CustomerIdKey, "");
            final String customerName = jsonObject.optString(DistCenterJSON.CustomerNameKey, "");

            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    finalDistCenter.setDirectOrderSubmissionSupported(directOrderSubmissionSupported);
                    finalDistCenter.setServerCustomerId(customerId);
                    finalDistCenter.setServerCustomerName(customerName);
                }
            });
        }

        // The remaining entries were not in the JSON list; each one is deleted and the change is
        // flagged.
        if (storeDistCenterLookup.size() > 0) {

            for (StoreDCEntity storeDistCenter : storeDistCenterLookup.values()) {
                RealmService.getInstance().delete(storeDistCenter);
            }

            storeDataDidChange = true;
        }

        return storeDataDidChange;
    }

    /**
     * Update the contract discount information in local storage for the distribution center related to the store.
     *
     * @param store           the store the discount contract will be attributed to
     * @param storeDistCenter the store dist center to attach the contract discounts to
     * @param contractJSON    the JSON data representing the new contract discount information
     */
    private static void updateDCContractWithStore(Store store, final StoreDCEntity storeDistCenter, JSONObject contractJSON) {

        final String contractIdentifier = contractJSON.optString("identifier", null);
        if (contractIdentifier == null) {
            // Assume no contract
            return;
        }

        // A new contract is created when none is attached, when the attached one has no
        // identifier, or when its identifier differs; a matching identifier reuses the stored
        // contract and only its levels are refreshed. Example: stored "C1" and JSON "C2" give a
        // new contract "C2" linked to the center.
        DistCenterContract distCenterContract = storeDistCenter.getDiscountsContract();
        if (distCenterContract == null || distCenterContract.getIdentifier() == null ||
                !distCenterContract.getIdentifier().equals(contractIdentifier)) {

            // New contract or contract creation
            final int id = UUID.randomUUID().toString().hashCode();
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    DistCenterContract distCenterContract = RealmService.getInstance().createObject(DistCenterContract.class, id);
                    distCenterContract.setIdentifier(contractIdentifier);
                }
            });

            // Read back by the id fixed before the transaction; the null check below covers a
            // failed lookup.
            distCenterContract = RealmService.getInstance().find("id", id, DistCenterContract.class);
        }

        if (distCenterContract != null) {

            final DistCenterContract finalDistCenterContract = distCenterContract;
            // Links contract and center in both directions inside one transaction.
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    finalDistCenterContract.setStoreDistCenter(storeDistCenter);
                    storeDistCenter.setContract(finalDistCenterContract);
                }
            });

            // Runs after linking, so the levels are rebuilt on the contract now attached to the
            // center.
            updateDiscountLevelsPerContract(distCenterContract, contractJSON);
        }
    }

    /**
     * Replaces every discount level of contract with those in the "discounts" array of
     * contractJSON, then orders them and numbers their priority from 0. An absent or empty array
     * leaves the contract with no levels.
     */
    private static void updateDiscountLevelsPerContract(final DistCenterContract contract, JSONObject contractJSON) {

        // Old levels are found by contract id and deleted first, so repeated syncs do not pile up
        // levels.
        if (!contract.getDiscountLevels().isEmpty()) {

            // Delete all the previous discount levels
            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    RealmService.getInstance()
                            .findAll("contract.id", contract.getId(), DiscountLevel.class)
                            .deleteAllFromRealm();
                }
            });
        }

        JSONArray discountLevelsJSONArray = contractJSON.optJSONArray("discounts");

        if (discountLevelsJSONArray != null && discountLevelsJSONArray.length() > 0) {

            // Update discount levels from local JSON representation
            for (int i = 0; i < discountLevelsJSONArray.length(); ++i) {

                JSONObject discountJSON = discountLevelsJSONArray.optJSONObject(i);

                // Create the discount level information
                int id = UUID.randomUUID().toString().hashCode();
                DiscountLevel discountLevel = RealmService.getInstance().createObject(DiscountLevel.class, id);

                double value;

                // Each numeric field is set only when the key is present and its value converts to
                // a number; otherwise optDouble returns the NaN default and the field keeps its
                // default. For example "discountPerCase": "0.25" is parsed to 0.25, while "abc" is
                // skipped.
                if (discountJSON.has("minimumCaseCount")) {
                    value = discountJSON.optDouble("minimumCaseCount", Double.NaN);
                    if (!Double.isNaN(value)) {
                        discountLevel.setMinimumCaseCount(value);
                    }
                }

                if (discountJSON.has("maximumCaseCount")) {
                    value = discountJSON.optDouble("maximumCaseCount", Double.NaN);
                    if (!Double.isNaN(value)) {
                        discountLevel.setMaximumCaseCount(value);
                    }
                }

                if (discountJSON.has("discountPerCase")) {
                    value = discountJSON.optDouble("discountPerCase", Double.NaN);
                    if (!Double.isNaN(value)) {
                        discountLevel.setDiscountPerCase(value);
                    }
                }

                if (discountJSON.has("orderingFrequency")) {
                    value = discountJSON.optDouble("orderingFrequency", Double.NaN);
                    if (!Double.isNaN(value)) {
                        discountLevel.setOrderingFrequency(value);
                    }
                }

                if (discountJSON.has("isMaximum")) {
                    // Only a value whose string form is exactly "1" counts as maximum: numeric 1
                    // or "1" gives true, while "true" or 0 gives false.
                    String isMaximumStringValue = discountJSON.optString("isMaximum", "0");
                    boolean isMaximum = isMaximumStringValue.equals("1");
                    discountLevel.setIsMaximum(isMaximum);
                }

                // This contract link is what the deletion query above matches on the next sync.
                discountLevel.setContract(contract);
            }
        }

        // Sort the discount levels and assign their priority based on the previous sort
        if (!contract.getDiscountLevels().isEmpty()) {

            // Sorted by ordering frequency ascending, with ties broken by minimum case count
            // ascending, and each level's priority is set to its position. Example: (freq 2, min
            // 10), (freq 1, min 50), (freq 1, min 5) sort to (1, 5), (1, 50), (2, 10) with
            // priorities 0, 1, 2.
            List<DiscountLevel> discountLevels = contract.getDiscountLevels();
            Collections.sort(discountLevels, new Comparator<DiscountLevel>() {
                @Override
                public int compare(DiscountLevel o1, DiscountLevel o2) {

                    double frequencyA = o1.getOrderingFrequency();
                    double frequencyB = o2.getOrderingFrequency();
                    // Exact equality on doubles, so any difference at all makes frequency decide
                    // the order.
                    return (frequencyA == frequencyB) ?
                            Double.valueOf(o1.getMinimumCaseCount()).compareTo(o2.getMinimumCaseCount()) :
                            Double.valueOf(frequencyA).compareTo(frequencyB);
                }
            });

            for (int i = 0; i < discountLevels.size(); ++i) {
                discountLevels.get(i).setPriority(i);
            }
        }
    }

    /**
     * Null when the store has no center with that key, or when that center has no contract.
     */
    public static DistCenterContract storeDistCenterDiscountsContractWithStore(Store store, String key) {

        DistCenterContract distCenterContract = null;

        StoreDCEntity storeDistCenter = storeDistCenterForStore(store, key);
        if (storeDistCenter != null) {
            distCenterContract = storeDistCenter.getDiscountsContract();
        }

        return storeDistCenter != null && distCenterContract != null ? distCenterContract : null;
    }

    /**
     * @return the settings entity with the given key for the store dist center, or null if there is none
     */
    private static StoreDistCenterSettingsEntity findStoreDistCenterSettingsWithStoreDistCenter(StoreDCEntity storeDistCenter, String type) {

        // Matches both the dist center id and a key equal to type; if several rows match, the
        // first is returned.
        StoreDistCenterSettingsEntity storeDistCenterEntity =
                RealmService.getInstance().findAll("storeDistCenter.id", storeDistCenter.getId(), StoreDistCenterSettingsEntity.class)
                        .where()
                        .isNotNull("key")
                        .equalTo("key", type)
                        .findFirst();

        return storeDistCenterEntity == null ? null : storeDistCenterEntity;
    }

    // ==============================================
    // Multiple distributors implementation utilities
    // ==============================================

    public static StoreDCEntity primaryDistCenterInfoWithStore(Store store) {

        // Iterates a copy of the store's list and returns the first primary center in list order,
        // or null when none is primary.
        for (StoreDCEntity distCenter: new ArrayList<>(store.getStoreDistCenters())) {

            if (distCenter.isPrimary()) {
                return distCenter;
            }
        }

        return null;
    }

    /**
     * Collects every non-primary center in the store's list order; the result is empty when there
     * are none.
     */
    public static List<StoreDCEntity> secondaryDistCenterInfoWithStore(Store store) {

        List<StoreDCEntity> secondary = new ArrayList<>();

        for (StoreDCEntity distCenter: new ArrayList<>(store.getStoreDistCenters())) {

            if (!distCenter.isPrimary()) {
                secondary.add(distCenter);
            }
        }

        return secondary;
    }

    /**
     * Exact, case-sensitive match on key among this store's centers; null when none matches.
     */
    public static StoreDCEntity storeDistCenterForStore(Store store, String key) {

        StoreDCEntity storeDistCenter =
                RealmService.getInstance().findAll("store.id", store.getId(), StoreDCEntity.class)
                        .where()
                        .equalTo("key", key)
                        .findFirst();

        return storeDistCenter == null ? null : storeDistCenter;
    }

    /**
     * Null when no center has that key.
     */
    public static EffectiveStoreDistCenter effectiveStoreDistCenterWithStore(Store store, String key) {

        StoreDCEntity storeDistCenter = storeDistCenterForStore(store, key);

        return storeDistCenter != null ? effectiveStoreDistCenterWithStoreDistCenter(storeDistCenter) : null;
    }

    private static EffectiveStoreDistCenter effectiveStoreDistCenterWithStoreDistCenter(StoreDCEntity storeDistCenter) {

        String key = storeDistCenter.getKey();
        // A null name becomes "", so callers can use it without a check.
        String name = storeDistCenter.getName() != null ? storeDistCenter.getName() : "";
        boolean isPrimary = storeDistCenter.isPrimary();
        boolean directOrderSubmissionSupported = storeDistCenter.isDirectOrderSubmissionSupported();
        // A non-empty custom value wins over the server value: custom id "" with server id "7731"
        // gives "7731", while custom "A12" gives "A12". When both are empty, the server value is
        // returned as it is, which may be null.
        String customerId = TextUtils.isEmpty(storeDistCenter.getCustomerId()) ? storeDistCenter.getServerCustomerId() : storeDistCenter.getCustomerId();
        String customerName = TextUtils.isEmpty(storeDistCenter.getCustomerName()) ? storeDistCenter.getServerCustomerName() : storeDistCenter.getCustomerName();

        return new EffectiveStoreDistCenter().init(
                key, name, isPrimary, directOrderSubmissionSupported, customerId, customerName);
    }

    /**
     * Updates defaultDistributors in place and returns the entries that have a code. For each
     * stored center, the first entry whose code matches its key ignoring case gets the center's
     * key and custom customer values written over it. A center with no matching entry is appended
     * as a new entry. The result keeps array order.
     */
    public static JSONArray jsonArrayForStoreDistCenterCustomSettingsWithStore(Store store, JSONArray defaultDistributors) {

        for (StoreDCEntity storeDistCenter : store.getStoreDistCenters()) {

            // Collect the distributors matching this store dist center
            JSONArray matchingDistributors = new JSONArray();
            // Collects all matching entries, but only the first is updated; later duplicates stay
            // as they were.
            for (int i = 0; i < defaultDistributors.length(); i ++) {

                JSONObject def = defaultDistributors.optJSONObject(i);
                if (def != null && def.optString(DistCenterJSON.CodeKey, "").equalsIgnoreCase(storeDistCenter.getKey())) {
                    matchingDistributors.put(def);
                }
            }

            if (matchingDistributors.optJSONObject(0) != null) {

                // Writing the stored key back also sets the entry's code to the stored key's exact
                // case.
                JSONObject def = matchingDistributors.optJSONObject(0);
                try {

                    // Update the distributor code and distributor customer values
                    def.put(DistCenterJSON.CodeKey, storeDistCenter.getKey());
                    def.put(DistCenterJSON.CustomerIdKey, storeDistCenter.getCustomerId());
                    def.put(DistCenterJSON.CustomerNameKey, storeDistCenter.getCustomerName());
                } catch (Exception e) {
                    // A JSON error is printed, the entry may be left partly updated, and the loop
                    // moves on to the next center.
                    e.printStackTrace();
                }
            }
            else {

                JSONObject def = new JSONObject();
                try {

                    // Create a new distributor code and distributor customer values
                    def.put(DistCenterJSON.CodeKey, storeDistCenter.getKey());
                    def.put(DistCenterJSON.CustomerIdKey, storeDistCenter.getCustomerId());
                    def.put(DistCenterJSON.CustomerNameKey, storeDistCenter.getCustomerName());

                    // Appended to the input array itself, so the caller's array grows as well.
                    defaultDistributors.put(def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Collect the resulting distributors with a distributor code
        JSONArray defaultDistributorsWithCode = new JSONArray();
        for (int i = 0; i < defaultDistributors.length(); i ++) {

            JSONObject def = defaultDistributors.optJSONObject(i);
            // Entries with a missing or empty code are left out of the returned array but stay in
            // the input.
            if (def != null && !TextUtils.isEmpty(def.optString(DistCenterJSON.CodeKey))) {
                defaultDistributorsWithCode.put(def);
            }
        }

        return defaultDistributorsWithCode;
    }

    /**
     * Copies customer id and name from each JSON entry into the custom fields of the store's
     * center with the same code, storing "" for missing values. Nothing is written when ignore is
     * false or when no stored center has that code.
     */
    public static void updateAllStoreDistCenterCustomSettingsWithStore(Store store, JSONArray allStoredDistributors, boolean ignore) {

        for (int i = 0; i < allStoredDistributors.length(); i++) {

            final JSONObject json = allStoredDistributors.optJSONObject(i);
            // A missing code gives "", which matches only a center whose key is "".
            String key = json.optString(DistCenterJSON.CodeKey);
            if (key != null) {

                final StoreDCEntity storeDistCenter = storeDistCenterForStore(store, key);

                // If this distribution center is defaulted to the custom, update its values
                if (storeDistCenter != null && ignore) {

                    // One transaction per matched center.
                    RealmService.getInstance().update(new RealmService.OnTransaction() {
                        @Override
                        public void onTransactionBody(Realm realm) {
                            storeDistCenter.setCustomerId(json.optString(DistCenterJSON.CustomerIdKey, ""));
                            storeDistCenter.setCustomerName(json.optString(DistCenterJSON.CustomerNameKey, ""));
                        }
                    });
                }
            }
        }
    }

    /**
     * False when the store has no center with that key.
     */
    public static boolean directOrderSubmissionSupportedForStore(Store store, String key) {

        StoreDCEntity storeDistCenter = storeDistCenterForStore(store, key);

        return storeDistCenter != null && storeDistCenter.isDirectOrderSubmissionSupported();
    }

    // =============================================================
    // Utilities used for migration of distribution center settings
    // =============================================================
    public static void migrateAllStoreDistCenterSettings() {

        // Loads every StoreDCEntity across all stores, then migrates them all inside one
        // transaction.
        final RealmResults<StoreDCEntity> storeDistCenterEntities = RealmService.getInstance().findAll(StoreDCEntity.class);

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                for (StoreDCEntity storeDistCenter : storeDistCenterEntities) {

                    // Runs first, so "-" values already on the entity become "" before the
                    // settings are copied; a "-" held in a settings row is non-empty and is copied
                    // unchanged.
                    prepareStoreDistCenter(storeDistCenter);

                    StoreDistCenterSettingsEntity serverStoreDistCenterSettings =
                            findStoreDistCenterSettingsWithStoreDistCenter(storeDistCenter, StoreDistCenterSettingsServerKey);

                    if (serverStoreDistCenterSettings != null) {

                        // Only non-empty values overwrite, so an empty settings value keeps what
                        // the entity already has.
                        if (!TextUtils.isEmpty(serverStoreDistCenterSettings.getCustomerId())) {
                            storeDistCenter.setServerCustomerId(serverStoreDistCenterSettings.getCustomerId());
                        }
                        if (!TextUtils.isEmpty(serverStoreDistCenterSettings.getCustomerName())) {
                            storeDistCenter.setServerCustomerName(serverStoreDistCenterSettings.getCustomerName());
                        }

                        // The settings row is deleted after copying, so a later run finds nothing
                        // left to migrate for this center.
                        RealmService.getInstance().delete(serverStoreDistCenterSettings);
                    }

                    StoreDistCenterSettingsEntity customStoreDistCenterSettings =
                            findStoreDistCenterSettingsWithStoreDistCenter(storeDistCenter, StoreDistCenterSettingsCustomKey);
                    // Custom values go to customerId and customerName, the fields that
                    // effectiveStoreDistCenterWithStoreDistCenter prefers over the server ones.
                    if (customStoreDistCenterSettings != null) {

                        if (!TextUtils.isEmpty(customStoreDistCenterSettings.getCustomerId())) {
                            storeDistCenter.setCustomerId(customStoreDistCenterSettings.getCustomerId());
                        }
                        if (!TextUtils.isEmpty(customStoreDistCenterSettings.getCustomerName())) {
                            storeDistCenter.setCustomerName(customStoreDistCenterSettings.getCustomerName());
                        }

                        RealmService.getInstance().delete(customStoreDistCenterSettings);
                    }
                }
            }
        });
    }

    /**
     * Replaces any of the four customer fields equal to "-" with ""; null and other values are
     * left alone. It runs before each sync update and during the migration.
     */
    private static void prepareStoreDistCenter(final StoreDCEntity storeDistCenter) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {

                if (storeDistCenter.getServerCustomerId() != null &&
                        storeDistCenter.getServerCustomerId().equals("-")) {
                    storeDistCenter.setServerCustomerId("");
                }
                if (storeDistCenter.getServerCustomerName() != null &&
                        storeDistCenter.getServerCustomerName().equals("-")) {
                    storeDistCenter.setServerCustomerName("");
                }
                if (storeDistCenter.getCustomerId() != null &&
                        storeDistCenter.getCustomerId().equals("-")) {
                    storeDistCenter.setCustomerId("");
                }
                if (storeDistCenter.getCustomerName() != null &&
                        storeDistCenter.getCustomerName().equals("-")) {
                    storeDistCenter.setCustomerName("");
                }
            }
        });
    }

    /**
     * Index 0 is Sunday through 6 for Saturday, in the same order as
     * LocalizedGregorianWeekdayNames, so one index links a value here to its string resource
     * there.
     */
    public static final String[] CutoffDayOfTheWeekValues = new String[] { "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday" };
    public static final int[] LocalizedGregorianWeekdayNames = new int[] {
            R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday
    };
}
