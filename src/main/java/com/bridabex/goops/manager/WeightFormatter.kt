/*
 * Turns a raw net value into display strings built from helper extensions. convertPointsToCm
 * converts the value first. The result is shown as a decimal, as a whole part from divideBySixteen
 * plus a modulo16 remainder, or as grouped units. formatNetWeight and formatWeightDisplay choose
 * among these layouts by comparing the converted value with the thresholds, while the other public
 * methods each apply one rounding path and an optional suffix.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.utilities.appendSpaceIfNotEmpty
import com.bridabex.goops.utilities.asLiteral
import com.bridabex.goops.utilities.asText
import com.bridabex.goops.utilities.convertPointsToCm
import com.bridabex.goops.utilities.divideByThousand
import com.bridabex.goops.utilities.divideBySixteen
import com.bridabex.goops.utilities.doubleToString
import com.bridabex.goops.utilities.formatNumberGrouped
import com.bridabex.goops.utilities.formatRoundedDown
import com.bridabex.goops.utilities.formatWithRounding
import com.bridabex.goops.utilities.modulo16
import com.bridabex.goops.utilities.truncateDecimals
import com.bridabex.goops.utilities.withScaledUnitSuffix
import com.bridabex.goops.utilities.withUnitSuffix
import com.bridabex.goops.utilities.wrapInParens

object WeightFormatter {
    /**
     * Bounds on the converted value: below 16, from 16 to 63 inclusive, and above 63 each get a
     * different layout in formatNetWeight.
     */
    private const val netWeightLowerThreshold = 16.0
    private const val netWeightHigherThreshold = 63.0

    private fun formatWeight(cm: Double): String {
        val whole = formatWholePart(cm)
        val fraction = formatFraction(cm, null)
        // Drops the fraction and its space when the remainder truncates to 0.0, leaving only the
        // whole part, which may itself be empty.
        return if (fraction.isNotEmpty()) "$whole $fraction" else whole
    }

    private fun formatWeightWithDecimals(cm: Double, decimals: Int?): String {
        val whole = formatWholePart(cm)
        val fraction = formatFraction(cm, decimals)
        return if (fraction.isNotEmpty()) "$whole $fraction" else whole
    }

    private fun formatFraction(cm: Double, decimals: Int?): String {
        // decimals defaults to 1 place when null.
        val remainder = cm.modulo16().truncateDecimals(decimals ?: 1)
        return if (remainder == 0.0) "" else remainder.doubleToString()
    }

    private fun formatUnits(cm: Double): String {
        // toInt truncates, so any nonzero value shows as a whole number; exactly 0.0 gives an
        // empty string.
        return if (cm == 0.0) "" else "${cm.toInt().formatNumberGrouped()}".withUnitSuffix()
    }

    private fun formatDecimal(cm: Double, decimals: Int?): String {
        // Checks the rounded-down value so very small amounts show as "0.0" instead of the
        // truncated string.
        return if (cm.formatRoundedDown(decimals ?: 1).toDouble() == 0.0) "0.0"
        else cm.truncateDecimals(decimals ?: 1).doubleToString()
    }

    private fun formatWholePart(cm: Double): String {
        // Empty when the whole part from divideBySixteen is 0, so such values show only a
        // fraction.
        return if (cm.divideBySixteen().toInt() != 0) cm.divideBySixteen().toInt().toString().asLiteral() else ""
    }

    private fun trimTrailingZeros(value: String): String {
        // Trims only strings with a decimal point: "12.500" becomes "12.5" and "12.0" becomes
        // "12", while "100" keeps its zeros.
        return value
            .takeIf { it.indexOf(".") >= 0 }
            ?.replace("0*$".toRegex(), "")
            ?.replace("\\.$".toRegex(), "")
            ?: value
    }

    fun formatNetWeight(net: Double, isTab: Boolean): String {

        val netCm = net.convertPointsToCm()
        // Units are built from the unconverted net value, while the other parts use netCm.
        val units = formatUnits(net)

        // isTab gives a one-decimal form; otherwise the layout uses the full double string of
        // netCm with trailing zeros removed.
        val decimalNetWeight = if (isTab) formatDecimal(netCm, 1) else trimTrailingZeros("$netCm")
        val formattedNetWeight = formatWeight(netCm)

        return when {
            netCm < netWeightLowerThreshold -> "${decimalNetWeight.appendSpaceIfNotEmpty()}${units.wrapInParens()}"
            netCm in netWeightLowerThreshold..netWeightHigherThreshold -> "${decimalNetWeight.appendSpaceIfNotEmpty()}${formattedNetWeight.wrapInParens().appendSpaceIfNotEmpty()}${units}"
            else -> "${formattedNetWeight.appendSpaceIfNotEmpty()}${units.wrapInParens()}"
        }
    }

    fun formatWithSuffix(
        value: Double,
        suffix: String?,
        decimalPlaces: Int?,
        appendSuffix: Boolean?,
        numberSuffix: String?,
        trimZeros: Boolean,
        roundingStrategy: String?
    ): String {
        // trimZeros selects the rounding path; when it is false, the raw toString is only trimmed,
        // and decimalPlaces and roundingStrategy are ignored.
        val formatted = if (trimZeros)
            value.formatWithRounding(decimalPlaces ?: 0, roundingStrategy)
        else trimTrailingZeros(value.toString())

        val result = if (appendSuffix == true) {
            // suffix only decides between the two endings; its text is never used.
            if (suffix == null)
                formatted.plus(numberSuffix ?: "")
            else
                formatted.withUnitSuffix()
        } else
            formatted

        return result
    }

    fun formatWithSuffixScaled(
        value: Double,
        suffix: String?,
        decimalPlaces: Int?,
        appendSuffix: Boolean?,
        numberSuffix: String?,
        trimZeros: Boolean,
        roundingStrategy: String?
    ): String {
        val formatted = if (trimZeros)
            // Same as formatWithSuffix, except that divideByThousand runs before rounding and the
            // ending uses the scaled unit suffix.
            value.divideByThousand().formatWithRounding(decimalPlaces ?: 0, roundingStrategy)
        else trimTrailingZeros(value.toString())

        val result = if (appendSuffix == true) {
            if (suffix == null)
                formatted.plus(numberSuffix ?: "")
            else
                formatted.withScaledUnitSuffix()
        } else
            formatted

        return result
    }

    fun formatPlain(
        net: Double,
        decimalPlaces: Int?,
        addSuffixes: Boolean?,
        trimZeros: Boolean,
        roundingStrategy: String?
    ): String {
        val value = if (trimZeros)
            // Only this path converts; when trimZeros is false, the raw net value is trimmed
            // without conversion.
            net.convertPointsToCm().formatWithRounding(decimalPlaces ?: 0, roundingStrategy)
        else trimTrailingZeros(net.toString())

        return if (addSuffixes == true)
            value.asText()
        else value
    }

    fun formatRounded(
        net: Double,
        decimalPlaces: Int?,
        addSuffixes: Boolean?,
        trimZeros: Boolean,
        roundingStrategy: String?
    ): String {
        // The value is converted, passed through divideBySixteen and then rounded; addSuffixes
        // applies asLiteral to the result.
        val value = net.convertPointsToCm().divideBySixteen()
            .formatWithRounding(decimalPlaces ?: 0, roundingStrategy)

        return if (addSuffixes == true)
            value.asLiteral()
        else value
    }

    fun formatWeightDisplay(
        value: Double,
        decimalPlaces: Int?,
        hasWeightDecimals: Boolean,
    ): String {
        val netCm = value.convertPointsToCm()
        val decimalNetWeight = if (hasWeightDecimals)
            formatDecimal(netCm, decimalPlaces)
        else trimTrailingZeros("$netCm")

        val formattedNetWeight = formatWeightWithDecimals(netCm, decimalPlaces)
        return when {
            // Values under 16 show only the decimal form; 16 and above show the whole-and-fraction
            // form.
            netCm < netWeightLowerThreshold -> decimalNetWeight
            else -> formattedNetWeight
        }
    }
}
