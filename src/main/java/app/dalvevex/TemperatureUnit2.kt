/*
 * Two temperature units with their symbol, a default from the device locale, and exact-name
 * parsing.
 */
package app.dalvevex

import java.util.Locale

// TemperatureUnit can return an optional since the string value may not match "Fahrenheit" or "Celsius"
enum class TemperatureUnit2 {
    Fahrenheit,
    Celsius;

    companion object {
        fun toSymbol(unit: TemperatureUnit2): String {
            return when (unit) {
                Fahrenheit -> "F"
                Celsius -> "C"
            }
        }

        fun defaultForLocale(): TemperatureUnit2 {
            // Follows the default locale's country, so only the three Imperial countries get
            // Fahrenheit.
            return when (MeasurementSystem.fromLocale(Locale.getDefault())) {
                MeasurementSystem.Metric -> Celsius
                MeasurementSystem.Imperial -> Fahrenheit
            }
        }

        /**
         * The match is exact and case-sensitive: "celsius" or "C" gives null.
         */
        fun fromString(string: String): TemperatureUnit2? {
            if (string == "Celsius") {
                return Celsius
            }
            if (string == "Fahrenheit") {
                return Fahrenheit
            }
            return null
        }
    }
}
