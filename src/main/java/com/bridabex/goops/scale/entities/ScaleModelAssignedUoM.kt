/*
 * Mutable record of unit division and capacity values; every field except id defaults to null.
 */
package com.bridabex.goops.scale.entities

data class ScaleModelAssignedUoM(
    var id: String,
    var scaleModelKey: String? = null,
    var uoMSymbol: String? = null,
    var division: Double? = null,
    var minCapacity: Double? = null,
    var maxCapacity: Double? = null,
    var isRemoved: Boolean? = null
)
