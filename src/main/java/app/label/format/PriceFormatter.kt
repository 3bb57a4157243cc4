/*
 * Builds printable price strings through PriceValue, either as a single price or as a secondary
 * price joined to a quantity.
 */
package app.label.format

import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.utilities.formatDecimals

/** Price rendering helpers for label elements. */
object PriceFormatter {

    /**
     * Returns "" when currency is null. A null amount is still handed to PriceValue as is.
     */
    fun formatPrice(currency: String?, amount: Float?): String {
        return currency?.let {
            PriceValue(amount, currency).getPrintPrice()
        } ?: ""
    }

    fun formatPriceWithQuantity(
        showPrice: Boolean?,
        showDualPrice: String?,
        currencySecondary: String?,
        formattedPriceSecondary: Double?,
        formattedValue: Double?,
        numberOfDecimals: Int?,
        amountPriceSeparator: String?,
        dualPriceSuffix: String?
    ): String {
        // Only an explicit true prints; null or false gives "".
        if (showPrice != true) return ""
        val price =
            PriceValue(formattedPriceSecondary?.toFloat(), currencySecondary)
        val amountValue =
            formattedValue?.formatDecimals(numberOfDecimals ?: 2)
                ?: ""
        // When the quantity formats to exactly "1", it is left out, giving price + separator +
        // suffix. Any other text, including "" for a null value, is placed between the separator
        // and the suffix.
        val dualPriceText = if (amountValue == "1") {
            price.getPrintPrice() + amountPriceSeparator.orEmpty() + dualPriceSuffix.orEmpty()
        } else {
            price.getPrintPrice() + amountPriceSeparator.orEmpty() + amountValue + dualPriceSuffix.orEmpty()
        }
        return dualPriceText
    }
}
