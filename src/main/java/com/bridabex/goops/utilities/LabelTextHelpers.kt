package com.bridabex.goops.utilities

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * An employee-name template filled with the operator's names: "[first]" and "[last]" become the
 * names, "[f]" and "[l]" their initials. Null when the template holds none of these, so the
 * caller falls back to the full name.
 */
fun fillNameTemplate(template: String, first: String, last: String): String? {
    val tokens = listOf("[first]", "[last]", "[f]", "[l]")
    if (tokens.none { template.contains(it, true) }) return null
    return template.replace("[first]", first, true).replace("[last]", last, true)
        .replace("[f]", first.take(1), true).replace("[l]", last.take(1), true).trim()
}

/** The first number in the text ("12.5 lb" gives "12.5"); null when it holds none. */
fun String.firstRegexMatch(): String? = Regex("\\d+(\\.\\d+)?").find(this)?.value

/** True when the whole text is a plain decimal number such as "5" or "05.50". */
fun String.matchesPattern(): Boolean = matches(Regex("\\d+(\\.\\d+)?"))

/** The date with "EOD" in place of its time, as end-of-day labels show it: "05/04/24 EOD". */
fun Date.formatDateUpperSuffix(): String = SimpleDateFormat("MM/dd/yy", Locale.US).format(this) + " " + "EOD".uppercase(Locale.ROOT)

/**
 * The number with that many decimals after its unit (a currency symbol), rounded as the label's
 * rounding names it ("halfUp", "up"; any other cuts down): (2.679, 2, "halfUp", "$") gives "$2.68".
 */
fun formatNumberWithUnit(value: Double, decimals: Int, rounding: String?, unit: String?): String {
    val mode = when (rounding) {
        "halfUp" -> java.math.RoundingMode.HALF_UP
        "up" -> java.math.RoundingMode.UP
        else -> java.math.RoundingMode.DOWN
    }
    return (unit ?: "") + value.formatWithRounding(decimals, mode.name)
}
