/*
 * Builds number formatters in the system locale: one shared integer formatter and a new currency
 * formatter per call.
 */
package app.inventory

import com.bridabex.goops.locale.LocaleManager
import java.text.NumberFormat
import java.util.Currency

object NumberFormats {
    val integerFormat: NumberFormat = NumberFormat.getIntegerInstance(LocaleManager.getSystemLocale())

    fun getCurrencyFormat(currency: String?): NumberFormat {
        val currencyFormat = NumberFormat.getCurrencyInstance(LocaleManager.getSystemLocale())
        // A null code falls back to USD; an unknown code throws.
        currencyFormat.currency = Currency.getInstance(currency ?: "USD")
        return currencyFormat
    }
}
