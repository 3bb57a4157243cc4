/*
 * Immutable holder pairing label content and an optional product with a print quantity.
 */
package app.printing.ui

import com.bridabex.pricing.database.entities.products.PricingProduct

data class LabelToPrintConfig(
    val contentToPrint: Map<*, *>,
    val product: PricingProduct?,
    val quantity: Int,
)
