/*
 * Holds a count value, an inventory item key and a printed value, with printedValue defaulting to
 * -1.
 */
package com.bridabex.goops.entity

data class PreppingThawingItemForCounts(
    var countValue: Double? = 0.0,

    var inventoryItemKey: String? = null,

    var printedValue: Int? = -1
) {
}
