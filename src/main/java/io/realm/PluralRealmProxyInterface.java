package io.realm;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.Plural implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface PluralRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    String realmGet$key();

    void realmSet$key(String key);

    String realmGet$pluralFormat();

    void realmSet$pluralFormat(String pluralFormat);
}
