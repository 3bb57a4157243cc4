/*
 * Mutable per-item prep state, with quantity and containers starting at 1.0 and optional initial
 * values.
 */
package com.bridabex.goops.entity

class PreppingItemValue {
    var quantity = 1.0
    var containers = 1.0
    var isModified = false
    var isCounted: Boolean = false
    var matchesOriginalSuggestion: Boolean = true

    var initialValueQuantity: Double? = null
    var initialValueContainers: Double? = null
}
