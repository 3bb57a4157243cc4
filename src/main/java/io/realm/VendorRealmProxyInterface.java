package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Store;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.Vendor implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface VendorRealmProxyInterface {
    String realmGet$distributorID();

    int realmGet$id();

    String realmGet$key();

    String realmGet$name();

    Store realmGet$store();

    void realmSet$distributorID(String distributorID);

    void realmSet$id(int id);

    void realmSet$key(String key);

    void realmSet$name(String name);

    void realmSet$store(Store store);
}
