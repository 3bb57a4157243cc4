/*
 * Immutable temperature value with its unit. Conversion returns this object when the unit already
 * matches, and format adds a degree sign and, if asked, the unit symbol.
 */
package app.dalvevex

import java.text.NumberFormat

class Temperature(
    val value : Double = 0.0,
    val unit: TemperatureUnit2 = TemperatureUnit2.Fahrenheit,
) {
    fun convertTo(otherUnit: TemperatureUnit2): Temperature {
        if (unit == otherUnit) {
            return this
        }
        return when (otherUnit) {
            TemperatureUnit2.Fahrenheit -> {
                // With only two units the source is Celsius here: 20 °C gives 20 × 1.8 + 32 = 68
                // °F.
                val fahrenheit = value * 1.8 + 32
                Temperature(fahrenheit, TemperatureUnit2.Fahrenheit)
            }
            TemperatureUnit2.Celsius -> {
                // For example, 212 °F gives (212 − 32) / 1.8 = 100 °C.
                val celsius = (value - 32) / 1.8
                Temperature(celsius, TemperatureUnit2.Celsius)
            }
        }
    }

    fun format(numberFormatter: NumberFormat, withUnit: Boolean = false): String {
        val valueString = numberFormatter.format(value)
        return if (withUnit) {
            "$valueString°${TemperatureUnit2.toSymbol(unit)}"
        } else {
            "$valueString°"
        }
    }
}
