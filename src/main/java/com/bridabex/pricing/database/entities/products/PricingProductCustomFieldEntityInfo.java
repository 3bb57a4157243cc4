/*
 * Describes the PricingProductCustomField entity to the ObjectBox runtime. A single static
 * instance carries the entity name, model id, class, cursor factory, id reader and five Property
 * handles. All the getters return these shared static values. Because initialisation runs top to
 * bottom, the instance is created before the properties that reference it, and the property array
 * is assembled last.
 */
package com.bridabex.pricing.database.entities.products;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PricingProductCustomField".
 */
public final class PricingProductCustomFieldEntityInfo implements EntityInfo<PricingProductCustomField> {

    public final static String __DB_NAME = "PricingProductCustomField";

    public final static int __ENTITY_ID = 14;

    public final static String __ENTITY_NAME = "PricingProductCustomField";

    public final static Class<PricingProductCustomField> __ENTITY_CLASS = PricingProductCustomField.class;

    public final static CursorFactory<PricingProductCustomField> __CURSOR_FACTORY = new PricingProductCustomFieldCursor.PricingProductCustomFieldCursorFactory();

    final static PricingProductCustomFieldIdGetter __ID_GETTER = new PricingProductCustomFieldIdGetter();

    /**
     * Placed before the Property fields, which receive it in their constructors. If it were
     * declared after them they would hold null.
     */
    public final static PricingProductCustomFieldEntityInfo __INSTANCE = new PricingProductCustomFieldEntityInfo();

    /**
     * The position argument 0 matches the array slot, and 5 is the model property id. The true
     * flag marks the id.
     */
    public final static Property<PricingProductCustomField> obId =
        new Property<>(__INSTANCE, 0, 5, long.class, "obId", true, "obId");

    /**
     * Held as a String, not an ObjectBox relation, so any association is by text value.
     */
    public final static Property<PricingProductCustomField> productKey =
        new Property<>(__INSTANCE, 1, 6, String.class, "productKey");

    public final static Property<PricingProductCustomField> key =
        new Property<>(__INSTANCE, 2, 3, String.class, "key");

    public final static Property<PricingProductCustomField> value =
        new Property<>(__INSTANCE, 3, 4, String.class, "value");

    public final static Property<PricingProductCustomField> name =
        new Property<>(__INSTANCE, 4, 7, String.class, "name");

    /**
     * The array order follows each property's position argument, 0 through 4.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        obId,
        productKey,
        key,
        value,
        name
    };

    /**
     * Points at obId, the only property created with the id flag.
     */
    public final static Property<PricingProductCustomField> __ID_PROPERTY = obId;

    @Override
    public Property<PricingProductCustomField>[] getAllProperties() {
        // Returns the shared array, so callers must not modify it.
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<PricingProductCustomField> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PricingProductCustomField> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PricingProductCustomField> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PricingProductCustomField> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class PricingProductCustomFieldIdGetter implements IdGetter<PricingProductCustomField> {
        @Override
        public long getId(PricingProductCustomField object) {
            // A null argument throws NullPointerException.
            return object.getObId();
        }
    }

}
