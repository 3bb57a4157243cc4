/*
 * Lists the stored fields of a location item: where it sits (a Location link and several position
 * numbers), the product it shows (a Product link plus the product's id, lower-case name and state
 * fields) and display flags. Each realmGet$ getter pairs with a realmSet$ setter of the same type,
 * so changing a field's type means changing both.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.Product;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.LocationItem implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface LocationItemRealmProxyInterface {
    int realmGet$categoryId();

    /**
     * Boxed Double, so this default can be null, unlike the primitive double position below.
     */
    Double realmGet$defaultPosition();

    int realmGet$id();

    boolean realmGet$isHidden();

    boolean realmGet$isStoreConfigured();

    Location realmGet$location();

    int realmGet$locationPosition();

    double realmGet$position();

    Product realmGet$product();

    short realmGet$productDisabled();

    int realmGet$productId();

    /**
     * A boxed Boolean can be null, a third state that the primitive boolean flags here cannot
     * hold.
     */
    Boolean realmGet$productInactive();

    String realmGet$productLowerCaseName();

    void realmSet$categoryId(int categoryId);

    void realmSet$defaultPosition(Double defaultPosition);

    void realmSet$id(int id);

    void realmSet$isHidden(boolean isHidden);

    void realmSet$isStoreConfigured(boolean isStoreConfigured);

    void realmSet$location(Location location);

    void realmSet$locationPosition(int locationPosition);

    void realmSet$position(double position);

    void realmSet$product(Product product);

    void realmSet$productDisabled(short productDisabled);

    void realmSet$productId(int productId);

    void realmSet$productInactive(Boolean productInactive);

    void realmSet$productLowerCaseName(String productLowerCaseName);
}
