/*
 * Realm transaction that copies one store's server JSON onto a Store2 record and decides whether
 * its configuration must be refreshed. For an existing store, a change in POS software, system of
 * measurements or UoM region marks it as needing an update, and a POS change also clears its
 * config data. A change in distribution-center codes marks new and existing stores alike. It then
 * runs DistCenterChangeNotifier to save the distribution centers, and derives the primary and
 * non-primary center keys from the saved result.
 */
package com.bridabex.goops.subventory.services;

import com.bridabex.goops.subventory.utilities.RealmUtils;
import app.configcheck.StoreConfigUpdateChecker;
import app.database.migration.RealmService;
import app.model.Item;
import app.model.Store2;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.manager.DistCenterManager2;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreDetailsUpdater implements RealmService.TransactionBatch {
    final StoreSignInService service;
    final Store2 store;
    final JSONObject json;
    /**
     * Suppresses the change-based update flags for stores that syncStoresWithCallback just created
     * and already marked as never configured.
     */
    final Boolean isNewStore;
    final Context context;

    StoreDetailsUpdater(StoreSignInService parent, Store2 store, JSONObject json, Boolean isNewStore, Context context) {
        service = parent;
        this.store = store;
        this.json = json;
        this.isNewStore = isNewStore;
        this.context = context;
    }

    @Override
    public void onTransaction(Realm realm) {
        // Apply individual store settings.
        store.setLatitude(json.optDouble("latitude"));
        store.setLongitude(json.optDouble("longitude"));
        store.setTimezone(json.optString("timeZone"));
        store.setFafMarket(json.optString("FAFMarket"));
        store.setDaContract(json.optString("DAContract"));
        store.setAllowEditStoreSettings(json.optBoolean("allowEditStoreSettings"));
        store.setLocked(json.optBoolean("devStore"));
        store.setNickname(json.optString("firstName"));
        store.setUrl(json.optString("lastName"));
        store.setComment(json.optString("email"));
        store.setPhone(json.optString("phone"));
        store.setCategory(json.optString("address1"));
        store.setTitleText(json.optString("address2"));
        store.setSlug(json.optString("city"));
        store.setZone(json.optString("state"));
        store.setLocaleName(json.optString("country"));
        store.setSource(json.optString("postalCode"));

        // Note POS software default value is "Unknown"
        String posSoftware = json.optString("posSoftware", "Unknown");
        StoreManager2.PosType posType = StoreManager2.PosType.fromString(posSoftware);
        // Only an existing store whose parsed POS type differs is reset: its parent link is
        // removed and RealmUtils.clearAllData runs on it.
        if (!isNewStore && (posType != store.getPosType())) {
            final String reason = context.getString(R.string.the_location_pos_software_has_changed_);
            StoreConfigUpdateChecker.markNeedsUpdate(store, reason);

            // Clear config data.
            store.setParent(null);
            RealmUtils.clearAllData(store);
        }

        // The raw POS string, or "Unknown" when absent, is stored whether or not the type changed.
        store.setRegion(posSoftware);

        // A null default means a missing key leaves the stored value untouched, unlike the fields
        // set above.
        String systemOfMeasurements = json.optString("systemOfMeasurements", null);
        if (systemOfMeasurements != null) {
            // A null stored value compares as "", so for an existing store any received value
            // counts as a change. The comparison ignores case here, while the UoM region check
            // below does not.
            String storeSystemOfMeasurements = store.fetchPath2() != null ? store.fetchPath2() : "";
            if (!isNewStore && !systemOfMeasurements.equalsIgnoreCase(storeSystemOfMeasurements)) {
                final String reason = context.getString(R.string.the_location_uom_system_of_measurements_has_changed_);
                StoreConfigUpdateChecker.markNeedsUpdate(store, reason);
            }
            store.setPath2(systemOfMeasurements);
        }

        String uomRegion = json.optString("uoMRegion", null);
        if (uomRegion != null) {
            String storeUOMRegion = store.fetchTarget() != null ? store.fetchTarget() : "";
            if (!isNewStore && !uomRegion.equals(storeUOMRegion)) {
                final String reason = context.getString(R.string.the_location_uom_region_has_changed_);
                StoreConfigUpdateChecker.markNeedsUpdate(store, reason);
            }
            store.setTarget(uomRegion);
        }

        String oldStoreDistCenterCodes = "";
        if (Utilities.getInstance().isNotEmpty(store.getDistCenterCodes())) {
            oldStoreDistCenterCodes = store.getDistCenterCodes();
        }

        // Arrays.asList returns a fixed-size list; this list is only compared, never added to.
        List<String> oldDistCenterCodesList = new ArrayList<>();
        // Only split a non-empty list of codes.
        if (!TextUtils.isEmpty(oldStoreDistCenterCodes)) {
            oldDistCenterCodesList = Arrays.asList(oldStoreDistCenterCodes.split(","));
        }

        List<String> newDistCenterCodes = new ArrayList<>();
        // dcFlags holds JSON array text. For example, "[\"A\",\"B\"]" yields codes A and B; an
        // empty value yields none.
        String dcFlags = json.optString("dcFlags");

        // On a JSONException, the codes read before the bad entry stay in the list.
        try {
            if (!TextUtils.isEmpty(dcFlags)) {
                JSONArray dcFlagsIDs = new JSONArray(dcFlags);
                for (int i = 0; i < dcFlagsIDs.length(); i++) {
                    newDistCenterCodes.add(dcFlagsIDs.getString(i));
                }
            }
        } catch (JSONException e) {

        }

        // The store number is always added to the flags.
        newDistCenterCodes.add(store.fetchCode());

        if (!Utilities.getInstance().listsEqual(oldDistCenterCodesList, newDistCenterCodes)) {
            // For example, flags A and B with store code 1234 are stored as "A,B,1234".
            String newStoreDistCenterCodes = TextUtils.join(",", newDistCenterCodes);
            store.setDistCenterCodes(newStoreDistCenterCodes);
            final String reason = context.getString(R.string.the_location_product_attributes_have_changed_that_may_affect_the_configuration_);
            StoreConfigUpdateChecker.markNeedsUpdate(store, reason);
        }

        // Get access code(s) for individual store.
        service.collectStoreKeys(store);

        // A missing "distCenters" array becomes an empty one, so DistCenterChangeNotifier always
        // receives a non-null array.
        JSONArray distCentersJson = json.optJSONArray("distCenters");
        if (distCentersJson == null) {
            distCentersJson = new JSONArray();
        }

        distCentersJson.length();

        // Must run before the primary and non-primary lookups below, which read the store's
        // distribution centers. The notifier reads store, context and isNewStore back from this
        // updater.
        RealmService.getInstance().runTransactionBatch(new DistCenterChangeNotifier(StoreDetailsUpdater.this, distCentersJson));

        Item dcPrimary = DistCenterManager2.getPrimaryDistCenter(store);
        if (dcPrimary != null) {
            store.setDistCenterKey(dcPrimary.getKey());
            store.setDescription(dcPrimary.getName());
        } else {
            // With no primary center, the store gets the fixed key DISTNone and the description
            // None.
            store.setDistCenterKey("DISTNone");
            store.setDescription("None");
        }
        List<Item> dcNonPrimary = DistCenterManager2.getNonPrimaryDistCenters(store);
        Set nonPrimaryIDsSet = new HashSet();
        for (Item item : dcNonPrimary) {
            nonPrimaryIDsSet.add(item.getKey());
        }
        // Non-primary keys are deduplicated by the set and joined with newlines, the format
        // collectStoreKeys splits. An empty set stores null, and the order follows HashSet
        // iteration.
        store.setDistCenterKeys(nonPrimaryIDsSet.size() == 0 ? null : service.joinKeys(nonPrimaryIDsSet, "\n"));
    }

};
