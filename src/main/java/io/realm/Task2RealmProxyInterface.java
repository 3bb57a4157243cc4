package io.realm;

/**
 * The generated proxy interface that app.model.Task2 implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface Task2RealmProxyInterface {
    int a();

    String c1();

    String t5();

    String c();

    int y1();

    String realmGet$key();
}
