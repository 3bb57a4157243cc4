package com.bridabex.goops.entity

import app.model.Product
import model.Store
import com.bridabex.goops.database.entity.PreppingItemData

/**
 * Only currentStore may be null; the collections are required.
 */
data class ProductData(
    val products: ArrayList<Product>,
    val preppingItems: ArrayList<PreppingItemData>,
    val enabledProductsDict: HashMap<String, String>,
    val currentStore: Store?
)
