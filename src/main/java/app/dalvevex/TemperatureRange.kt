/*
 * Minimum and maximum temperatures; both default to 0.0 Fahrenheit. Both ends convert unless both
 * are already in the target unit. format fills a localized two-value template without unit
 * symbols.
 */
package app.dalvevex

import android.content.Context
import com.bridabex.goops.StringResources2
import java.text.NumberFormat

class TemperatureRange(
    val minimum: Temperature = Temperature(0.0),
    val maximum: Temperature = Temperature(0.0),
) {
    fun convertTo(otherUnit: TemperatureUnit2): TemperatureRange {
        if (minimum.unit == otherUnit && maximum.unit == otherUnit) {
            return this
        }
        return TemperatureRange(
            minimum.convertTo(otherUnit),
            maximum.convertTo(otherUnit)
        )
    }

    fun format(context: Context, numberFormatter: NumberFormat): String {
        // The resource must take two %s arguments, minimum first, for example "35° to 41°".
        val format = context.getString(StringResources2._s_to_s)
        val minString = minimum.format(numberFormatter)
        val maxString = maximum.format(numberFormatter)
        return String.format(format, minString, maxString)
    }

}
