/*
 * Rounding helpers for scale weights. Each one rounds half-to-even, so 2.345 becomes 2.34 and
 * 2.355 becomes 2.36.
 */
package app.connection

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun roundToTwoDecimals(double: Double): Double {
    val number = BigDecimal(double.toString())
    return number.setScale(2, RoundingMode.HALF_EVEN).toDouble()
}

fun BigDecimal.roundToTwoDecimals(): Double {
    return setScale(2, RoundingMode.HALF_EVEN).toDouble()
}

fun roundToDecimalPlaces(value: Double, decimalPlaces: Int): Double {
    var pattern = ""
    for (i in 0 until decimalPlaces) {
        pattern += "#"
    }
    var result = value
    try {
        val df = DecimalFormat("#.$pattern", DecimalFormatSymbols(Locale.ROOT))
        val stringDouble = df.format(value)
        result = stringDouble.toDoubleOrNull() ?: value
    } catch (_: Exception) {}
    return result
}
