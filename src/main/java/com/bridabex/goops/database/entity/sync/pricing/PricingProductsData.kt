/*
 * Carries one page of products and custom fields returned by getPricingProducts, under the JSON
 * keys products and customFields; either list may be null.
 */
package com.bridabex.goops.database.entity.sync.pricing

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.entity.sync.PortalDataInterface
import com.bridabex.pricing.database.entities.products.PricingCustomField
import com.bridabex.pricing.database.entities.products.PricingProduct

data class PricingProductsData(
    @SerializedName(value = "products")
    val pricingProducts: List<PricingProduct>?,
    @SerializedName(value = "customFields")
    val pricingCustomFields: List<PricingCustomField>?
): PortalDataInterface
