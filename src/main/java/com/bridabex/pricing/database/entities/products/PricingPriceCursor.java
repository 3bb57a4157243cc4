/*
 * Writes PricingPrice entities into ObjectBox. Each native collect call offers a fixed number of
 * slots for each value type, so put spreads the entity's twelve properties across four calls. The
 * first call opens the record, the middle ones add to it, and the last one closes it with the
 * entity's id. The cursor keeps no state between calls other than the native handle it inherits,
 * and the static block fills the property ids once from PricingPriceEntityInfo.
 */
package com.bridabex.pricing.database.entities.products;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PricingPriceCursor extends Cursor<PricingPrice> {
   private static final PricingPriceEntityInfo.PricingPriceIdGetter ID_GETTER;
   private static final int __ID_productKey;
   private static final int __ID_originalPrice;
   private static final int __ID_currentPrice;
   private static final int __ID_currencyId;
   private static final int __ID_discountRate;
   private static final int __ID_startDate;
   private static final int __ID_endDate;
   private static final int __ID_order;
   private static final int __ID_printLabel;
   private static final int __ID_labelTemplateKey;
   private static final int __ID_bestPrice;
   private static final int __ID_outletPrice;

   static {
      ID_GETTER = PricingPriceEntityInfo.__ID_GETTER;
      __ID_productKey = PricingPriceEntityInfo.productKey.id;
      __ID_originalPrice = PricingPriceEntityInfo.originalPrice.id;
      __ID_currentPrice = PricingPriceEntityInfo.currentPrice.id;
      __ID_currencyId = PricingPriceEntityInfo.currencyId.id;
      __ID_discountRate = PricingPriceEntityInfo.discountRate.id;
      __ID_startDate = PricingPriceEntityInfo.startDate.id;
      __ID_endDate = PricingPriceEntityInfo.endDate.id;
      __ID_order = PricingPriceEntityInfo.order.id;
      __ID_printLabel = PricingPriceEntityInfo.printLabel.id;
      __ID_labelTemplateKey = PricingPriceEntityInfo.labelTemplateKey.id;
      __ID_bestPrice = PricingPriceEntityInfo.bestPrice.id;
      __ID_outletPrice = PricingPriceEntityInfo.outletPrice.id;
   }

   /**
    * Binds the cursor to a transaction and native handle, using PricingPriceEntityInfo.__INSTANCE
    * as the entity description.
    */
   public PricingPriceCursor(Transaction transaction, long cursor, BoxStore store) {
      super(transaction, cursor, PricingPriceEntityInfo.__INSTANCE, store);
   }

   /**
    * Delegates to the shared id getter from PricingPriceEntityInfo.
    */
   @Override
   protected long getId(PricingPrice entity) {
      return ID_GETTER.getId(entity);
   }

   // Written in several chunks; only the last call carries the object id and returns the stored id.
   @Override
   public long put(PricingPrice price) {
      String productKey = price.getProductKey();
      int productKeyPropertyId = productKey != null ? __ID_productKey : 0;
      String currencyId = price.getCurrencyId();
      int currencyIdPropertyId = currencyId != null ? __ID_currencyId : 0;
      // startDate and endDate are stored as plain Strings; this cursor does not parse them.
      String startDate = price.getStartDate();
      int startDatePropertyId = startDate != null ? __ID_startDate : 0;
      String endDate = price.getEndDate();
      int endDatePropertyId = endDate != null ? __ID_endDate : 0;
      // First chunk: flag 1 and id 0L open the record with the four String properties that fill
      // every slot of collect400000.
      collect400000(this.cursor, 0L, 1, productKeyPropertyId, productKey, currencyIdPropertyId, currencyId, startDatePropertyId, startDate, endDatePropertyId, endDate);
      String labelTemplateKey = price.getLabelTemplateKey();
      int labelTemplateKeyPropertyId = labelTemplateKey != null ? __ID_labelTemplateKey : 0;
      Integer order = price.getOrder();
      int orderPropertyId;
      if (order != null) {
         orderPropertyId = __ID_order;
      } else {
         orderPropertyId = 0;
      }

      // A null printLabel is skipped with id 0, while false is written as 0L, so the two stay
      // distinct.
      Boolean printLabel = price.getPrintLabel();
      int printLabelPropertyId;
      if (printLabel != null) {
         printLabelPropertyId = __ID_printLabel;
      } else {
         printLabelPropertyId = 0;
      }

      Float originalPrice = price.getOriginalPrice();
      int originalPricePropertyId;
      if (originalPrice != null) {
         originalPricePropertyId = __ID_originalPrice;
      } else {
         originalPricePropertyId = 0;
      }

      // Second chunk, flag 0: labelTemplateKey takes a String slot of collect313311, order and
      // printLabel take two of its long slots, and originalPrice takes its only float slot.
      collect313311(this.cursor, 0L, 0, labelTemplateKeyPropertyId, labelTemplateKey, 0, null, 0, null, 0, null, orderPropertyId,
            orderPropertyId != 0 ? order.intValue() : 0L, printLabelPropertyId,
            printLabelPropertyId != 0 && printLabel.booleanValue() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, originalPricePropertyId,
            originalPricePropertyId != 0 ? originalPrice.floatValue() : 0.0F, 0, 0.0);
      Float currentPrice = price.getCurrentPrice();
      int currentPricePropertyId;
      if (currentPrice != null) {
         currentPricePropertyId = __ID_currentPrice;
      } else {
         currentPricePropertyId = 0;
      }

      Float discountRate = price.getDiscountRate();
      int discountRatePropertyId;
      if (discountRate != null) {
         discountRatePropertyId = __ID_discountRate;
      } else {
         discountRatePropertyId = 0;
      }

      Float bestPrice = price.getBestPrice();
      int bestPricePropertyId;
      if (bestPrice != null) {
         bestPricePropertyId = __ID_bestPrice;
      } else {
         bestPricePropertyId = 0;
      }

      // Third chunk, flag 0: collect002033 has three float slots, which carry currentPrice,
      // discountRate and bestPrice. Its long and double slots stay unused with id 0.
      collect002033(this.cursor, 0L, 0, 0, 0L, 0, 0L, currentPricePropertyId, currentPricePropertyId != 0 ? currentPrice.floatValue() : 0.0F,
            discountRatePropertyId, discountRatePropertyId != 0 ? discountRate.floatValue() : 0.0F, bestPricePropertyId,
            bestPricePropertyId != 0 ? bestPrice.floatValue() : 0.0F, 0, 0.0, 0, 0.0, 0, 0.0);
      Float outletPrice = price.getOutletPrice();
      int outletPricePropertyId;
      if (outletPrice != null) {
         outletPricePropertyId = __ID_outletPrice;
      } else {
         outletPricePropertyId = 0;
      }

      // Last chunk: flag 2 with the entity's obId closes the record and carries outletPrice, the
      // fifth float. Counting slots shows why four calls are needed: five Strings take 4 plus 1
      // slots, and five Floats take 1 plus 3 plus 1.
      long newId = collect313311(this.cursor, price.getObId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0,
            0L, 0, 0, 0, 0, 0, 0, outletPricePropertyId, outletPricePropertyId != 0 ? outletPrice.floatValue() : 0.0F, 0, 0.0);
      // Writing the returned id back means a price saved with obId 0 holds its new id once put
      // returns.
      price.setObId(newId);
      return newId;
   }

   /**
    * Creates one PricingPriceCursor for each transaction and native cursor handle ObjectBox
    * provides.
    */
   static final class PricingPriceCursorFactory implements CursorFactory<PricingPrice> {
      @Override
      public Cursor<PricingPrice> createCursor(Transaction transaction, long cursor, BoxStore store) {
         return new PricingPriceCursor(transaction, cursor, store);
      }
   }
}
