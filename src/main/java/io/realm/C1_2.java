package io.realm;

import app.model.Customer;
import app.model.Store2;

/**
 * Read accessors only; no method in this interface sets a value.
 */
public interface C1_2 {

    String getDisplayName();

    Customer getCustomer();

    String getUpdatedAt();

    String getTitle();

    int getId();

    String getSlug();

    Store2 getStore();

    boolean isActive();

    String getExtra();

    String realmGet$key();

    String realmGet$name();

    boolean isFavorite();
}
