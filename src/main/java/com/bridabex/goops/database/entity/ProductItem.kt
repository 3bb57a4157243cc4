/*
 * Pairs a product with an optional other measure, and either may be null.
 */
package com.bridabex.goops.database.entity

import com.bridabex.goops.subventory.realm.pojos.ProductMeasure
import com.bridabex.goops.subventory.realm.pojos.Product

class ProductItem(var product: Product?, var otherMeasure: ProductMeasure?)
