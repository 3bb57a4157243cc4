package io.realm;

/**
 * Accessors that L1_2 implements over the Tenant table columns.
 */
public interface M1_2 {
    String realmGet$key();

    String realmGet$name();

    String getImageName();

    int getId();
}
