package io.realm;

import java.util.Date;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.ConfigurationEntity implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface ConfigurationEntityRealmProxyInterface {
    String realmGet$data();

    long realmGet$dataLength();

    int realmGet$id();

    String realmGet$key();

    Date realmGet$lastLoaded();

    String realmGet$loadedFrom();

    String realmGet$name();

    String realmGet$type();

    String realmGet$updateToken();

    void realmSet$data(String data);

    void realmSet$dataLength(long dataLength);

    void realmSet$id(int id);

    void realmSet$key(String key);

    void realmSet$lastLoaded(Date lastLoaded);

    void realmSet$loadedFrom(String loadedFrom);

    void realmSet$name(String name);

    void realmSet$type(String type);

    void realmSet$updateToken(String updateToken);
}
