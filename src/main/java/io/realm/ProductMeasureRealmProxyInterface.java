/*
 * Lists the stored fields of a product measure: name, group, type and export name, its order,
 * entry and warning settings, the product and component measure ids, and links to unit-of-measure
 * and dynamic-measure-info records. Each getter is followed by its setter of the same type.
 */
package io.realm;

import com.bridabex.goops.subventory.realm.pojos.DynamicMeasureInfo;
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure;

/**
 * The generated proxy interface that com.bridabex.goops.subventory.realm.pojos.ProductMeasure implements. Its accessors are the model's own;
 * with the in-memory Realm nothing calls them through this type, so it only lists them.
 */
public interface ProductMeasureRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    boolean realmGet$entryAllowed();

    void realmSet$entryAllowed(boolean entryAllowed);

    String realmGet$group();

    void realmSet$group(String group);

    String realmGet$name();

    void realmSet$name(String name);

    long realmGet$position();

    void realmSet$position(long position);

    String realmGet$type();

    void realmSet$type(String type);

    double realmGet$warningLimit();

    void realmSet$warningLimit(double warningLimit);

    String realmGet$exportName();

    void realmSet$exportName(String exportName);

    int realmGet$productId();

    void realmSet$productId(int productId);

    int realmGet$componentMeasureId();

    void realmSet$componentMeasureId(int componentMeasureId);

    /**
     * There are two UnitOfMeasure links, one for the measure and one for display, so the unit
     * shown can differ from the stored one.
     */
    UnitOfMeasure realmGet$unitOfMeasure();

    void realmSet$unitOfMeasure(UnitOfMeasure unitOfMeasure);

    UnitOfMeasure realmGet$displayUOM();

    void realmSet$displayUOM(UnitOfMeasure displayUOM);

    /**
     * Likewise two DynamicMeasureInfo links are kept side by side, a custom one and a plain one.
     */
    DynamicMeasureInfo realmGet$customDynamicMeasureInfo();

    void realmSet$customDynamicMeasureInfo(DynamicMeasureInfo customDynamicMeasureInfo);

    DynamicMeasureInfo realmGet$dynamicMeasureInfo();

    void realmSet$dynamicMeasureInfo(DynamicMeasureInfo dynamicMeasureInfo);

    boolean realmGet$isDisabledEntry();

    void realmSet$isDisabledEntry(boolean disabledEntry);

    /**
     * Boxed Boolean, so catch weight can be left unset as null as well as true or false.
     */
    Boolean realmGet$useCatchWeight();

    void realmSet$useCatchWeight(Boolean useCatchWeight);
}
