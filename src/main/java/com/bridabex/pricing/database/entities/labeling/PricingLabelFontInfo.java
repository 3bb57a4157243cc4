/*
 * Describes the PricingLabelFont entity to ObjectBox. It gives the entity's name, its entity id 9,
 * its twenty stored properties with their Java types and property ids, which property is the id,
 * how to read an entity's id and which factory builds its cursors. Every value is fixed in static
 * fields when the class loads, and the getters hand back those same objects on every call. Store
 * code and any code that refers to fields such as PricingLabelFontInfo.key therefore share one set
 * of Property instances.
 */
package com.bridabex.pricing.database.entities.labeling;

import com.bridabex.pricing.database.converters.FontSettingsConverter;

import com.bridabex.goops.database.kiosk.AndroidFontSettings;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PricingLabelFontInfo implements EntityInfo {
   public static final String __DB_NAME = "PricingLabelFont";
   public static final int __ENTITY_ID = 9;
   public static final String __ENTITY_NAME = "PricingLabelFont";
   public static final Class<PricingLabelFont> __ENTITY_CLASS = PricingLabelFont.class;
   public static final CursorFactory<PricingLabelFont> __CURSOR_FACTORY = new PricingLabelFontCursor.PricingLabelFontCursorFactory();
   static final PricingLabelFontIdGetter __ID_GETTER = new PricingLabelFontIdGetter();
   /**
    * This must stay above the static block. Static initializers run in textual order, so each
    * Property built below gets this non-null instance as its owner; if the block were moved above
    * this line, null would be passed instead.
    */
   public static final PricingLabelFontInfo __INSTANCE = new PricingLabelFontInfo();
   public static final Property<PricingLabelFont> obId;
   public static final Property<PricingLabelFont> key;
   public static final Property<PricingLabelFont> displayName;
   public static final Property<PricingLabelFont> regularFontName;
   public static final Property<PricingLabelFont> regularFontURL;
   public static final Property<PricingLabelFont> boldFontName;
   public static final Property<PricingLabelFont> boldFontURL;
   public static final Property<PricingLabelFont> italicFontName;
   public static final Property<PricingLabelFont> italicFontURL;
   public static final Property<PricingLabelFont> boldItalicFontName;
   public static final Property<PricingLabelFont> boldItalicFontURL;
   public static final Property<PricingLabelFont> androidSettings;
   public static final Property<PricingLabelFont> regularNumberOfAttempts;
   public static final Property<PricingLabelFont> italicNumberOfAttempts;
   public static final Property<PricingLabelFont> boldItalicNumberOfAttempts;
   public static final Property<PricingLabelFont> boldNumberOfAttempts;
   public static final Property<PricingLabelFont> isRegularDownloaded;
   public static final Property<PricingLabelFont> isItalicDownloaded;
   public static final Property<PricingLabelFont> isBoldItalicDownloaded;
   public static final Property<PricingLabelFont> isBoldDownloaded;
   public static final Property[] __ALL_PROPERTIES;
   public static final Property<PricingLabelFont> __ID_PROPERTY;

   static {
      // The arguments are owner, ordinal, property id, Java type and name. The trailing true marks
      // the id property, which is stored under the name obId. The ordinal is the position in
      // __ALL_PROPERTIES, 0 to 19 here. The property id is the number cursors read through .id,
      // and it need not follow the ordinal: obId has 14, displayName has 23, and 3 and 12 are
      // never used.
      obId = new Property(__INSTANCE, 0, 14, Long.TYPE, "obId", true, "obId");
      key = new Property(__INSTANCE, 1, 2, String.class, "key");
      displayName = new Property(__INSTANCE, 2, 23, String.class, "displayName");
      regularFontName = new Property(__INSTANCE, 3, 4, String.class, "regularFontName");
      regularFontURL = new Property(__INSTANCE, 4, 5, String.class, "regularFontURL");
      boldFontName = new Property(__INSTANCE, 5, 6, String.class, "boldFontName");
      boldFontURL = new Property(__INSTANCE, 6, 7, String.class, "boldFontURL");
      italicFontName = new Property(__INSTANCE, 7, 8, String.class, "italicFontName");
      italicFontURL = new Property(__INSTANCE, 8, 9, String.class, "italicFontURL");
      boldItalicFontName = new Property(__INSTANCE, 9, 10, String.class, "boldItalicFontName");
      boldItalicFontURL = new Property(__INSTANCE, 10, 11, String.class, "boldItalicFontURL");
      // Held in a String column. FontSettingsConverter maps it to and from AndroidFontSettings, so the
      // converter must keep reading text it wrote before.
      androidSettings = new Property(__INSTANCE, 11, 13, String.class, "androidSettings", false, "androidSettings", FontSettingsConverter.class, AndroidFontSettings.class);
      // The attempt counters and download flags are boxed Integer and Boolean types, so a field
      // left unset can remain null instead of being read as 0 or false.
      regularNumberOfAttempts = new Property(__INSTANCE, 12, 15, Integer.class, "regularNumberOfAttempts");
      italicNumberOfAttempts = new Property(__INSTANCE, 13, 16, Integer.class, "italicNumberOfAttempts");
      boldItalicNumberOfAttempts = new Property(__INSTANCE, 14, 17, Integer.class, "boldItalicNumberOfAttempts");
      boldNumberOfAttempts = new Property(__INSTANCE, 15, 18, Integer.class, "boldNumberOfAttempts");
      isRegularDownloaded = new Property(__INSTANCE, 16, 19, Boolean.class, "isRegularDownloaded");
      isItalicDownloaded = new Property(__INSTANCE, 17, 20, Boolean.class, "isItalicDownloaded");
      isBoldItalicDownloaded = new Property(__INSTANCE, 18, 21, Boolean.class, "isBoldItalicDownloaded");
      isBoldDownloaded = new Property(__INSTANCE, 19, 22, Boolean.class, "isBoldDownloaded");
      // The array order must match the ordinals given above, from obId at index 0 to
      // isBoldDownloaded at index 19. Adding a property needs a new field, a Property with the
      // next ordinal and an unused property id, and an entry at that index here.
      __ALL_PROPERTIES = new Property[]{obId, key, displayName, regularFontName, regularFontURL, boldFontName, boldFontURL, italicFontName, italicFontURL, boldItalicFontName, boldItalicFontURL, androidSettings, regularNumberOfAttempts, italicNumberOfAttempts, boldItalicNumberOfAttempts, boldNumberOfAttempts, isRegularDownloaded, isItalicDownloaded, isBoldItalicDownloaded, isBoldDownloaded};
      // obId is the only property built with the id flag set, so it is also the id property
      // returned by getIdProperty.
      __ID_PROPERTY = obId;
   }

   @Override
   public IdGetter<PricingLabelFont> getIdGetter() {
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
   public Property<PricingLabelFont> getIdProperty() {
      return __ID_PROPERTY;
   }

   /**
    * This returns the same text as __DB_NAME without reading that field, so renaming the stored
    * entity means changing both places.
    */
   @Override
   public String getDbName() {
      return "PricingLabelFont";
   }

   @Override
   public Property[] getAllProperties() {
      return __ALL_PROPERTIES;
   }

   @Override
   public Class getEntityClass() {
      return __ENTITY_CLASS;
   }

   /**
    * The factory object is shared, and it creates a new PricingLabelFontCursor for each
    * transaction it is given.
    */
   @Override
   public CursorFactory<PricingLabelFont> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   /**
    * Reads the id straight from getObId; an entity passed in as null makes this throw
    * NullPointerException.
    */
   static final class PricingLabelFontIdGetter implements IdGetter<PricingLabelFont> {
      @Override
      public long getId(PricingLabelFont object) {
         return object.getObId();
      }
   }
}
