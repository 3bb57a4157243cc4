/*
 * Bundles a product list, prepping items, a string-to-string map of enabled products and a
 * nullable current store into one value.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.subventory.realm.pojos.Product
import com.bridabex.goops.subventory.realm.pojos.Store
import com.bridabex.goops.database.entity.PreppingItemData

data class ProductData(
    val products: ArrayList<Product>,
    val preppingItems: ArrayList<PreppingItemData>,
    val enabledProductsDict: HashMap<String, String>,
    val currentStore: Store?
)
