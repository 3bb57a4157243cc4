package io.realm;

import app.model.Location2;

/**
 * The generated proxy interface that app.model.ItemLink implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface ItemLinkRealmProxyInterface {
    Location2 getProductRef();

    int getItemId();
}
