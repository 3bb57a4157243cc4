/*
 * Holds one named product field value with an integer sort order.
 */
package com.bridabex.goops.pricing.layout.home

data class PricingProductUI(
    val fieldName: String,
    val fieldValue: String,
    val sortOrder: Int
)
