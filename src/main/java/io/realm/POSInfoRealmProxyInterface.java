package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Store;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.POSInfo implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface POSInfoRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    Store realmGet$store();

    void realmSet$store(Store store);
}
