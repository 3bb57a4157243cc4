/*
 * Immutable pairing of a barcode with a quantity, compared by value.
 */
package com.bridabex.goops.entity

data class DynamicBatchItem(val barcode: String, val quantity: Int)
