package format

import kotlin.math.ceil
import kotlin.math.roundToInt

/** Rounding of a double to a whole number. */
object RoundingUtils {
    /** To the nearest whole number, halves up. */
    fun round(value: Double): Int = value.roundToInt()

    /** To the next whole number at or above the value. */
    fun roundUp(value: Double): Int = ceil(value).toInt()
}
