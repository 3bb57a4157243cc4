package io.realm;

import java.util.Date;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.Barcode implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface BarcodeRealmProxyInterface {
    String realmGet$code();

    int realmGet$id();

    boolean realmGet$isCustom();

    Date realmGet$modifiedDate();

    String realmGet$name();

    String realmGet$type();

    void realmSet$code(String s);

    void realmSet$id(int i);

    void realmSet$isCustom(boolean b);

    void realmSet$modifiedDate(Date d);

    void realmSet$name(String s);

    void realmSet$type(String s);
}
