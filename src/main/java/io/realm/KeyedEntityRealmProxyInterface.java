package io.realm;

/**
 * The generated proxy interface that app.model.KeyedEntity implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface KeyedEntityRealmProxyInterface {
    int a();
}
