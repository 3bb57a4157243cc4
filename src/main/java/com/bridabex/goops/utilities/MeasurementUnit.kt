/*
 * Builds the two temperature units, each a name plus its degree symbol; forKey gives metric only
 * for the exact key "metric" and imperial for every other key.
 */
package com.bridabex.goops.utilities

class MeasurementUnit(
    val unit: String,
    val symbol: String
) {

    companion object {

        fun forKey(key: String): MeasurementUnit {
            return when (key) {
                "metric" -> metric()
                else -> imperial()
            }
        }

        fun imperial(): MeasurementUnit {
            return MeasurementUnit("imperial", "℉")
        }

        fun metric(): MeasurementUnit {
            return MeasurementUnit("metric", "℃")
        }
    }
}
