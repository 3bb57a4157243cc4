package io.realm;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.ProductDistCenterItem implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface ProductDistCenterItemRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    int realmGet$productId();

    void realmSet$productId(int productId);

    int realmGet$distCenterItemId();

    void realmSet$distCenterItemId(int distCenterItemId);
}
