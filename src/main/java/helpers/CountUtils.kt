package helpers

/**
 * Averaging of summed values: the divisor for a sum over a number of reports is that number.
 */
object CountUtils {
    fun countFactor(count: Int): Double = count.toDouble()
}
