/*
 * Writes PricingProductCustomField entities into ObjectBox. The static block caches four property
 * ids. put sends all four String fields in one native call and copies the returned id back onto
 * the entity. The factory creates a cursor for each transaction.
 */
package com.bridabex.pricing.database.entities.products;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PricingProductCustomFieldCursor extends Cursor<PricingProductCustomField> {
   private static final PricingProductCustomFieldEntityInfo.PricingProductCustomFieldIdGetter ID_GETTER;
   private static final int __ID_productKey;
   private static final int __ID_key;
   private static final int __ID_value;
   private static final int __ID_name;

   static {
      ID_GETTER = PricingProductCustomFieldEntityInfo.__ID_GETTER;
      __ID_productKey = PricingProductCustomFieldEntityInfo.productKey.id;
      __ID_key = PricingProductCustomFieldEntityInfo.key.id;
      __ID_value = PricingProductCustomFieldEntityInfo.value.id;
      __ID_name = PricingProductCustomFieldEntityInfo.name.id;
   }

   public PricingProductCustomFieldCursor(Transaction transaction, long cursor, BoxStore store) {
      super(transaction, cursor, PricingProductCustomFieldEntityInfo.__INSTANCE, store);
   }

   /**
    * Returns the entity's obId through the getter shared with PricingProductCustomFieldEntityInfo.
    */
   @Override
   protected long getId(PricingProductCustomField entity) {
      return ID_GETTER.getId(entity);
   }

   // Null properties are passed with property id 0 so the native side skips them.
   @Override
   public long put(PricingProductCustomField field) {
      String productKey = field.getProductKey();
      int productKeyPropertyId = productKey != null ? __ID_productKey : 0;
      String key = field.getKey();
      int keyPropertyId = key != null ? __ID_key : 0;
      String value = field.getValue();
      int valuePropertyId = value != null ? __ID_value : 0;
      String name = field.getName();
      int namePropertyId = name != null ? __ID_name : 0;
      // productKey, key, value and name exactly fill the four String slots of collect400000, so
      // flag 3 opens and completes the record in one call. Passing getObId makes ObjectBox update
      // that row, or assign a new id when it is 0.
      long newId = collect400000(this.cursor, field.getObId(), 3, productKeyPropertyId, productKey, keyPropertyId, key, valuePropertyId, value, namePropertyId, name);
      // Copies the stored id onto the entity, so later puts of the same object update the same
      // row.
      field.setObId(newId);
      return newId;
   }

   /**
    * Builds one PricingProductCustomFieldCursor for each transaction and native handle it
    * receives.
    */
   static final class PricingProductCustomFieldCursorFactory implements CursorFactory<PricingProductCustomField> {
      @Override
      public Cursor<PricingProductCustomField> createCursor(Transaction transaction, long cursor, BoxStore store) {
         return new PricingProductCustomFieldCursor(transaction, cursor, store);
      }
   }
}
