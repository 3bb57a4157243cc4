/*
 * Works out a price for a product measure. When stock handling is enabled and the measure type is
 * known, it prices Inner and Case measures from the product's own unit price and quantity; in
 * every other case it falls back to ProductStockHelper values.
 */
package com.bridabex.goops.manager

import app.model.Contact
import app.model.Conversion
import app.model.Product
import com.bridabex.goops.subventory.manager.ProductStockHelper
import com.bridabex.goops.subventory.product.ProductMeasureType

object PriceCalculator {
    /**
     * Case multiplies the unit price by the quantity, so 2.5 × 12 gives 30.0; other types, or a
     * missing price or quantity, reach the fallback.
     */
    fun calculatePrice(productMeasure: Contact, conversion: Conversion? = null): Double? {
        val product = productMeasure.product
        if (ProductStockHelper.isEnabled(product)) {
            val productType = ProductStockHelper.productTypeOf(productMeasure)
            if (productType != null) {
                val unitPrice = getUnitPrice(product)
                val unitQty = product?.queryStation()?.let { product.queryStation()?.fetchRadius() }
                if (unitPrice != null && unitQty != null) {
                    when (productType) {
                        ProductMeasureType.Inner -> {
                            return unitPrice
                        }
                        ProductMeasureType.Case -> {
                            return unitPrice * unitQty
                        }
                        else -> {
                        }
                    }
                }
            }
            // The fallback uses the conversion's measure value when a conversion is given, and
            // otherwise the measure's unit value; the same rule applies when stock handling is
            // disabled.
            return if(conversion!=null) ProductStockHelper.getMeasureValue(conversion) else ProductStockHelper.getUnitValue(productMeasure)
         }
         return if(conversion!=null) ProductStockHelper.getMeasureValue(conversion) else ProductStockHelper.getUnitValue(productMeasure)
    }

    /**
     * Uses fetchRate when it is non-null and non-zero, otherwise fetchZoom when it is non-zero,
     * and returns null when neither qualifies or there is no queryStation.
     */
    fun getUnitPrice(product: Product?): Double? {
        val measure = product?.queryStation()
        if (measure != null) {
            val prices = measure.fetchRate()
            if (prices != null && prices != 0.0)
                return prices
            val zoom = measure.fetchZoom()
            if (zoom != 0.0)
                return zoom
        }
        return null
    }
}
