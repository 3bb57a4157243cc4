package io.realm;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.Message implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it declares none.
 */
public interface MessageRealmProxyInterface {
}
