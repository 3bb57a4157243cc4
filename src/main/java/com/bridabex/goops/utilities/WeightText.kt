package com.bridabex.goops.utilities

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

// Weights on labels are kept in grams and shown in grams, kilograms, ounces or pounds

private const val GRAMS_PER_OUNCE = 28.349523125

/** The text followed by the pound unit: "2" gives "2 lb". */
fun String.asLiteral(): String = "$this lb"

/** The text followed by the ounce unit: "5.3" gives "5.3 oz". */
fun String.asText(): String = "$this oz"

/** The text followed by the gram unit: "150" gives "150 g". */
fun String.withUnitSuffix(): String = "$this g"

/** The text followed by the kilogram unit: "1.5" gives "1.5 kg". */
fun String.withScaledUnitSuffix(): String = "$this kg"

/** Grams as ounces: 453.59237 gives 16.0. */
fun Double.convertPointsToCm(): Double = this / GRAMS_PER_OUNCE

/** Ounces as whole and part pounds: 24.0 gives 1.5. */
fun Double.divideBySixteen(): Double = this / 16

/** The ounces left over after whole pounds: 24.0 gives 8.0. */
fun Double.modulo16(): Double = this % 16

/** Grams as kilograms: 1500.0 gives 1.5. */
fun Double.divideByThousand(): Double = this / 1000

/** The number cut, not rounded, to that many decimals: (2.78, 1) gives 2.7. */
fun Double.truncateDecimals(decimals: Int): Double =
    BigDecimal(toString()).setScale(decimals, RoundingMode.DOWN).toDouble()

/** The number as plain text without an exponent: 2.5 gives "2.5". */
fun Double.doubleToString(): String = BigDecimal(toString()).toPlainString()

/** The number with thousands separators: 12500 gives "12,500". */
fun Int.formatNumberGrouped(): String = String.format(Locale.US, "%,d", this)

/** The number cut to that many decimals, as text: (0.04, 1) gives "0.0". */
fun Double.formatRoundedDown(decimals: Int): String =
    BigDecimal(toString()).setScale(decimals, RoundingMode.DOWN).toPlainString()

/**
 * The number with exactly that many decimals, rounded the named way (a RoundingMode name such
 * as "UP" or "DOWN"; any other or none rounds half up): (2.345, 2, null) gives "2.35".
 */
fun Double.formatWithRounding(decimals: Int, roundingStrategy: String?): String {
    val mode = RoundingMode.values().firstOrNull { it.name.equals(roundingStrategy, true) } ?: RoundingMode.HALF_UP
    return BigDecimal(toString()).setScale(decimals, mode).toPlainString()
}
