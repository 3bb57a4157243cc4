package io.realm;

import com.bridabex.goops.subventory.realm.pojos.POSInfo;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.POSDistributor implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface POSDistributorRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    int realmGet$distId();

    void realmSet$distId(int distId);

    String realmGet$name();

    void realmSet$name(String name);

    int realmGet$typeId();

    void realmSet$typeId(int typeId);

    POSInfo realmGet$posInfo();

    void realmSet$posInfo(POSInfo posInfo);
}
