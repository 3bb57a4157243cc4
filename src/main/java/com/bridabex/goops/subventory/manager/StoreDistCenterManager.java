/*
 * Deletes a StoreDistCenter, or finds the one linking a given store to a given dist center,
 * through RealmService.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.DistCenter;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenter;

public class StoreDistCenterManager {

    public static void delete(final StoreDistCenter item) {

        RealmService.getInstance().delete(item);
    }

    public static StoreDistCenter fetchStoreDistCenterByStoreAndDistCenter (Store store, DistCenter distCenter){

        // Queries the shared Realm directly, matching both ids, and returns the first match or
        // null.
        return RealmService.getmRealm().where(StoreDistCenter.class)
                .equalTo("store.id", store.getId())
                .equalTo("distCenter.id", distCenter.getId()).findFirst();
    }
}
