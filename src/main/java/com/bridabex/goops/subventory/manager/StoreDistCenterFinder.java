/*
 * Looks up, on the current thread's Realm, the first ItemLink that joins a store, matched by its
 * code, to a location, matched by its id. It returns null when no link exists.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.ItemLink;
import app.model.Location2;
import app.model.Store2;

public abstract class StoreDistCenterFinder {
    public static ItemLink getStoreDistCenter(Store2 store, Location2 distCenter) {
        return RealmService.getThreadRealm()
                .where(ItemLink.class)
                .equalTo("store.id", store.fetchCode())
                .equalTo("distCenter.id", distCenter.getIdCopy())
                .findFirst();
    }
}
