/*
 * Describes the PricingLabelSize entity to ObjectBox. It gives entity id 10 and fifteen
 * properties: keys and names, boxed Float dimension values, an Integer type, two Boolean flags,
 * and store and tenant strings. It also supplies the id getter and cursor factory. All of it is
 * set in static fields at class load, and each getter returns the same object every time.
 */
package com.bridabex.pricing.database.entities.labeling;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PricingLabelSizeInfo implements EntityInfo {
   public static final String __DB_NAME = "PricingLabelSize";
   public static final int __ENTITY_ID = 10;
   public static final String __ENTITY_NAME = "PricingLabelSize";
   public static final Class<PricingLabelSize> __ENTITY_CLASS = PricingLabelSize.class;
   public static final CursorFactory<PricingLabelSize> __CURSOR_FACTORY = new PricingLabelSizeCursor.PricingLabelSizeCursorFactory();
   static final PricingLabelSizeIdGetter __ID_GETTER = new PricingLabelSizeIdGetter();
   /**
    * Declared before the static block so that each Property built there sees a non-null owner;
    * static initializers run in the order written.
    */
   public static final PricingLabelSizeInfo __INSTANCE = new PricingLabelSizeInfo();
   public static final Property<PricingLabelSize> obId;
   public static final Property<PricingLabelSize> key;
   public static final Property<PricingLabelSize> name;
   public static final Property<PricingLabelSize> displayNameMm;
   public static final Property<PricingLabelSize> displayWidthMm;
   public static final Property<PricingLabelSize> displayHeightMm;
   public static final Property<PricingLabelSize> width;
   public static final Property<PricingLabelSize> height;
   public static final Property<PricingLabelSize> displayWidth;
   public static final Property<PricingLabelSize> displayHeight;
   public static final Property<PricingLabelSize> type;
   public static final Property<PricingLabelSize> isRfid;
   public static final Property<PricingLabelSize> isRemoved;
   public static final Property<PricingLabelSize> storeNumber;
   public static final Property<PricingLabelSize> tenantId;
   public static final Property[] __ALL_PROPERTIES;
   public static final Property<PricingLabelSize> __ID_PROPERTY;

   static {
      // obId has property id 14 here, as it does in PricingLabelFontInfo. Property ids are scoped
      // to their entity, so the repeated number does not clash.
      obId = new Property(__INSTANCE, 0, 14, Long.TYPE, "obId", true, "obId");
      key = new Property(__INSTANCE, 1, 2, String.class, "key");
      name = new Property(__INSTANCE, 2, 3, String.class, "name");
      displayNameMm = new Property(__INSTANCE, 3, 4, String.class, "displayNameMm");
      // The six dimension fields are boxed Float columns, so a missing measurement can stay null
      // instead of becoming 0.0.
      displayWidthMm = new Property(__INSTANCE, 4, 5, Float.class, "displayWidthMm");
      displayHeightMm = new Property(__INSTANCE, 5, 6, Float.class, "displayHeightMm");
      width = new Property(__INSTANCE, 6, 7, Float.class, "width");
      height = new Property(__INSTANCE, 7, 8, Float.class, "height");
      displayWidth = new Property(__INSTANCE, 8, 9, Float.class, "displayWidth");
      displayHeight = new Property(__INSTANCE, 9, 10, Float.class, "displayHeight");
      type = new Property(__INSTANCE, 10, 11, Integer.class, "type");
      // isRfid and isRemoved are boxed Boolean, so null, false and true are three distinct stored
      // states.
      isRfid = new Property(__INSTANCE, 11, 12, Boolean.class, "isRfid");
      isRemoved = new Property(__INSTANCE, 12, 13, Boolean.class, "isRemoved");
      // storeNumber and tenantId take property ids 15 and 16, above obId's 14, while their
      // ordinals 13 and 14 keep the ordinal sequence unbroken. Only the ordinal has to match the
      // array position.
      storeNumber = new Property(__INSTANCE, 13, 15, String.class, "storeNumber");
      tenantId = new Property(__INSTANCE, 14, 16, String.class, "tenantId");
      // Each entry's index must equal the ordinal passed for that property, from obId at 0 to
      // tenantId at 14.
      __ALL_PROPERTIES = new Property[]{obId, key, name, displayNameMm, displayWidthMm, displayHeightMm, width, height, displayWidth, displayHeight, type, isRfid, isRemoved, storeNumber, tenantId};
      __ID_PROPERTY = obId;
   }

   @Override
   public IdGetter<PricingLabelSize> getIdGetter() {
      return __ID_GETTER;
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
   public Property<PricingLabelSize> getIdProperty() {
      return __ID_PROPERTY;
   }

   /**
    * This repeats the text of __DB_NAME instead of returning the field, so the two must be kept
    * equal by hand.
    */
   @Override
   public String getDbName() {
      return "PricingLabelSize";
   }

   @Override
   public Property[] getAllProperties() {
      return __ALL_PROPERTIES;
   }

   @Override
   public Class getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public CursorFactory<PricingLabelSize> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   /**
    * Returns getObId from the entity, which throws NullPointerException if the entity is null.
    */
   static final class PricingLabelSizeIdGetter implements IdGetter<PricingLabelSize> {
      @Override
      public long getId(PricingLabelSize object) {
         return object.getObId();
      }
   }
}
