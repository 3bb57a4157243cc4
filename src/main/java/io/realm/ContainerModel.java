/*
 * Read accessors for an integer id and key and name strings, implemented by ContainerRealmProxy.
 */
package io.realm;

public interface ContainerModel {
    int getId();
    String realmGet$key();
    String realmGet$name();
}
