/*
 * Picks the measurement system from a locale's country code: only the three listed codes give
 * Imperial, and every other code gives Metric.
 */
package app.dalvevex

import java.util.Locale

enum class MeasurementSystem {
    Imperial,
    Metric;

    companion object {
        fun fromLocale(locale: Locale): MeasurementSystem {
            return when (locale.country) {
                "LR", "MM", "US" -> Imperial
                else -> Metric
            }
        }
    }
}
