package io.realm;

/**
 * The generated proxy interface that app.model.Identified implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface IdentifiedRealmProxyInterface {
    int a();
}
