/*
 * Describes the PricingCustomField entity to the ObjectBox runtime. One shared instance holds the
 * entity name, model id, class, cursor factory, id reader and one Property per stored field, and
 * each getter returns one of these static values. Static fields initialise from top to bottom, so
 * the instance exists before the properties that reference it, and the array is built after all of
 * them.
 */
package com.bridabex.pricing.database.entities.products;

import com.bridabex.pricing.database.converters.CustomFieldMetadataConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PricingCustomField".
 */
public final class PricingCustomFieldEntityInfo implements EntityInfo<PricingCustomField> {

    public final static String __DB_NAME = "PricingCustomField";

    public final static int __ENTITY_ID = 8;

    public final static String __ENTITY_NAME = "PricingCustomField";

    public final static Class<PricingCustomField> __ENTITY_CLASS = PricingCustomField.class;

    public final static CursorFactory<PricingCustomField> __CURSOR_FACTORY = new PricingCustomFieldCursor.PricingCustomFieldCursorFactory();

    final static PricingCustomFieldIdGetter __ID_GETTER = new PricingCustomFieldIdGetter();

    /**
     * Must stay above the Property fields because they pass __INSTANCE to their constructors.
     * Moving it below them would give each property null.
     */
    public final static PricingCustomFieldEntityInfo __INSTANCE = new PricingCustomFieldEntityInfo();

    /**
     * The arguments are the owner, the position in __ALL_PROPERTIES, the model property id, the
     * value type and the name. The trailing true marks this long as the id field.
     */
    public final static Property<PricingCustomField> obId =
        new Property<>(__INSTANCE, 0, 5, long.class, "obId", true, "obId");

    public final static Property<PricingCustomField> key =
        new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public final static Property<PricingCustomField> name =
        new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<PricingCustomField> typeId =
        new Property<>(__INSTANCE, 3, 4, Integer.class, "typeId");

    public final static Property<PricingCustomField> isRemoved =
        new Property<>(__INSTANCE, 4, 6, Boolean.class, "isRemoved");

    /**
     * Stored as a String. CustomFieldMetadataConverter maps it to and from
     * PricingCustomFieldMetadata, the type the entity object uses.
     */
    public final static Property<PricingCustomField> metadata =
        new Property<>(__INSTANCE, 5, 8, String.class, "metadata", false, "metadata", CustomFieldMetadataConverter.class, PricingCustomFieldMetadata.class);

    /**
     * The order must match each property's position argument, 0 through 5.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
        obId,
        key,
        name,
        typeId,
        isRemoved,
        metadata
    };

    public final static Property<PricingCustomField> __ID_PROPERTY = obId;

    @Override
    public Property<PricingCustomField>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so a caller that writes into it changes it
        // for every user.
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<PricingCustomField> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PricingCustomField> getCursorFactory() {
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
    public Property<PricingCustomField> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PricingCustomField> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class PricingCustomFieldIdGetter implements IdGetter<PricingCustomField> {
        @Override
        public long getId(PricingCustomField object) {
            // A null object throws NullPointerException here.
            return object.getObId();
        }
    }

}
