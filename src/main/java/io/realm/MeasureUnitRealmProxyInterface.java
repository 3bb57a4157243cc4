package io.realm;

/**
 * The generated proxy interface that app.model.MeasureUnit implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface MeasureUnitRealmProxyInterface {
    String storedCode();

    int getUnitId();

    double storedFactor();

    String storedDescription();

    String realmGet$key();

    String realmGet$name();
}
