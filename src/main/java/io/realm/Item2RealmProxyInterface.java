/*
 * Accessor contract that the R1_2 proxy implements for Item2 rows.
 */
package io.realm;

import app.model.Store2;

public interface Item2RealmProxyInterface {
    public String realmGet$key();
    public String realmGet$name();

    int getId();

    String storedDescription();

    Store2 storedOwner();
}
