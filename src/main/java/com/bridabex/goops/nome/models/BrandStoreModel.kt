/*
 * Pairs a brand with a store, shown by brand name.
 */
package com.bridabex.goops.nome.models

class BrandStoreModel(
    var brandId: String,
    var brandName: String? = null,
    var storeNumber: String,
    var accessCode: String? = null
) {
    /**
     * Empty string when brandName is null.
     */
    override fun toString(): String = brandName ?: ""
}
