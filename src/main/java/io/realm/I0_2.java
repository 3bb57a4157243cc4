package io.realm;

/**
 * The generated proxy interface that app.model.Tag2 implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface I0_2 {
    int a();

    String realmGet$key();

    String realmGet$name();
}
