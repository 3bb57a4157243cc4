/*
 * Modes for entering a measure: no entry, a quantity, or weights.
 */
package com.bridabex.goops.subventory.product;

public enum ProductMeasureEntry {
    None,
    Quantity,
    Weights
}
