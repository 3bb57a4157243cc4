package io.realm;

import app.model.Report;

/**
 * The generated proxy interface that app.model.Category2 implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface Category2RealmProxyInterface {
    int a();

    Report e1();
}
