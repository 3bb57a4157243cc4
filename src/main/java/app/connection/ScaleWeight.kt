/*
 * A stable weight reading with its unit and decimal count.
 */
package app.connection

data class ScaleWeight(
    val weight: Double,
    val unit: String?,
    val numberOfDecimalPlaces: Int
)
