/*
 * Writes PricingCustomField entities into ObjectBox. The static block copies each property id once
 * from PricingCustomFieldEntityInfo. put reads the entity's fields, converts metadata, and sends
 * everything to the store in a single native collect call. The nested factory creates one cursor
 * for each transaction handle the store passes in.
 */
package com.bridabex.pricing.database.entities.products;

import com.bridabex.pricing.database.converters.CustomFieldMetadataConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PricingCustomFieldCursor extends Cursor<PricingCustomField> {
   private static final PricingCustomFieldEntityInfo.PricingCustomFieldIdGetter ID_GETTER;
   private static final int __ID_key;
   private static final int __ID_name;
   private static final int __ID_typeId;
   private static final int __ID_isRemoved;
   private static final int __ID_metadata;
   /**
    * One converter per cursor, used only inside put to turn PricingCustomFieldMetadata into the
    * text stored in a String slot.
    */
   private final CustomFieldMetadataConverter metadataConverter = new CustomFieldMetadataConverter();

   static {
      ID_GETTER = PricingCustomFieldEntityInfo.__ID_GETTER;
      __ID_key = PricingCustomFieldEntityInfo.key.id;
      __ID_name = PricingCustomFieldEntityInfo.name.id;
      __ID_typeId = PricingCustomFieldEntityInfo.typeId.id;
      __ID_isRemoved = PricingCustomFieldEntityInfo.isRemoved.id;
      __ID_metadata = PricingCustomFieldEntityInfo.metadata.id;
   }

   public PricingCustomFieldCursor(Transaction transaction, long cursor, BoxStore store) {
      super(transaction, cursor, PricingCustomFieldEntityInfo.__INSTANCE, store);
   }

   /**
    * Called by the base Cursor; it delegates to the entity info's getter, which returns getObId.
    */
   @Override
   protected long getId(PricingCustomField entity) {
      return ID_GETTER.getId(entity);
   }

   // Null properties are passed with property id 0 so the native side skips them.
   @Override
   public long put(PricingCustomField field) {
      String key = field.getKey();
      int keyPropertyId = key != null ? __ID_key : 0;
      String name = field.getName();
      int namePropertyId = name != null ? __ID_name : 0;
      PricingCustomFieldMetadata metadata = field.getMetadata();
      int metadataPropertyId;
      // The converter is called only when metadata is non-null, so it never receives null.
      if (metadata != null) {
         metadataPropertyId = __ID_metadata;
      } else {
         metadataPropertyId = 0;
      }

      Integer typeId = field.getTypeId();
      int typeIdPropertyId;
      if (typeId != null) {
         typeIdPropertyId = __ID_typeId;
      } else {
         typeIdPropertyId = 0;
      }

      Boolean isRemoved = field.isRemoved();
      int isRemovedPropertyId;
      if (isRemoved != null) {
         isRemovedPropertyId = __ID_isRemoved;
      } else {
         isRemovedPropertyId = 0;
      }

      // Flag 3 opens and completes the record in one call, because all five properties fit the
      // slots: key, name and converted metadata fill the three String slots, and typeId and
      // isRemoved use two of the three long slots. The byte array, int, float and double slots
      // stay empty with id 0. As an example, isRemoved set to true sends 1L and false sends 0L,
      // while null sends id 0, so its value is ignored.
      long newId = collect313311(this.cursor, field.getObId(), 3, keyPropertyId, key, namePropertyId, name, metadataPropertyId,
            metadataPropertyId != 0 ? metadataConverter.convertToDatabaseValue(metadata) : null, 0, null, typeIdPropertyId,
            typeIdPropertyId != 0 ? typeId.intValue() : 0L, isRemovedPropertyId,
            isRemovedPropertyId != 0 && isRemoved.booleanValue() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
      // The id returned by the store is written back, so an entity saved with obId 0 carries its
      // new id afterwards.
      field.setObId(newId);
      return newId;
   }

   /**
    * ObjectBox uses this factory to build a cursor bound to a given transaction and native cursor
    * handle.
    */
   static final class PricingCustomFieldCursorFactory implements CursorFactory<PricingCustomField> {
      @Override
      public Cursor<PricingCustomField> createCursor(Transaction transaction, long cursor, BoxStore store) {
         return new PricingCustomFieldCursor(transaction, cursor, store);
      }
   }
}
