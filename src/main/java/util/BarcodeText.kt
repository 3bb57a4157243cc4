package util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/** The digits of the text, in order: "(01) 0123-4" gives "0101234". */
fun String.digitsOnly(): String = filter { it.isDigit() }

/** The digits and decimal points of the text: "$5.50 lb" gives "5.50". */
fun String.numericOnly(): String = filter { it.isDigit() || it == '.' }

/** The text without decimal and grouping separators: "05.50" gives "0550". */
fun String.withoutSeparators(): String = filterNot { it == '.' || it == ',' }

/**
 * The code with its last digit replaced by the GS1 mod-10 check digit of the digits before it,
 * weighted 3 and 1 from the right: "036000291450" gives "036000291452".
 */
fun String.withCheckDigit(): String {
    if (length < 2) return this
    val body = dropLast(1)
    val sum = body.reversed().mapIndexed { index, char ->
        char.digitToInt() * if (index % 2 == 0) 3 else 1
    }.sum()
    return body + ((10 - sum % 10) % 10)
}

/** True when the text is a real date in the pattern, read whole and strictly ("yyMMdd": "240229" yes, "240230" no); a null pattern accepts any text. */
fun String.matchesDateFormat(pattern: String?): Boolean {
    if (pattern == null) return true
    val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
    val position = ParsePosition(0)
    return format.parse(this, position) != null && position.index == length
}

object Padding {

    /** The value with leading zeros up to the length: ("12345", 8) gives "00012345"; longer values are kept. */
    fun fillToLength(value: String, length: Int): String = value.padStart(length, '0')
}
