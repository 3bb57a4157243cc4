/*
 * Turns weights into display text and applies arithmetic steps to weight values. format hands a
 * numeric weight with a unit to formatByUnit, which picks a method of the manager-package
 * WeightFormatter by unit. Any other input goes through a plain fallback that joins the raw text
 * with an optional suffix. The applyOperation methods apply one coded operation to a weight and
 * send multiply and divide through BigDecimal.
 */
package units.weight

import com.bridabex.goops.utilities.asLiteral
import com.bridabex.goops.utilities.asText
import java.math.BigDecimal
import java.math.RoundingMode

class WeightFormatter {

    fun format(
        currentWeight: Float?,
        currentWeightString: String?,
        netWeightUom: String?,
        precision: Int?,
        showUomText: Boolean?,
        calculatedWeightText: String?,
        useLiteralUom: Boolean,
        dashText: String?
    ): String {
        // A numeric weight takes precedence over the string form; for example, 2.5f with no unit
        // gives "2.5" plus any suffix.
        val weightStr = currentWeight?.toString() ?: currentWeightString

        // A weight given only as a string always takes the fallback, even when a unit is set.
        return if (netWeightUom != null && currentWeight != null) {
            formatByUnit(
                currentWeight.toDouble(),
                netWeightUom,
                precision,
                showUomText,
                calculatedWeightText,
                useLiteralUom,
                dashText
            )
        } else {
            (weightStr ?: "") + (if (showUomText == true && calculatedWeightText != null) calculatedWeightText else "")
        }
    }

    fun formatByUnit(
        currentWeight: Double?,
        netWeightUom: String?,
        precision: Int?,
        showUomText: Boolean?,
        calculatedWeightText: String?,
        useLiteralUom: Boolean,
        dashText: String?
    ): String {
        if (currentWeight == null) return ""
        // The match ignores case, so "KG" takes the scaled branch. A null or unknown unit falls
        // through to formatWithSuffix, which receives the unit as it was given.
        return when (netWeightUom?.lowercase()) {
            "lb" -> com.bridabex.goops.manager.WeightFormatter.formatRounded(currentWeight, precision, showUomText, useLiteralUom, dashText)
            "oz" -> com.bridabex.goops.manager.WeightFormatter.formatPlain(currentWeight, precision, showUomText, useLiteralUom, dashText)
            "kg" -> com.bridabex.goops.manager.WeightFormatter.formatWithSuffixScaled(currentWeight, netWeightUom, precision, showUomText, calculatedWeightText, useLiteralUom, dashText)
            "g" -> com.bridabex.goops.manager.WeightFormatter.formatWithSuffix(currentWeight, netWeightUom, precision, showUomText, calculatedWeightText, useLiteralUom, dashText)
            "lb,oz" -> com.bridabex.goops.manager.WeightFormatter.formatWeightDisplay(currentWeight, precision, useLiteralUom)
            "automatic" -> com.bridabex.goops.manager.WeightFormatter.formatNetWeight(currentWeight, useLiteralUom)
            else -> com.bridabex.goops.manager.WeightFormatter.formatWithSuffix(currentWeight, netWeightUom, precision, showUomText, calculatedWeightText, useLiteralUom, dashText)
        }
    }

    /**
     * lb and oz get asLiteral and asText applied to an empty string. Other units get a leading
     * space, so "kg" becomes " kg".
     */
    fun unitSuffix(netWeightUom: String): String {
        return when (netWeightUom.lowercase()) {
            "lb" -> "".asLiteral()
            "oz" -> "".asText()
            else -> " $netWeightUom"
        }
    }

    fun applyOperationDouble(currentWeight: Double, operation: Int?, nextValue: Double?): Double {
        if (operation == null || nextValue == null) return currentWeight
        // Code 1 adds, 2 subtracts, 0 multiplies and 3 divides; any other code returns the weight
        // unchanged.
        return when (operation) {
            1 -> currentWeight + nextValue
            2 -> currentWeight - nextValue
            // Building each BigDecimal from toString keeps the short decimal form, so 0.1 times
            // 3.0 gives 0.3, not 0.30000000000000004.
            0 -> BigDecimal(currentWeight.toString())
                .multiply(BigDecimal(nextValue.toString()))
                .toDouble()
            // The quotient keeps 7 decimal places with half-up rounding, so 1 divided by 3 gives
            // 0.3333333. A zero operand throws ArithmeticException.
            3 -> BigDecimal(currentWeight.toString())
                .divide(BigDecimal(nextValue.toString()), 7, RoundingMode.HALF_UP)
                .toDouble()
            else -> currentWeight
        }
    }

    fun applyOperationFloat(currentWeight: Double, operation: Int?, nextValue: Float?): Double {
        // Goes through the decimal text so the float is not widened with binary noise
        return applyOperationDouble(currentWeight, operation, nextValue?.toString()?.toDouble())
    }
}
