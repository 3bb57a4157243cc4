package com.bridabex.goops.subventory.utilities;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Store;

import io.realm.RealmObject;

public class SIEntityManager {

    /**
     * Deletes the rows of the class that belong to the store (their "store.id" is its id).
     */
    public static <T extends RealmObject> void deleteEntitiesForStore(Class<T> clazz, Store store) {
        RealmService.getInstance().deleteAll("store.id", store.getId(), clazz);
    }
}
