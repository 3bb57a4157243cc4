package io.realm;

/**
 * The generated proxy interface that app.model.Customer implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface O0_2 {
    String A4();

    int a();
}
