/*
 * Describes the PricingPrice entity to the ObjectBox runtime: its name, model id, class, cursor
 * factory, id reader and thirteen Property handles, which also serve as query conditions. Every
 * EntityInfo method returns a static field, so all callers share the same objects. The field order
 * matters: __INSTANCE precedes the properties that take it, and __ALL_PROPERTIES and __ID_PROPERTY
 * follow the properties they collect.
 */
package com.bridabex.pricing.database.entities.products;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PricingPrice".
 */
public final class PricingPriceEntityInfo implements EntityInfo<PricingPrice> {

    public final static String __DB_NAME = "PricingPrice";

    public final static int __ENTITY_ID = 12;

    public final static String __ENTITY_NAME = "PricingPrice";

    public final static Class<PricingPrice> __ENTITY_CLASS = PricingPrice.class;

    /**
     * ObjectBox calls this factory when it needs a cursor to read or write PricingPrice rows.
     */
    public final static CursorFactory<PricingPrice> __CURSOR_FACTORY = new PricingPriceCursor.PricingPriceCursorFactory();

    final static PricingPriceIdGetter __ID_GETTER = new PricingPriceIdGetter();

    /**
     * This must be initialised before the properties below. A static field declared later still
     * holds null while the earlier initialisers run.
     */
    public final static PricingPriceEntityInfo __INSTANCE = new PricingPriceEntityInfo();

    /**
     * The position is 0 while the model id is 13; the two numbering schemes are independent. The
     * true flag makes this the id property.
     */
    public final static Property<PricingPrice> obId =
        new Property<>(__INSTANCE, 0, 13, long.class, "obId", true, "obId");

    /**
     * Declared as a String value, not a relation, so any link to a product is kept by matching
     * text.
     */
    public final static Property<PricingPrice> productKey =
        new Property<>(__INSTANCE, 1, 14, String.class, "productKey");

    /**
     * The prices and the discount rate use the boxed Float type, while obId is a primitive long.
     */
    public final static Property<PricingPrice> originalPrice =
        new Property<>(__INSTANCE, 2, 3, Float.class, "originalPrice");

    public final static Property<PricingPrice> currentPrice =
        new Property<>(__INSTANCE, 3, 5, Float.class, "currentPrice");

    public final static Property<PricingPrice> currencyId =
        new Property<>(__INSTANCE, 4, 15, String.class, "currencyId");

    public final static Property<PricingPrice> discountRate =
        new Property<>(__INSTANCE, 5, 7, Float.class, "discountRate");

    /**
     * The start and end dates are stored as plain Strings, so queries on them compare text rather
     * than dates.
     */
    public final static Property<PricingPrice> startDate =
        new Property<>(__INSTANCE, 6, 8, String.class, "startDate");

    public final static Property<PricingPrice> endDate =
        new Property<>(__INSTANCE, 7, 9, String.class, "endDate");

    public final static Property<PricingPrice> order =
        new Property<>(__INSTANCE, 8, 10, Integer.class, "order");

    public final static Property<PricingPrice> printLabel =
        new Property<>(__INSTANCE, 9, 11, Boolean.class, "printLabel");

    public final static Property<PricingPrice> labelTemplateKey =
        new Property<>(__INSTANCE, 10, 12, String.class, "labelTemplateKey");

    public final static Property<PricingPrice> bestPrice =
        new Property<>(__INSTANCE, 11, 16, Float.class, "bestPrice");

    public final static Property<PricingPrice> outletPrice =
        new Property<>(__INSTANCE, 12, 17, Float.class, "outletPrice");

    /**
     * Each entry sits at the index given as its second constructor argument, 0 through 12.
     * Reordering the array without changing those arguments would misalign them.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        obId,
        productKey,
        originalPrice,
        currentPrice,
        currencyId,
        discountRate,
        startDate,
        endDate,
        order,
        printLabel,
        labelTemplateKey,
        bestPrice,
        outletPrice
    };

    /**
     * The same object as obId, so passing either one to a query gives the same result.
     */
    public final static Property<PricingPrice> __ID_PROPERTY = obId;

    @Override
    public Property<PricingPrice>[] getAllProperties() {
        // Returns the shared array without copying it.
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<PricingPrice> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PricingPrice> getCursorFactory() {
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
    public Property<PricingPrice> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PricingPrice> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class PricingPriceIdGetter implements IdGetter<PricingPrice> {
        @Override
        public long getId(PricingPrice object) {
            // Supplies the id ObjectBox uses to decide between insert and update.
            return object.getObId();
        }
    }

}
