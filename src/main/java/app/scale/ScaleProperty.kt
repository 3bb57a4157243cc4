/*
 * Holds a scale's unit symbol, division and capacity range, each possibly null.
 */
package app.scale

data class ScaleProperty(
    val uomSymbol: String?,
    val division: Double?,
    val minCapacity: Double?,
    val maxCapacity: Double?,
)
