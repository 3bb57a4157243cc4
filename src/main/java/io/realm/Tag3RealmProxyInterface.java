package io.realm;

/**
 * The generated proxy interface that app.model.Tag3 implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface Tag3RealmProxyInterface {
    int a();

    String l4();

    String realmGet$key();
}
