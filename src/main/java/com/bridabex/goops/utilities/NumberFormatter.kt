/*
 * Turns a Float into locale-specific text, either a plain ungrouped number or a currency amount,
 * and can return just one piece of it. formatFloat sets up the NumberFormat, fixes the fraction
 * digits and rounding, and formats the value. When a NumberFormatStyle is given, it also formats
 * the amount without the symbol and passes both strings to selectPart. formatForSavedLocale and
 * formatDefaultLocale accept a null value, pick the locale and rounding, and then delegate.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.zylabeling.portal.model.NumberFormatStyle
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object NumberFormatter {
    private fun selectPart(
        str: String,
        parsedString: String,
        g: NumberFormatStyle,
        symbols: DecimalFormatSymbols,
        curr: Boolean
    ): String {
        // With str "$1,234.50" and parsedString "1,234.50", CURRENCY gives "$", WHOLE gives
        // "1,234" and DECIMAL gives ".50".
        return when (g) {
            NumberFormatStyle.CURRENCY -> {
                // The symbol is what is left once the bare amount is removed; plain numbers have
                // no symbol, so the result is empty.
                if (curr) {
                    str.replace(parsedString, "", false).trim()
                } else ""
            }
            NumberFormatStyle.WHOLE -> {
                val parts = parsedString.split(symbols.decimalSeparator)
                parts.firstOrNull() ?: ""
            }
            NumberFormatStyle.DECIMAL -> {
                val parts = parsedString.split(symbols.decimalSeparator)
                // With no separator there is no fraction, so the result is empty rather than a
                // lone separator.
                if (parts.size <= 1) "" else "${symbols.decimalSeparator}${parts[1]}"
            }
        }
    }

    fun formatFloat(
        f: Float,
        locale: Locale,
        currency: Boolean?,
        mode: RoundingMode? = null,
        integer: Int? = null,
        g: NumberFormatStyle? = null
    ): String {
        // Going through the Float's shortest text keeps 0.1f as 0.1 rather than its longer binary
        // expansion, so rounding acts on the printed digits.
        val decimal = f.toString().toBigDecimal()
        val nf = if (currency == true) {
            NumberFormat.getCurrencyInstance(locale)
        } else {
            val tempNf = NumberFormat.getInstance(locale)
            // Plain numbers print 1234.5 as "1234.50", not "1,234.50".
            tempNf.isGroupingUsed = false
            tempNf
        }

        if (nf is DecimalFormat) {
            // A non-negative integer fixes the fraction digits exactly, and 0 drops the fraction;
            // otherwise the currency default for the locale is used, which is 2 for en_US.
            if (integer != null && integer >= 0) {
                nf.minimumFractionDigits = integer
                nf.maximumFractionDigits = integer
            } else {
                val cur = Currency.getInstance(locale)
                nf.minimumFractionDigits = cur.defaultFractionDigits
                nf.maximumFractionDigits = cur.defaultFractionDigits
            }
            // Without a mode, DecimalFormat keeps its HALF_EVEN default.
            if (mode != null) {
                nf.roundingMode = mode
            }
        }

        val str = nf.format(decimal).trim()

        if (g == null) return str

        // Amount formatted without the currency symbol, used to isolate the requested part
        val parsedStr: String
        if (nf is DecimalFormat && currency == true) {
            val symbols: DecimalFormatSymbols = nf.decimalFormatSymbols
            val cur = symbols.currencySymbol
            // The symbol is blanked only for this second format and is put back on nf afterwards.
            symbols.currencySymbol = ""
            nf.decimalFormatSymbols = symbols
            parsedStr = nf.format(decimal).trim()
            symbols.currencySymbol = cur
            nf.decimalFormatSymbols = symbols
        } else {
            parsedStr = str
        }

        val sym = DecimalFormatSymbols.getInstance(locale)

        return selectPart(str, parsedStr, g, sym, currency == true)
    }

    fun formatForSavedLocale(
        f: Float?,
        currency: String?,
        isCurrency: Boolean? = true,
        roundingMode: String? = null,
        integer: Int? = null,
        g: NumberFormatStyle? = null
    ): String? {
        // A null f gives null, and an unknown or missing rounding name falls back to DOWN. With 2
        // digits, 1.009f gives 1.00, while "halfUp" gives 1.01.
        return f?.let {
            formatFloat(
                f = it,
                locale = LocaleManager(SubWayApplication.getAppContext()).getLocaleForCurrency(currency),
                currency = isCurrency,
                mode = if (roundingMode != null) when (roundingMode) {
                    "halfUp" -> RoundingMode.HALF_UP
                    "up" -> RoundingMode.UP
                    "down" -> RoundingMode.DOWN
                    else -> RoundingMode.DOWN
                } else RoundingMode.DOWN,
                integer = integer,
                g = g
            )
        }
    }

    fun formatDefaultLocale(
        f: Float?,
        mode: RoundingMode?,
        integer: Int?,
    ): String? {
        // A null f gives null; otherwise the result is a plain ungrouped number in the device
        // default locale.
        return f?.let {
            formatFloat(
                f = it,
                locale = Locale.getDefault(),
                currency = false,
                mode = mode,
                integer = integer
            )
        }
    }
}
