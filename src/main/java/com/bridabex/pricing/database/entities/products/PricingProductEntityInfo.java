/*
 * Describes the PricingProduct entity to the ObjectBox runtime. A shared static instance holds the
 * entity name, model id, class, cursor factory, id reader and ten Property handles, and each
 * EntityInfo method returns one of these fields. The static fields initialise in declaration
 * order: the instance comes before the properties that reference it, and the array and id property
 * come after the fields they use.
 */
package com.bridabex.pricing.database.entities.products;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PricingProduct".
 */
public final class PricingProductEntityInfo implements EntityInfo<PricingProduct> {

    public final static String __DB_NAME = "PricingProduct";

    public final static int __ENTITY_ID = 13;

    public final static String __ENTITY_NAME = "PricingProduct";

    public final static Class<PricingProduct> __ENTITY_CLASS = PricingProduct.class;

    public final static CursorFactory<PricingProduct> __CURSOR_FACTORY = new PricingProductCursor.PricingProductCursorFactory();

    final static PricingProductIdGetter __ID_GETTER = new PricingProductIdGetter();

    /**
     * Must precede the Property fields. Each one receives this instance in its constructor and
     * would get null if it came later.
     */
    public final static PricingProductEntityInfo __INSTANCE = new PricingProductEntityInfo();

    /**
     * The position is 0 while the model id is 10, since the two numbers are assigned separately.
     * The true flag makes obId the id field.
     */
    public final static Property<PricingProduct> obId =
        new Property<>(__INSTANCE, 0, 10, long.class, "obId", true, "obId");

    public final static Property<PricingProduct> key =
        new Property<>(__INSTANCE, 1, 2, String.class, "key");

    /**
     * Uses the boxed Boolean type, while obId is a primitive long.
     */
    public final static Property<PricingProduct> isRemoved =
        new Property<>(__INSTANCE, 2, 11, Boolean.class, "isRemoved");

    /**
     * From here through color, each position and model id are equal (3 through 9), unlike the
     * fields above.
     */
    public final static Property<PricingProduct> caption =
        new Property<>(__INSTANCE, 3, 3, String.class, "caption");

    public final static Property<PricingProduct> description =
        new Property<>(__INSTANCE, 4, 4, String.class, "description");

    public final static Property<PricingProduct> department =
        new Property<>(__INSTANCE, 5, 5, String.class, "department");

    public final static Property<PricingProduct> barcode =
        new Property<>(__INSTANCE, 6, 6, String.class, "barcode");

    public final static Property<PricingProduct> sku =
        new Property<>(__INSTANCE, 7, 7, String.class, "sku");

    public final static Property<PricingProduct> size =
        new Property<>(__INSTANCE, 8, 8, String.class, "size");

    public final static Property<PricingProduct> color =
        new Property<>(__INSTANCE, 9, 9, String.class, "color");

    /**
     * Entries must sit at the index given by each property's position argument, 0 through 9.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        obId,
        key,
        isRemoved,
        caption,
        description,
        department,
        barcode,
        sku,
        size,
        color
    };

    /**
     * The same object as obId, so a query on either is identical.
     */
    public final static Property<PricingProduct> __ID_PROPERTY = obId;

    @Override
    public Property<PricingProduct>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<PricingProduct> getIdGetter() {
        // The getter has no state, so one shared instance serves every call.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PricingProduct> getCursorFactory() {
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
    public Property<PricingProduct> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PricingProduct> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class PricingProductIdGetter implements IdGetter<PricingProduct> {
        @Override
        public long getId(PricingProduct object) {
            // A null product throws NullPointerException.
            return object.getObId();
        }
    }

}
