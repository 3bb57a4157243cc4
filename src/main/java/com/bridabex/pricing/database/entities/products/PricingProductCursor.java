/*
 * Writes PricingProduct entities into ObjectBox. The static block caches each property id from
 * PricingProductEntityInfo. put sends the eight String fields in two calls of four, then completes
 * the record with isRemoved and the entity's id. The factory makes a new cursor for each
 * transaction the store passes in.
 */
package com.bridabex.pricing.database.entities.products;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PricingProductCursor extends Cursor<PricingProduct> {
   private static final PricingProductEntityInfo.PricingProductIdGetter ID_GETTER;
   private static final int __ID_key;
   private static final int __ID_isRemoved;
   private static final int __ID_caption;
   private static final int __ID_description;
   private static final int __ID_department;
   private static final int __ID_barcode;
   private static final int __ID_sku;
   private static final int __ID_size;
   private static final int __ID_color;

   static {
      ID_GETTER = PricingProductEntityInfo.__ID_GETTER;
      __ID_key = PricingProductEntityInfo.key.id;
      __ID_isRemoved = PricingProductEntityInfo.isRemoved.id;
      __ID_caption = PricingProductEntityInfo.caption.id;
      __ID_description = PricingProductEntityInfo.description.id;
      __ID_department = PricingProductEntityInfo.department.id;
      __ID_barcode = PricingProductEntityInfo.barcode.id;
      __ID_sku = PricingProductEntityInfo.sku.id;
      __ID_size = PricingProductEntityInfo.size.id;
      __ID_color = PricingProductEntityInfo.color.id;
   }

   /**
    * Ties this cursor to its transaction, native handle and store, with
    * PricingProductEntityInfo.__INSTANCE describing the entity.
    */
   public PricingProductCursor(Transaction transaction, long cursor, BoxStore store) {
      super(transaction, cursor, PricingProductEntityInfo.__INSTANCE, store);
   }

   /**
    * The base Cursor reads ids through this, and it returns getObId by way of the shared getter.
    */
   @Override
   protected long getId(PricingProduct entity) {
      return ID_GETTER.getId(entity);
   }

   // Written in several chunks; only the last call carries the object id and returns the stored id.
   @Override
   public long put(PricingProduct product) {
      String key = product.getKey();
      int keyPropertyId = key != null ? __ID_key : 0;
      String caption = product.getCaption();
      int captionPropertyId = caption != null ? __ID_caption : 0;
      String description = product.getDescription();
      int descriptionPropertyId = description != null ? __ID_description : 0;
      String department = product.getDepartment();
      int departmentPropertyId = department != null ? __ID_department : 0;
      // First chunk: flag 1 with id 0L opens the record with key, caption, description and
      // department, which use all four String slots.
      collect400000(this.cursor, 0L, 1, keyPropertyId, key, captionPropertyId, caption, descriptionPropertyId, description, departmentPropertyId, department);
      String barcode = product.getBarcode();
      int barcodePropertyId = barcode != null ? __ID_barcode : 0;
      String sku = product.getSku();
      int skuPropertyId = sku != null ? __ID_sku : 0;
      String size = product.getSize();
      int sizePropertyId = size != null ? __ID_size : 0;
      String color = product.getColor();
      int colorPropertyId = color != null ? __ID_color : 0;
      // Second chunk: flag 0 adds barcode, sku, size and color in the four String slots of a
      // second call.
      collect400000(this.cursor, 0L, 0, barcodePropertyId, barcode, skuPropertyId, sku, sizePropertyId, size, colorPropertyId, color);
      Boolean isRemoved = product.isRemoved();
      int isRemovedPropertyId;
      if (isRemoved != null) {
         isRemovedPropertyId = __ID_isRemoved;
      } else {
         isRemovedPropertyId = 0;
      }

      // Final chunk: flag 2 with getObId completes the record. isRemoved goes in the first long
      // slot as 1L for true or 0L for false, or is skipped with id 0 when null.
      long newId = collect004000(this.cursor, product.getObId(), 2, isRemovedPropertyId,
            isRemovedPropertyId != 0 && isRemoved.booleanValue() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0L);
      // Writes back the id the store returned, which is a new id if the product had obId 0.
      product.setObId(newId);
      return newId;
   }

   /**
    * Each createCursor call returns a new cursor for the transaction it is given.
    */
   static final class PricingProductCursorFactory implements CursorFactory<PricingProduct> {
      @Override
      public Cursor<PricingProduct> createCursor(Transaction transaction, long cursor, BoxStore store) {
         return new PricingProductCursor(transaction, cursor, store);
      }
   }
}
