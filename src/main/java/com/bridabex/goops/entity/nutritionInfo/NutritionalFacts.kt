/*
 * Parses a JSON array of nutrition facts once and turns lookups into display text.
 * getNutritionalFactValue finds a fact by key, ignoring case, and routes on valueId. factName
 * returns the name, the dailyValue ids format a column's percentage through fillDailyValue, and
 * the value ids format a column's value text through fillValue. Every path returns a Pair of text
 * and unit, which is empty and logged when nothing matches.
 */
package com.bridabex.goops.entity.nutritionInfo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.customlabel.NutritionalFactModel
import com.bridabex.goops.entity.customlabel.Uom
import com.bridabex.goops.entity.customlabel.Value
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.formatFloatDecimals
import com.bridabex.goops.utilities.formatFloatPrecision
import com.bridabex.goops.utilities.formatHashNumber
import com.bridabex.goops.utilities.formatStringNumber
import java.util.Locale

/**
 * Only json takes part in the generated equals, hashCode and copy; a copy runs init again and
 * reparses.
 */
data class NutritionalFacts(var json: String) {

    var raccData : RaccData? = null
    var factValues: ArrayList<NutritionalFactModel>? = null

    /**
     * Parsing runs only here, so assigning json later does not refresh factValues. Malformed JSON
     * makes Gson throw from the constructor, and input that parses to null leaves factValues null,
     * so every lookup yields empty strings.
     */
    init {
        val gson = Gson()
        factValues = gson.fromJson(json, object : TypeToken<ArrayList<NutritionalFactModel>>() {}.type)
    }

    /**
     * Keys are compared lowercased with the default locale, so "AB" matches "ab". With duplicates
     * the first match wins, and a fact with a null key never matches.
     */
    private fun getNutritionalFact(key: String): NutritionalFactModel? {
        factValues?.forEach {
            if (it.key?.lowercase(Locale.getDefault()) == key.lowercase(Locale.getDefault())) {
                return it
            }
        }
        return null
    }

    /**
     * showUom affects only the percent sign on dailyValue columns, and hasRecipeManagement is
     * passed only to the value-column formatters.
     */
    fun getNutritionalFactValue(
        key: String?,
        valueId: String?,
        precision: Int? = null,
        showUom: Boolean? = false,
        hasRecipeManagement: Boolean,
        hidePrecisionForWholeNumber: Boolean?
    ): Pair<String, String> {

        val nutritionalFact = key?.let { getNutritionalFact(it) }
        var value = ""
        var uom = ""
        if (nutritionalFact != null && valueId != null) {
            when (valueId) {
                // The unit is always empty here.
                nutritionalFactName -> {
                    value = nutritionalFact.name ?: ""
                }
                // The unit returned by the dailyValue branches is "%" or empty, never the fact's
                // Uom.
                nutritionalFactDailyValue1 -> {
                    val daily = fillDailyValue(
                        hidePrecisionForWholeNumber,
                        precision,
                        showUom,
                        nutritionalFact.value1
                    )
                    value = daily.first
                    uom = daily.second
                }
                nutritionalFactDailyValue2 -> {

                    val daily = fillDailyValue(
                        hidePrecisionForWholeNumber,
                        precision,
                        showUom,
                        nutritionalFact.value2
                    )
                    value = daily.first
                    uom = daily.second
                }
                nutritionalFactDailyValue3 -> {

                    val daily = fillDailyValue(
                        hidePrecisionForWholeNumber,
                        precision,
                        showUom,
                        nutritionalFact.value3
                    )
                    value = daily.first
                    uom = daily.second
                }
                nutritionalFactDailyValue4 -> {

                    val daily = fillDailyValue(
                        hidePrecisionForWholeNumber,
                        precision,
                        showUom,
                        nutritionalFact.value4
                    )
                    value = daily.first
                    uom = daily.second
                }
                nutritionalFactDailyValue5 -> {

                    val daily = fillDailyValue(
                        hidePrecisionForWholeNumber,
                        precision,
                        showUom,
                        nutritionalFact.value5
                    )
                    value = daily.first
                    uom = daily.second
                }
                nutritionalFactDailyValue6 -> {

                    val daily = fillDailyValue(
                        hidePrecisionForWholeNumber,
                        precision,
                        showUom,
                        nutritionalFact.value6
                    )
                    value = daily.first
                    uom = daily.second
                }
                nutritionalFactDailyValue7 -> {

                    val daily = fillDailyValue(
                        hidePrecisionForWholeNumber,
                        precision,
                        showUom,
                        nutritionalFact.value7
                    )
                    value = daily.first
                    uom = daily.second
                }
                // The value branches always carry the fact's unit symbol, even when the text comes
                // back empty.
                nutritionalFactValue1 -> {

                    val fill = fillValue(
                        hidePrecisionForWholeNumber,
                        hasRecipeManagement,
                        precision,
                        nutritionalFact.value1,
                        nutritionalFact.uom
                    )
                    value = fill.first
                    uom = fill.second
                }
                nutritionalFactValue2 -> {

                    val fill = fillValue(
                        hidePrecisionForWholeNumber,
                        hasRecipeManagement,
                        precision,
                        nutritionalFact.value2,
                        nutritionalFact.uom
                    )
                    value = fill.first
                    uom = fill.second
                }
                nutritionalFactValue3 -> {

                    val fill = fillValue(
                        hidePrecisionForWholeNumber,
                        hasRecipeManagement,
                        precision,
                        nutritionalFact.value3,
                        nutritionalFact.uom
                    )
                    value = fill.first
                    uom = fill.second
                }
                nutritionalFactValue4 -> {

                    val fill = fillValue(
                        hidePrecisionForWholeNumber,
                        hasRecipeManagement,
                        precision,
                        nutritionalFact.value4,
                        nutritionalFact.uom
                    )
                    value = fill.first
                    uom = fill.second
                }
                nutritionalFactValue5 -> {

                    val fill = fillValue(
                        hidePrecisionForWholeNumber,
                        hasRecipeManagement,
                        precision,
                        nutritionalFact.value5,
                        nutritionalFact.uom
                    )
                    value = fill.first
                    uom = fill.second
                }
                nutritionalFactValue6 -> {

                    val fill = fillValue(
                        hidePrecisionForWholeNumber,
                        hasRecipeManagement,
                        precision,
                        nutritionalFact.value6,
                        nutritionalFact.uom
                    )
                    value = fill.first
                    uom = fill.second
                }
                nutritionalFactValue7 -> {

                    val fill = fillValue(
                        hidePrecisionForWholeNumber,
                        hasRecipeManagement,
                        precision,
                        nutritionalFact.value7,
                        nutritionalFact.uom
                    )
                    value = fill.first
                    uom = fill.second
                }
                else -> {
                    // An unrecognised id such as "value8" leaves both strings empty.
                    AppLogger.logMessage("Nutritional fact not supported: $valueId")
                }
            }
        } else {
            // Reached when key is null or unknown, or valueId is null; the message names valueId
            // even when the key was the cause.
            AppLogger.logMessage("Nutritional fact not supported: $valueId")
        }
        return Pair(value, uom)
    }



    companion object {

        /**
         * defaultString is compared against value text and defaultValue against percentages; a
         * match prints notAvailable.
         */
        const val defaultString = "-1"
        const val defaultValue = -1.0f
        const val notAvailable = "N/A"
        const val nutritionalFactDailyValue1 = "dailyValue"
        const val nutritionalFactDailyValue2 = "dailyValue2"
        const val nutritionalFactDailyValue3 = "dailyValue3"
        const val nutritionalFactDailyValue4 = "dailyValue4"
        const val nutritionalFactDailyValue5 = "dailyValue5"
        const val nutritionalFactDailyValue6 = "dailyValue6"
        const val nutritionalFactDailyValue7 = "dailyValue7"
        const val nutritionalFactName = "factName"
        const val nutritionalFactValue1 = "value1"
        const val nutritionalFactValue2 = "value2"
        const val nutritionalFactValue3 = "value3"
        const val nutritionalFactValue4 = "value4"
        const val nutritionalFactValue5 = "value5"
        const val nutritionalFactValue6 = "value6"
        const val nutritionalFactValue7 = "value7"

        /**
         * b receives hidePrecisionForWholeNumber, integer the precision and b1 showUom. A null
         * column or null percentage gives ("", ""). A sentinel percentage gives "N/A" with no
         * percent sign, even when b1 is true.
         */
        private fun fillDailyValue(
            b: Boolean?,
            integer: Int?,
            b1: Boolean?,
            value: Value?
        ): Pair<String, String> {
            var uomSymbol = ""
            var value1 = ""

            value?.let {
                it.percentage?.let { data ->
                    val mValue = data.toFloat()
                    // Exact float equality: only -1.0 counts as missing, while -1.5 is formatted.
                    if (mValue == defaultValue) {
                        value1 = notAvailable
                    } else {
                        value1 = if (b == true)
                            formatFloatDecimals(mValue, integer)
                        else
                            formatFloatPrecision(mValue, integer)

                        if (b1 == true)
                            uomSymbol = "%"
                    }
                }
            }
            return Pair(value1, uomSymbol)
        }

        /**
         * b receives hidePrecisionForWholeNumber, z hasRecipeManagement and integer the precision.
         * The unit symbol is returned in every case, including null text or "N/A".
         */
        private fun fillValue(
            b: Boolean?,
            z: Boolean,
            integer: Int?,
            value: Value?,
            uom: Uom?
        ): Pair<String, String> {
            val uomSymbol = uom?.symbol ?: ""

            var value1 = ""

            value?.let {
                // A plain string match, so "-1.0" is not treated as missing and goes to the
                // formatters.
                it.value?.let { data ->
                    value1 = if (data == defaultString) {
                        notAvailable
                    } else {
                        if (b == true)
                            formatHashNumber(data, z, integer)
                        else
                            formatStringNumber(data, z, integer)
                    }
                }
            }

            return Pair(value1, uomSymbol)
        }
    }

}
