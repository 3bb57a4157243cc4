package io.realm;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.BarcodeProductMeasure implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface BarcodeProductMeasureRealmProxyInterface {
    int realmGet$barcodeId();

    String realmGet$code();

    int realmGet$id();

    boolean realmGet$isCustom();

    int realmGet$productMeasureId();

    void realmSet$barcodeId(int i);

    void realmSet$code(String s);

    void realmSet$id(int i);

    void realmSet$isCustom(boolean b);

    void realmSet$productMeasureId(int i);
}
