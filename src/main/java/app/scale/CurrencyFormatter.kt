/*
 * Formats a price as currency in the locale that LocaleManager gives for languageCode, with
 * exactly two fraction digits, using the currency whose ISO code is passed in symbol; an unknown
 * code makes Currency.getInstance throw.
 */
package app.scale

import com.bridabex.goops.locale.LocaleManager
import java.text.NumberFormat
import java.util.Currency

fun formatCurrency(price: Double, languageCode :String, symbol: String): String {
    val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance(LocaleManager.getLocaleForLanguage(languageCode))
    val fractionDigits = 2
    numberFormat.setMaximumFractionDigits(fractionDigits)
    numberFormat.setMinimumFractionDigits(fractionDigits)
    val currency = Currency.getInstance(symbol)
    numberFormat.setCurrency(currency)
    return numberFormat.format(price)
}
