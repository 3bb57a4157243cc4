/*
 * Lists the stored fields of a location: names and keys, position and search order, POS keys,
 * flags, category-key strings, and links to its store, a parent location and a virtual category.
 * Every getter pairs with a setter of the same type.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.Category;
import com.bridabex.goops.subventory.realm.pojos.Location;
import com.bridabex.goops.subventory.realm.pojos.Store;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.Location implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface LocationRealmProxyInterface {
    /**
     * The case, inner, loose and other key fields use the same four prefixes as the
     * allowed-measure flags in AllowedMeasures, and each is held as one String.
     */
    String realmGet$caseCategoryKeys();

    /**
     * Both POS keys are boxed Integer and may be null, while position and searchPosition are
     * primitive int and cannot be.
     */
    Integer realmGet$exportPOSKey();

    String realmGet$flags();

    int realmGet$id();

    String realmGet$imageName();

    String realmGet$innerCategoryKeys();

    String realmGet$key();

    String realmGet$looseCategoryKeys();

    String realmGet$name();

    String realmGet$otherCategoryKeys();

    /**
     * A location links to another Location, so locations can nest under one another.
     */
    Location realmGet$parentLocation();

    String realmGet$posDesc();

    Integer realmGet$posKey();

    int realmGet$position();

    int realmGet$searchPosition();

    Store realmGet$store();

    Category realmGet$virtualCategory();

    void realmSet$caseCategoryKeys(String caseCategoryKeys);

    void realmSet$exportPOSKey(Integer exportPOSKey);

    void realmSet$flags(String flags);

    void realmSet$id(int id);

    void realmSet$imageName(String imageName);

    void realmSet$innerCategoryKeys(String innerCategoryKeys);

    void realmSet$key(String key);

    void realmSet$looseCategoryKeys(String looseCategoryKeys);

    void realmSet$name(String name);

    void realmSet$otherCategoryKeys(String otherCategoryKeys);

    void realmSet$parentLocation(Location parentLocation);

    void realmSet$posDesc(String posDesc);

    void realmSet$posKey(Integer posKey);

    void realmSet$position(int position);

    void realmSet$searchPosition(int searchPosition);

    void realmSet$store(Store store);

    void realmSet$virtualCategory(Category virtualCategory);
}
