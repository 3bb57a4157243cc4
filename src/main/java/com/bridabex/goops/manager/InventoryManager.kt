/*
 * Works out the conversion factor for a product measure. Catch-weight products derive it from the
 * distribution-centre pack size via packSizeFromProduct; everything else falls back to
 * ProductManager's factor from the display unit or from the measure itself.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.subventory.manager.ProductManager
import com.bridabex.goops.subventory.product.ProductMeasureType
import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.UnitOfMeasure

object InventoryManager {
    /**
     * For catch-weight products, an Inner measure returns the pack size and a Case measure returns
     * the pack size times packPerCase, for example 2.5 × 4 = 10.0. Any other type, or a missing
     * pack size or packPerCase, falls through to the general factor, where a given display unit
     * takes precedence.
     */
    fun convFactor(
            productMeasure: ProductMeasure,
            displayUnitOfMeasure: UnitOfMeasure? = null
    ): Double? {
        val product = productMeasure.product
        if (ProductManager.isCatchWeightProduct(product)) {
            ProductManager.measureTypeWithProductMeasure(productMeasure)?.let {
                val packSize = packSizeFromProduct(product)
                val packPerCase = product.distCenterItem?.packPerCase
                if (packSize != null && packPerCase != null) {
                    when(it) {
                        ProductMeasureType.Inner -> return packSize
                        ProductMeasureType.Case -> return packSize * packPerCase
                        else -> {}
                    }
                }
            }
        }

        return when {
            displayUnitOfMeasure != null -> ProductManager.convFactorFromUnitOfMeasure(displayUnitOfMeasure)
            else -> ProductManager.convFactorFromProductMeasure(productMeasure)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun packSizeFromProduct(product: Product?): Double? {
        product?.distCenterItem?.let  { distCenterItem ->
            distCenterItem.dynamicPackSize?.let {
                if (it != 0.0) {
                    return it
                }
            }
            if (distCenterItem.packSize != 0.0) {
                return distCenterItem.packSize
            }
        }
        return null
    }
}
