/*
 * Turns raw price, weight and amount values into label text through WeightFormatter. Each method
 * first converts an optional percentage into a scale factor, where null means 100 percent, and
 * multiplies the number by it before formatting. Where several inputs can supply the value, they
 * are tried in a fixed order: a parsable pre-formatted string, then that string as plain text,
 * then a raw string parsed or shown as is, and finally an empty string. In the two weight methods,
 * live scale readings in WeightValues take precedence over the stored values.
 */
package app.label.format

import com.bridabex.goops.StringResources2
import com.bridabex.goops.scale.entities.ScaleWeightValues
import com.bridabex.goops.scale.entities.WeightValues
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.entity.customlabel.LabelItemModel
import units.weight.WeightFormatter

/** Weight/amount rendering helpers for label elements. */
object LabelWeightFormatter {

    /**
     * Scales the price by the percentage and formats it for a weight unit. Example:
     * multiplyPercentage 50 and formattedPrice "4.00" give a scale of 0.5, so 2.0 is passed to
     * formatByUnit. A null percentage leaves the price unchanged.
     */
    fun formatScaledPrice(
        multiplyPercentage: Float?,
        showPricePrefix: Boolean?,
        pricePrefix: String?,
        formattedPrice: String?,
        price: String?,
        weightUnit: String?,
        numberOfDecimals: Int?,
        showLabelAmount: Boolean,
        unitSymbol: String? = null
    ): String {
        val percentToDisplay = multiplyPercentage ?: 100.0f
        val scale = percentToDisplay / 100
        // The prefix is used only in the text fallback below. The numeric branches pass
        // showPricePrefix and pricePrefix to formatByUnit instead.
        val prefix = if (showPricePrefix == true && !pricePrefix.isNullOrEmpty()) pricePrefix else ""

        // Fallback order: formattedPrice as a number, formattedPrice as text with the prefix
        // appended after it, price as a number, price as raw text, then "". A non-numeric
        // formattedPrice such as "N/A" is returned as "N/A" followed by the prefix.
        return formattedPrice?.toDoubleOrNull()?.let { priceValue ->
            WeightFormatter().formatByUnit(
                priceValue * scale,
                weightUnit,
                numberOfDecimals,
                showPricePrefix,
                pricePrefix,
                showLabelAmount,
                unitSymbol
            )
        } ?: formattedPrice?.let { "${formattedPrice}$prefix" }
        ?: price?.toDoubleOrNull()?.let { priceRaw ->
            WeightFormatter().formatByUnit(
                priceRaw * scale,
                weightUnit,
                numberOfDecimals,
                showPricePrefix,
                pricePrefix,
                showLabelAmount,
                unitSymbol
            )
        } ?: price ?: ""
    }

    /**
     * Formats a weight either from a live tare reading or from weightResult scaled by
     * multipleFactor.
     */
    fun formatWeight(
        multipleFactor: Float?,
        showPrefixWeight: Boolean?,
        weightPrefix: String?,
        weightResult: Double?,
        weightUnit: String?,
        numberOfDecimals: Int?,
        weightValue: WeightValues?,
        unitSymbol: String? = null
    ): String {
        // A positive tare on the live reading decides the result on its own. The tare is shown in
        // the reading's own units and decimals, and multipleFactor, the prefix and weightUnit are
        // ignored. A zero or negative tare falls through to weightResult.
        if (weightValue != null && weightValue.tareWeight > 0.0) {
            val tareDisplay = ScaleWeightValues.displayTareWeight(
                weightValue.tareWeight, weightValue.tareWeightUom,
                weightValue.weightUom, weightValue.numberOfDecimals
            )
            // The unit symbol is lower-cased before the suffix is built; a null unit gives an
            // empty label.
            val unitLabel = weightValue.weightUom?.getSymbol().orEmpty().lowercase()
            return tareDisplay + WeightFormatter().unitSuffix(unitLabel)
        }

        val multiplyPercentage = multipleFactor ?: 100.0f
        val scale = multiplyPercentage / 100
        // A null weightResult yields "". showLabelAmount is always passed as true here.
        return weightResult?.let { weight ->
            WeightFormatter().formatByUnit(
                weight * scale,
                weightUnit,
                numberOfDecimals,
                showPrefixWeight,
                weightPrefix,
                true,
                unitSymbol
            )
        } ?: ""
    }

    /**
     * Picks the net or gross caption and writes it to labelItemModel as a side effect, then
     * formats the weight value separately.
     */
    fun formatLabelWeight(
        multiplyPercentage: Float?,
        showWeightPrefix: Boolean?,
        weightPrefix: String?,
        labelQuantity: Double?,
        formattedWeight: String?,
        weight: String?,
        pWeightUnit: String?,
        pNumberOfDecimals: Int?,
        pWeightUmOverride: String?,
        labelItemModel: LabelItemModel,
        nettWeight: Double?,
        liveWeightData: WeightValues?,
        unitSymbol: String? = null
    ): String {
        val multiplyFactor = multiplyPercentage ?: 100.0f
        val scale = multiplyFactor / 100
        val prefix = if (showWeightPrefix == true && !weightPrefix.isNullOrEmpty()) weightPrefix else ""
        // A non-empty override unit wins. Only the first numeric branch below uses it; the raw
        // weight branch uses pWeightUnit.
        val weightUnit = if (!pWeightUmOverride.isNullOrEmpty()) pWeightUmOverride else pWeightUnit
        // labelQuantity takes precedence over the numeric value of formattedWeight. If both are
        // null, only the text fallbacks remain.
        val effectiveWeight = labelQuantity ?: formattedWeight?.toDoubleOrNull()

        var temp = labelItemModel.grossWeightText
        var gross = labelItemModel.netWeightText
        // A positive nettWeight selects the model's net caption (netWeightText); otherwise its
        // gross caption (grossWeightText) is used. A blank caption is replaced by the localized
        // string plus a trailing space. The caption goes into weightText and is not part of the
        // returned string.
        if (nettWeight != null && nettWeight > 0) {
            if (gross.isNullOrBlank()) {
                gross = SubWayApplication.getAppContext().getString(StringResources2.net_weight_scale) + " "
            }
            labelItemModel.weightText = gross
        } else {
            if (temp.isNullOrBlank()) {
                temp = SubWayApplication.getAppContext().getString(StringResources2.gross_weight_scale) + " "
            }
            labelItemModel.weightText = temp
        }

        // Live scale data overrides every stored value, the scaling and the override unit.
        if (liveWeightData != null) {
            val weightDisplay = ScaleWeightValues.displayWeight(
                liveWeightData.weight, liveWeightData.numberOfDecimals
            )
            val unitLabel = liveWeightData.weightUom?.getSymbol().orEmpty().lowercase()
            return weightDisplay + WeightFormatter().unitSuffix(unitLabel)
        } else {
            // Fallback order: effectiveWeight scaled, formattedWeight as text with the prefix
            // appended, weight parsed and scaled, weight as raw text, then "". Decimals default to
            // 2 when pNumberOfDecimals is null.
            return effectiveWeight?.let {
                WeightFormatter().formatByUnit(
                    it * scale,
                    weightUnit,
                    pNumberOfDecimals ?: 2,
                    showWeightPrefix,
                    weightPrefix,
                    true,
                    unitSymbol
                )
            } ?: formattedWeight?.let {
                "${formattedWeight}$prefix"
            } ?: weight?.toDoubleOrNull()?.let { weightRaw ->
                WeightFormatter().formatByUnit(
                    weightRaw * scale,
                    pWeightUnit,
                    pNumberOfDecimals ?: 2,
                    showWeightPrefix,
                    weightPrefix,
                    true,
                    unitSymbol
                )
            } ?: weight ?: ""
        }
    }

    /**
     * Scales amount by the percentage and passes the inputs to WeightFormatter.format under its
     * own parameter names. A null amount stays null. Example: amount 3.0 with multiplyPercentage
     * 200 passes 6.0.
     */
    fun formatAmount(
        multiplyPercentage: Float?,
        amount: Float?,
        amountPrefix: String?,
        amountUnit: String?,
        amountNumberOfDecimal: Int?,
        showAmountPrefix: Boolean?,
        meta1: String?,
        formatWeight: Boolean,
        unitSymbol: String? = null
    ): String {
        val scale = (multiplyPercentage ?: 100.0f) / 100
        return WeightFormatter().format(
            currentWeight = amount?.times(scale),
            calculatedWeightText = amountPrefix,
            netWeightUom = amountUnit,
            precision = amountNumberOfDecimal,
            showUomText = showAmountPrefix,
            currentWeightString = meta1,
            useLiteralUom = formatWeight,
            dashText = unitSymbol
        )
    }
}
