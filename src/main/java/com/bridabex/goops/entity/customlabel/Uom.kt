/*
 * Unit name and symbol; fillValue returns the symbol beside values.
 */
package com.bridabex.goops.entity.customlabel

data class Uom(
    var name: String? = null,
    var symbol: String? = null
)
