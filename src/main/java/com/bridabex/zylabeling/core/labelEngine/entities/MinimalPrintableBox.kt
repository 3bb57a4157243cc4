/*
 * Mutable holder for a nullable list of possibly-null printable entities.
 */
package com.bridabex.zylabeling.core.labelEngine.entities

data class MinimalPrintableBox(
    var entities: List<PrintableEntity?>?
)
