package io.realm;

import app.model.Account2;

/**
 * The generated proxy interface that app.model.Item4 implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface g1_2 {
    Account2 t();

    int a();

    int v1();

    int I2();

    String realmGet$name();
}
