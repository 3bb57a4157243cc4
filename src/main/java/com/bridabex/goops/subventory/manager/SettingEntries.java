/*
 * Creates one Category2 per requested view key, each in its own transaction. Each is linked to the
 * store and to the Report whose "key" field matches the view key.
 */
package com.bridabex.goops.subventory.manager;

import app.model.Category2;
import app.model.Report;
import app.model.Store2;
import app.database.migration.RealmService;

import io.realm.Realm;

import java.util.Set;
import java.util.UUID;

public abstract class SettingEntries {

    public static void addSettingEntries(final Store2 store, Set viewsToEnable) {
        for (Object obj : viewsToEnable) {
            // Every element of the set must be a String, or this cast throws ClassCastException.
            final String viewKey = (String) obj;
            addSettingEntry(store, viewKey);
        }
    }

    private static void addSettingEntry(final Store2 store, final String key) {

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // The id is the int hash code of a random UUID string, not the UUID itself.
                int objectId = UUID.randomUUID().toString().hashCode();

                Category2 storeLocation = RealmService.getInstance().createObjectWithRetry(Category2.class, objectId);
                storeLocation.setStore(store);

                Report locationObject = RealmService.getInstance().findFirstByStringField("key", key, Report.class);
                storeLocation.setReport(locationObject);
            }
        });
    }
}
