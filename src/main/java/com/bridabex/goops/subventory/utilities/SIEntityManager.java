package com.bridabex.goops.subventory.utilities;

import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.realm.pojos.Barcode;
import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Container;
import com.bridabex.goops.subventory.realm.pojos.ContextHelp;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.POSInfo;
import com.bridabex.goops.subventory.realm.pojos.Plural;
import com.bridabex.goops.subventory.realm.pojos.Product;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.UOMConversion;
import com.bridabex.goops.subventory.realm.pojos.Vendor;

import io.realm.RealmObject;

public class SIEntityManager {

    /**
     * Deletes the rows of the class that belong to the store (their "store.id" is its id).
     */
    public static <T extends RealmObject> void deleteEntitiesForStore(Class<T> clazz, Store store) {
        RealmService.getInstance().deleteAll("store.id", store.getId(), clazz);
    }

    /**
     * Deletes the configuration entities the updaters build again for the store: its rows of the
     * classes that link the store, and all rows of the others, which the store's own realm holds.
     */
    public static void removeConfigurationForStore(Store store) {
        deleteEntitiesForStore(POSInfo.class, store);
        deleteEntitiesForStore(UOMConversion.class, store);
        deleteEntitiesForStore(Location.class, store);
        deleteEntitiesForStore(Product.class, store);
        RealmService.getInstance().deleteAll(Barcode.class);
        RealmService.getInstance().deleteAll(Plural.class);
        RealmService.getInstance().deleteAll(Vendor.class);
        RealmService.getInstance().deleteAll(Container.class);
        RealmService.getInstance().deleteAll(Category.class);
        RealmService.getInstance().deleteAll(ContextHelp.class);
    }

    /** Logs each stored store with the number of products it holds. */
    public static void logStoresAndInventories() {
        for (Store store : RealmService.getInstance().findAll(Store.class)) {
            SubwayLog.i("store %s: %d products", store.getNumber(), store.getProducts().size());
        }
    }
}
