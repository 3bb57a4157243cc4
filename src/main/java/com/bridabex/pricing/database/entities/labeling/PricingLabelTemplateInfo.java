/*
 * Describes the PricingLabelTemplate entity to ObjectBox. It gives entity id 11 and fourteen
 * properties, one of them rfidSettings, which is stored as text and converted to
 * PricingRfidSetting. It also supplies the id getter and the factory that creates
 * PricingLabelTemplateCursor objects. Static initialization fills every field once, and the
 * interface methods return those fields, apart from getDbName, which returns a literal.
 */
package com.bridabex.pricing.database.entities.labeling;

import com.bridabex.pricing.database.converters.RfidSettingConverter;
import com.bridabex.pricing.models.PricingRfidSetting;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PricingLabelTemplateInfo implements EntityInfo {
   public static final String __DB_NAME = "PricingLabelTemplate";
   public static final int __ENTITY_ID = 11;
   public static final String __ENTITY_NAME = "PricingLabelTemplate";
   public static final Class<PricingLabelTemplate> __ENTITY_CLASS = PricingLabelTemplate.class;
   public static final CursorFactory<PricingLabelTemplate> __CURSOR_FACTORY = new PricingLabelTemplateCursor.PricingLabelTemplateCursorFactory();
   static final PricingLabelTemplateIdGetter __ID_GETTER = new PricingLabelTemplateIdGetter();
   /**
    * Must be initialized before the static block, because each Property below takes this instance
    * as its owner, and Java runs static initializers from top to bottom.
    */
   public static final PricingLabelTemplateInfo __INSTANCE = new PricingLabelTemplateInfo();
   public static final Property<PricingLabelTemplate> obId;
   public static final Property<PricingLabelTemplate> key;
   public static final Property<PricingLabelTemplate> name;
   public static final Property<PricingLabelTemplate> url;
   public static final Property<PricingLabelTemplate> imageUrl;
   public static final Property<PricingLabelTemplate> labelSizeKey;
   public static final Property<PricingLabelTemplate> isContinuous;
   public static final Property<PricingLabelTemplate> isAvailableForRemotePrinting;
   public static final Property<PricingLabelTemplate> commissionRFID;
   public static final Property<PricingLabelTemplate> isRemoved;
   public static final Property<PricingLabelTemplate> rfidSettings;
   public static final Property<PricingLabelTemplate> numberOfAttempts;
   public static final Property<PricingLabelTemplate> isLabelDownloaded;
   public static final Property<PricingLabelTemplate> json;
   public static final Property[] __ALL_PROPERTIES;
   public static final Property<PricingLabelTemplate> __ID_PROPERTY;

   static {
      // Ordinals and property ids are independent numbers. labelSizeKey has ordinal 5 and id 5,
      // but url has ordinal 3 and id 14, so neither number can be worked out from the other.
      // Cursors use only the id.
      obId = new Property(__INSTANCE, 0, 10, Long.TYPE, "obId", true, "obId");
      key = new Property(__INSTANCE, 1, 2, String.class, "key");
      name = new Property(__INSTANCE, 2, 3, String.class, "name");
      url = new Property(__INSTANCE, 3, 14, String.class, "url");
      imageUrl = new Property(__INSTANCE, 4, 16, String.class, "imageUrl");
      labelSizeKey = new Property(__INSTANCE, 5, 5, String.class, "labelSizeKey");
      // The three Boolean flags are boxed, so an unset flag can be kept as null, apart from false.
      isContinuous = new Property(__INSTANCE, 6, 6, Boolean.class, "isContinuous");
      isAvailableForRemotePrinting = new Property(__INSTANCE, 7, 7, Boolean.class, "isAvailableForRemotePrinting");
      commissionRFID = new Property(__INSTANCE, 8, 8, Boolean.class, "commissionRFID");
      isRemoved = new Property(__INSTANCE, 9, 15, Boolean.class, "isRemoved");
      // Stored in a String column and exposed as PricingRfidSetting through RfidSettingConverter,
      // so the converter must still read every text it has written before. The false marks this as
      // not the id property.
      rfidSettings = new Property(__INSTANCE, 10, 9, String.class, "rfidSettings", false, "rfidSettings", RfidSettingConverter.class, PricingRfidSetting.class);
      numberOfAttempts = new Property(__INSTANCE, 11, 11, Integer.class, "numberOfAttempts");
      isLabelDownloaded = new Property(__INSTANCE, 12, 12, Boolean.class, "isLabelDownloaded");
      // json is an ordinary String column with no converter, so its contents are stored exactly as
      // set.
      json = new Property(__INSTANCE, 13, 13, String.class, "json");
      // Positions must equal the ordinals above: obId at 0, rfidSettings at 10 and json at 13.
      __ALL_PROPERTIES = new Property[]{obId, key, name, url, imageUrl, labelSizeKey, isContinuous, isAvailableForRemotePrinting, commissionRFID, isRemoved, rfidSettings, numberOfAttempts, isLabelDownloaded, json};
      __ID_PROPERTY = obId;
   }

   @Override
   public IdGetter<PricingLabelTemplate> getIdGetter() {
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
   public Property<PricingLabelTemplate> getIdProperty() {
      return __ID_PROPERTY;
   }

   /**
    * This returns a literal equal to __DB_NAME and does not read that field, so both must change
    * together.
    */
   @Override
   public String getDbName() {
      return "PricingLabelTemplate";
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
   public CursorFactory<PricingLabelTemplate> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   /**
    * Reads getObId directly, so a null entity throws NullPointerException.
    */
   static final class PricingLabelTemplateIdGetter implements IdGetter<PricingLabelTemplate> {
      @Override
      public long getId(PricingLabelTemplate object) {
         return object.getObId();
      }
   }
}
