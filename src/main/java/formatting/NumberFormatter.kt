package formatting

import java.math.BigDecimal

/**
 * Numbers on the nutrition-facts panels: the float's shortest decimal text without trailing zeros,
 * so 5.0 shows as "5" and 0.50 as "0.5".
 */
object NumberFormatter {
    fun format(value: Float): String = BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
}
