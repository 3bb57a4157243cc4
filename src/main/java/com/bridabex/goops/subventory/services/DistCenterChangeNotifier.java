/*
 * Realm transaction step, created by StoreDetailsUpdater, that saves a store's distribution
 * centers from server JSON. When DistCenterManager2 reports a change, it marks the store's config
 * as needing an update; stores flagged as new are skipped.
 */
package com.bridabex.goops.subventory.services;

import app.configcheck.StoreConfigUpdateChecker;
import app.database.migration.RealmService;

import com.bridabex.goops.subventory.manager.DistCenterManager2;

import io.realm.Realm;

import org.json.JSONArray;

class DistCenterChangeNotifier implements RealmService.TransactionBatch {
    /**
     * The parent supplies context, store and isNewStore, and these are read from it when the
     * transaction runs.
     */
    final StoreDetailsUpdater updater;

    final JSONArray distCentersJson;

    DistCenterChangeNotifier(StoreDetailsUpdater parent, JSONArray distCenters) {
        updater = parent;

        distCentersJson = distCenters;
    }

    @Override
    public void onTransaction(Realm realm) {
        // Save distribution center updates.
        // The results of this call also determine whether store config needs an update.
        boolean distCentersUpdated = DistCenterManager2.updateDistCentersFromServer(updater.context, updater.store, distCentersJson);
        // New stores are skipped here because syncStoresWithCallback already marks them as never
        // configured when they are created.
        if (distCentersUpdated && !updater.isNewStore) {
            final String reason = "One or more distribution center codes for the store have changed.";
            StoreConfigUpdateChecker.markNeedsUpdate(updater.store, reason);
        }
    }
}
