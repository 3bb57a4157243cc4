/*
 * Lists four accessors, for key, name, imageName and id, that L1_2 implements.
 */
package io.realm;

public interface Tenant2RealmProxyInterface {
    String realmGet$key();

    String realmGet$name();

    String getImageName();

    int getId();
}
