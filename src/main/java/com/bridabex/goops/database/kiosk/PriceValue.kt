package com.bridabex.goops.database.kiosk

import com.bridabex.goops.utilities.NumberFormatter
import com.bridabex.goops.utilities.toDisplayString

/**
 * Stores a price value and symbol for display purposes.
 */
class PriceValue(
    /** Numeric price value */
    var value: Float? = null,

    /** Currency symbol */
    var symbol: String?
) {

    /**
     * Formats the price for UI display or printing.
     *
     * @param roundUpper Uses half-up rounding to two decimals when true
     */
    private fun formatPrice(roundUpper: Boolean = false): String {
        // Currency formatting is used only when there is both a value and a non-empty symbol.
        if (value != null && !symbol.isNullOrEmpty()) {
            // A null result from the formatter also becomes an empty string.
            return NumberFormatter.formatForSavedLocale(
                f = value,
                currency = symbol,
                isCurrency = true,
                roundingMode = if (roundUpper) "halfUp" else null,
                integer = if (roundUpper) 2 else null
            ) ?: ""
        }
        // A missing or empty symbol falls back to the bare number, and a null value gives an empty
        // string.
        return value?.toDisplayString() ?: ""
    }

    /** Price formatted for display */
    val displayPrice: String
        get() = formatPrice()

    /**
     * Returns a print-ready price string.
     *
     * @param roundUpper Uses half-up rounding to two decimals when true
     */
    fun getPrintPrice(roundUpper: Boolean = false): String {
        return formatPrice(roundUpper)
    }
}
