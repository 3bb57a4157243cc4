package format

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Whole-number rounding for displayed amounts and page sizes: round and roundToInt go to the
 * nearest whole number (halves up), roundUp to the next whole number.
 */
object RoundingUtils {
    fun round(value: Float): Int = value.roundToInt()

    fun round(value: Double): Int = value.roundToInt()

    fun roundToInt(value: Float): Int = value.roundToInt()

    fun roundUp(value: Double): Int = ceil(value).toInt()
}
