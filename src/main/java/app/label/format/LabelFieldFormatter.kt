/*
 * Turns label field settings plus item, pricing-product, nutrition and date data into the text
 * printed on a label, returning "" in place of a value whenever the needed data is missing.
 * Numeric price and weight fields are first resolved from a key string by resolveNumericValue or
 * resolvePriceField. The result is combined with a second value through WeightFormatter and then
 * rounded with a RoundingMode picked from the roundingUp text, or handed to NumberFormatter. Date
 * and time-window fields are parsed with toTimeCalendar or SimpleDateFormat and checked against a
 * given date or the current moment. The object keeps no state of its own, but the custom-field
 * paths read the app database or shared preferences through the application context.
 */
package app.label.format

import com.bridabex.checklist.utilities.usDefault
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeCustomFields
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.NumberFormatter
import com.bridabex.goops.utilities.addDays
import com.bridabex.goops.utilities.addHoursCopy
import com.bridabex.goops.utilities.calculateExpiryDate
import com.bridabex.goops.utilities.formatDateForLabel
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.formatNumberWithUnit
import com.bridabex.goops.utilities.formatWithRounding
import vm.toTimeCalendar
import com.bridabex.pricing.database.entities.products.PricingPrice
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.pricing.database.entities.products.PricingProductCustomField
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.zylabeling.portal.model.NumberFormatStyle
import com.bridabex.goops.parameters.Parameters
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import units.weight.WeightFormatter

/**
 * Formats label field values from item, pricing, nutrition and date data.
 */
object LabelFieldFormatter {

    /**
     * Orders strings by their lowercase form in the default locale, and compareValues puts null
     * before any string. Example: "banana", "Apple" and null sort to null, "Apple", "banana".
     * Strings that differ only in case compare equal, so a stable sort keeps them in their input
     * order.
     */
    private class CaseInsensitiveComparator : Comparator<String?> {
        override fun compare(o1: String?, o2: String?): Int =
            compareValues(o1?.lowercase(Locale.getDefault()), o2?.lowercase(Locale.getDefault()))
    }

    /**
     * Resolves the numeric value behind a NomeItem key; unknown keys fall back to [keyValue].
     */
    private fun resolveNumericValue(
        pickedKey: String?,
        referenceNetWeightRef: String?,
        referenceNetWeightValue: String?,
        rawPrice: Float?,
        keyValue: Float?,
        nomeItemKey: String?,
        creatorGuidKey: String
    ): Double? = when (pickedKey) {
        "NomeItem.price" -> rawPrice?.toBigDecimal()?.toDouble()
        "NomeItem.netWeightValue" -> referenceNetWeightRef?.toDoubleOrNull()
            ?: referenceNetWeightValue?.toDoubleOrNull()
        "NomeItem.CustomField" -> {
            // A null or empty custom-field key, or an empty creator GUID, resolves to null without
            // touching the database. A null GUID reaches here as "" because both callers pass it
            // through orEmpty().
            if (nomeItemKey.isNullOrEmpty() || creatorGuidKey.isEmpty()) {
                null
            } else {
                // Only NumberFormatException is caught, so a stored value that does not parse as a
                // number also resolves to null. A missing row or a null value resolves to null
                // through the safe calls. Example: a stored "12.5" becomes 12.5.
                try {
                    // The custom field is read with a direct DAO call on whichever thread called
                    // the formatter. It uses the application-wide context returned by
                    // SubWayApplication.
                    val context = SubWayApplication.getAppContext()
                    val customField: NomeCustomFields? = AppDatabase.getAppDatabase(context)
                        .nomeCustomFieldsDao()
                        .getCustomField(creatorGuidKey, nomeItemKey)
                    customField?.value?.toDouble()
                } catch (_: NumberFormatException) {
                    null
                }
            }
        }
        else -> keyValue?.toDouble()
    }

    /**
     * Mode 1 moves [date] forward by [days], mode 2 moves it back.
     */
    private fun applyDateOffset(date: Date?, offsetMode: Int?, days: Int?): Date? {
        // Mode 1 adds days and mode 2 subtracts them. Any other mode, including null, returns
        // null, and so does a null date or day count. Callers turn that null into "". Example:
        // mode 2 with days 3 moves the parsed date three days back.
        if (offsetMode == null || offsetMode != 1) {
            return if (offsetMode != null && offsetMode == 2 && days != null && date != null) {
                date.addDays(-days)
            } else null
        }
        return if (days != null && date != null) date.addDays(days) else null
    }

    /**
     * Returns "" when either side is missing. Otherwise it combines the two values with the
     * WeightFormatter operation chosen by mathModType and rounds the result to decimalPrecision
     * places, with null precision meaning 0. The RoundingMode is passed by name. In percent mode
     * the combined result is first turned into a distance from 1, counted in percent.
     */
    private fun formatComparison(
        mathModType: Int?,
        asPercent: Boolean?,
        decimalPrecision: Int?,
        mode: RoundingMode,
        value: Double?,
        compareValue: Double?
    ): String {
        if (value == null || compareValue == null) return ""
        val result = WeightFormatter().applyOperationDouble(value, mathModType, compareValue)
        // Example: if the chosen operation yields 0.8, percent mode prints 20 at precision 0.
        // Without percent mode it prints the rounded 0.8 itself.
        return if (asPercent == true) {
            toPercentDifference(result).formatWithRounding(decimalPrecision ?: 0, mode.name)
        } else {
            result.formatWithRounding(decimalPrecision ?: 0, mode.name)
        }
    }

    /**
     * Same flow as formatComparison, except that the comparison side is a Float and goes through
     * applyOperationFloat. formatPriceComparison uses it when the compare key is not a known price
     * key and the raw keyValue stands in for it.
     */
    private fun formatComparisonWithFloat(
        mathModType: Int?,
        asPercent: Boolean?,
        decimalPrecision: Int?,
        mode: RoundingMode,
        value: Double?,
        compareValue: Float?
    ): String {
        if (value == null || compareValue == null) return ""
        val result = WeightFormatter().applyOperationFloat(value, mathModType, compareValue)
        return if (asPercent == true) {
            toPercentDifference(result).formatWithRounding(decimalPrecision ?: 0, mode.name)
        } else {
            result.formatWithRounding(decimalPrecision ?: 0, mode.name)
        }
    }

    /**
     * Resolves a RetailProduct price or custom field value; unknown keys fall back to [keyValue].
     */
    private fun resolvePriceField(
        key: String?,
        product: PricingProduct?,
        keyValue: Float?,
        customFieldName: String?
    ): Float? = when (key) {
        "RetailProduct.originalPrice" -> product?.prices?.firstOrNull()?.originalPrice
        "RetailProduct.currentPrice" -> product?.prices?.firstOrNull()?.currentPrice
        "RetailProduct.outletPrice" -> product?.prices?.firstOrNull()?.outletPrice
        "RetailProduct.bestPrice" -> product?.prices?.firstOrNull()?.bestPrice
        "NomeItem.CustomField", "RetailProduct.calculatedField", "RetailProduct.newCalculatedField" -> {
            // The value stays null in each of these cases: the field name is empty, the product is
            // missing, no custom field carries that name, the field's value is null, or parsing it
            // throws NumberFormatException. The four price keys above read only the first entry of
            // product.prices.
            var value: Float? = null
            if (!customFieldName.isNullOrEmpty() && product != null) {
                try {
                    val field: PricingProductCustomField? =
                        product.customFields?.firstOrNull { it.name == customFieldName }
                    val fieldValue = field?.value
                    if (fieldValue != null) {
                        value = fieldValue.toFloat()
                    }
                } catch (_: NumberFormatException) {
                }
            }
            value
        }
        else -> keyValue
    }

    private fun discardDate(
        startDate: String?,
        endDate: String?,
        date: Date?,
        keyValue: String?
    ): String {
        // Both window ends must be non-empty and must parse to calendars; otherwise nothing is
        // printed.
        val parsedStart = if (!startDate.isNullOrEmpty()) startDate.toTimeCalendar() else null
        val parsedEnd = if (!endDate.isNullOrEmpty()) endDate.toTimeCalendar() else null
        if (parsedStart == null || parsedEnd == null) return ""

        // A null date leaves the calendar null, which makes the window closed below.
        val calendarInstance = if (date != null) {
            Calendar.getInstance(Locale.getDefault().usDefault()).apply { time = date }
        } else null

        // The product of the two comparisons is zero or positive exactly when the date lies
        // between the two ends, inclusive, whichever end is earlier. Example: start before date
        // and date before end gives a negative times a negative, which is positive, so the window
        // is open. A date after both ends gives a negative times a positive, which is closed.
        val open = calendarInstance != null && (parsedStart.compareTo(calendarInstance) * calendarInstance.compareTo(parsedEnd) >= 0)
        return if (open) keyValue ?: "" else ""
    }

    private fun printTime(
        startDate: String?,
        endDate: String?,
        keyValue: String?
    ): String {
        // Same window test as discardDate, but measured against the current moment instead of a
        // given date, so the output changes with the time of printing.
        val startTime = if (!startDate.isNullOrEmpty()) startDate.toTimeCalendar() else null
        val endTime = if (!endDate.isNullOrEmpty()) endDate.toTimeCalendar() else null
        if (startTime == null || endTime == null) return ""

        val now = Calendar.getInstance(Locale.getDefault().usDefault())
        // Both ends are inclusive. The sign product also accepts windows whose start is later than
        // their end.
        val open = startTime.compareTo(now) * now.compareTo(endTime) >= 0
        return if (open && keyValue != null) keyValue else ""
    }

    /**
     * Distance of a ratio from 1, in percent and never negative. Example: 0.75 gives 25, and 1.2
     * gives about 20 because abs removes the minus sign from -20.
     */
    private fun toPercentDifference(ratio: Double): Double = Math.abs((1 - ratio) * 100)

    /**
     * Resolves two numbers: the primary from fieldType and the modifier from fieldKeyPriceSwitch.
     * It combines them with the operation chosen by printCurrencyFlag and formats the result
     * according to fieldType. Only the "NomeItem.price", "NomeItem.CustomField" and
     * "NomeItem.netWeightValue" types produce text; any other type returns "".
     */
    fun formatItemPrice(
        fieldType: String?,
        fieldKeyPriceSwitch: String?,
        fieldKeyNetWeightRef: String?,
        fieldKeyNetWeightValue: String?,
        printCurrencyFlag: Int?,
        rawKeyValue: Float?,
        weightUnitType: String?,
        decimalPrecision: Int?,
        does5Decimals: Boolean?,
        powerValue: String?,
        itemRawPrice: Float?,
        printNetWeightValue: Boolean,
        referencePriceKey: String?,
        priceSwitch: String?,
        roundingUp: String?,
        roundDecimal: String?,
        fixedCurrencyX: Boolean?,
        nomeItemCustomFieldKey: String?
    ): String {
        // For a custom field, the primary value looks up referencePriceKey and the modifier looks
        // up priceSwitch. Both lookups use the same creator GUID and the same net-weight and price
        // inputs.
        val priceOrCustomFieldValue = resolveNumericValue(
            fieldType,
            fieldKeyNetWeightRef,
            fieldKeyNetWeightValue,
            itemRawPrice,
            rawKeyValue,
            referencePriceKey,
            nomeItemCustomFieldKey.orEmpty()
        )
        val valueResolved = resolveNumericValue(
            fieldKeyPriceSwitch,
            fieldKeyNetWeightRef,
            fieldKeyNetWeightValue,
            itemRawPrice,
            rawKeyValue,
            priceSwitch,
            nomeItemCustomFieldKey.orEmpty()
        )

        var eventValue = ""
        // If either value resolves to null, the label gets "".
        if (priceOrCustomFieldValue != null && valueResolved != null) {
            val priceWithMods = WeightFormatter().applyOperationDouble(priceOrCustomFieldValue, printCurrencyFlag, valueResolved)
            when (fieldType) {
                "NomeItem.price", "NomeItem.CustomField" -> {
                    // A custom field without a referencePriceKey prints "" even when both values
                    // resolved.
                    val formatted: String = if (fieldType != "NomeItem.CustomField" ||
                        !referencePriceKey.isNullOrEmpty()
                    ) {
                        // When fixedCurrencyX is true, rounding is handed to formatNumberWithUnit,
                        // which receives the raw roundingUp and roundDecimal texts. Otherwise the
                        // value is rounded here with a mapped RoundingMode.
                        if (fixedCurrencyX == true) {
                            formatNumberWithUnit(priceWithMods, decimalPrecision ?: 0, roundingUp, roundDecimal)
                        } else {
                            // "halfUp" maps to HALF_UP and "up" maps to UP. Any other text,
                            // including null, maps to DOWN, which truncates toward zero.
                            val mode = when (roundingUp) {
                                "halfUp" -> RoundingMode.HALF_UP
                                "up" -> RoundingMode.UP
                                else -> RoundingMode.DOWN
                            }
                            priceWithMods.formatWithRounding(decimalPrecision ?: 0, mode.name)
                        }
                    } else ""
                    eventValue = formatted
                }
                "NomeItem.netWeightValue" -> {
                    // Net weight goes to WeightFormatter.formatByUnit. It receives the unit,
                    // precision, power and print flags together with the raw roundingUp text
                    // rather than a RoundingMode.
                    eventValue = WeightFormatter().formatByUnit(
                        priceWithMods,
                        weightUnitType,
                        decimalPrecision,
                        does5Decimals,
                        powerValue,
                        printNetWeightValue,
                        roundingUp
                    )
                }
            }
        }
        return eventValue
    }

    /**
     * Returns [value] when it is not empty, else [fallback] when it is not empty.
     */
    fun firstNonEmpty(value: String?, fallback: String?): String {
        // Returns the fallback only when it has text. When both are null or empty the result is
        // "". Examples: ("", "x") gives "x", and (null, "") gives "".
        if (value.isNullOrEmpty()) {
            if (!fallback.isNullOrEmpty()) return fallback
            return value ?: ""
        }
        return value
    }

    /**
     * Handles the "groupTag", "discardDate" and "printTime" field types.
     */
    fun conditionalText(
        fieldType: String?,
        keyCheck: String?,
        list: List<String?>?,
        keyCheckString: String?,
        keyValue: String?,
        timeLimited: Boolean,
        startDate: String?,
        endDate: String?,
        date: Date?
    ): String {
        // For "groupTag", keyValue is printed only if at least one list entry matches
        // keyCheckString. "equals" matches exactly and case-sensitively, while "like" matches a
        // case-insensitive substring; any other keyCheck matches nothing. Example: the list
        // ["Vegan", "Spicy"] with "like" and "spi" matches "Spicy", so keyValue is printed. The
        // two window types are evaluated only when timeLimited is true.
        when (fieldType) {
            "groupTag" -> {
                val valid: List<String?>? = when (keyCheck) {
                    "equals" -> list?.filter {
                        !it.isNullOrEmpty() && !keyCheckString.isNullOrEmpty() && it == keyCheckString
                    }
                    "like" -> list?.filter {
                        !it.isNullOrEmpty() && !keyCheckString.isNullOrEmpty() &&
                            it.lowercase(Locale.getDefault()).contains(keyCheckString.lowercase(Locale.getDefault()))
                    }
                    else -> ArrayList()
                }
                // A null or empty keyCheckString never matches, and null or empty list entries are
                // skipped.
                return if (valid.isNullOrEmpty() || keyValue == null) "" else keyValue
            }
            "discardDate" -> if (timeLimited) return discardDate(startDate, endDate, date, keyValue)
            "printTime" -> if (timeLimited) return printTime(startDate, endDate, keyValue)
        }
        // Reached for unknown field types, and for the window types when timeLimited is false.
        return ""
    }

    /**
     * Unlike firstNonEmpty, an empty value is kept. Example: ("", "x") gives "".
     */
    fun firstNonNull(value: String?, fallback: String?): String = value ?: fallback ?: ""

    fun nutritionalFactText(
        facts: NutritionalFacts?,
        printNutritionalFactValue: Boolean,
        pickKey: String?,
        pickNutritionalFactName: String?,
        pickLocale: Int?,
        printMode: Boolean?,
        insetZippyLabel: Boolean?,
        extraText: String?
    ): String {
        // The facts object returns a pair: first is the printed value and second is a suffix. With
        // the "factName" selector, first is printed, or extraText when first is empty. When
        // printMode is true or a dailyValue through dailyValue7 selector is used, the suffix is
        // appended to first. Any other selector prints first alone. A null facts object or a null
        // result prints extraText only for "factName", and "" otherwise.
        return facts?.getNutritionalFactValue(
            pickKey,
            pickNutritionalFactName,
            pickLocale,
            printMode,
            printNutritionalFactValue,
            insetZippyLabel
        )?.let {
            when {
                // A null extraText with an empty first gives "".
                pickNutritionalFactName == "factName" -> it.first.ifEmpty { extraText } ?: ""
                // Example: first "12" and second "x" print "12x". An empty first, or the exact
                // text "N/A", is printed alone without the suffix.
                printMode == true || (pickNutritionalFactName == "dailyValue" ||
                    pickNutritionalFactName == "dailyValue2" ||
                    pickNutritionalFactName == "dailyValue3" ||
                    pickNutritionalFactName == "dailyValue4" ||
                    pickNutritionalFactName == "dailyValue5" ||
                    pickNutritionalFactName == "dailyValue6" ||
                    pickNutritionalFactName == "dailyValue7") ->
                    it.first.takeIf { str -> str.isNotEmpty() && str != "N/A" }
                        ?.let { base -> "" + base + it.second }
                        ?: it.first
                else -> it.first
            }
        } ?: (if (pickNutritionalFactName == "factName") extraText ?: "" else "")
    }

    /**
     * Same resolution and combination as formatItemPrice, but without the fixedCurrencyX branch.
     * Price and custom-field values are always rounded here with the mapped RoundingMode, and
     * roundDecimal is not taken.
     */
    fun formatItemPriceRounded(
        fieldType: String?,
        fieldKeyPriceSwitch: String?,
        fieldKeyNetWeightRef: String?,
        fieldKeyNetWeightValue: String?,
        printCurrencyFlag: Int?,
        rawKeyValue: Float?,
        weightUnitType: String?,
        decimalPrecision: Int?,
        does5Decimals: Boolean?,
        powerValue: String?,
        itemRawPrice: Float?,
        printNetWeightValue: Boolean,
        referencePriceKey: String?,
        priceSwitch: String?,
        roundingUp: String?,
        nomeItemCustomFieldKey: String?
    ): String {
        // The primary value looks up referencePriceKey and the modifier looks up priceSwitch,
        // exactly as in formatItemPrice.
        val priceOrCustomFieldValue = resolveNumericValue(
            fieldType,
            fieldKeyNetWeightRef,
            fieldKeyNetWeightValue,
            itemRawPrice,
            rawKeyValue,
            referencePriceKey,
            nomeItemCustomFieldKey.orEmpty()
        )
        val valueResolved = resolveNumericValue(
            fieldKeyPriceSwitch,
            fieldKeyNetWeightRef,
            fieldKeyNetWeightValue,
            itemRawPrice,
            rawKeyValue,
            priceSwitch,
            nomeItemCustomFieldKey.orEmpty()
        )

        var eventValue = ""
        // A null on either side, or a field type outside the three handled ones, leaves the result
        // "".
        if (priceOrCustomFieldValue != null && valueResolved != null) {
            val priceWithMods = WeightFormatter().applyOperationDouble(priceOrCustomFieldValue, printCurrencyFlag, valueResolved)
            when (fieldType) {
                "NomeItem.price", "NomeItem.CustomField" -> {
                    // A custom field without a referencePriceKey leaves the result "".
                    if (fieldType != "NomeItem.CustomField" || !referencePriceKey.isNullOrEmpty()) {
                        val mode = when (roundingUp) {
                            "halfUp" -> RoundingMode.HALF_UP
                            "up" -> RoundingMode.UP
                            else -> RoundingMode.DOWN
                        }
                        eventValue = priceWithMods.formatWithRounding(decimalPrecision ?: 0, mode.name)
                    }
                }
                "NomeItem.netWeightValue" -> {
                    // Net weight uses the same formatByUnit call as formatItemPrice.
                    eventValue = WeightFormatter().formatByUnit(
                        priceWithMods,
                        weightUnitType,
                        decimalPrecision,
                        does5Decimals,
                        powerValue,
                        printNetWeightValue,
                        roundingUp
                    )
                }
            }
        }
        return eventValue
    }

    /**
     * Sorts the segments case-insensitively and joins them with [separator].
     */
    fun combineWithSeparator(separator: String, segments: List<String?>?): String =
        segments?.sortedWith(CaseInsensitiveComparator())?.joinToString(separator) ?: ""

    /**
     * When the flag is set, keyValue is read as a number and passed with userInputDate to
     * calculateExpiryDate. The resulting date is then formatted for the label item and tag in
     * localById. A null at any of these steps prints "". When the flag is clear, keyValue is
     * printed unchanged.
     */
    fun formatUserDate(
        flagDisplayDateDate: Boolean,
        keyValue: String?,
        userInputDate: Date,
        labelItemModel: LabelItemModel,
        tag: String?,
        localById: Locale
    ): String {
        if (flagDisplayDateDate) {
            if (keyValue != null) {
                // A keyValue that is not a number makes toFloat throw NumberFormatException, and
                // this method does not catch it. Example: "3" becomes 3.0f.
                val shifted = keyValue.toFloat().calculateExpiryDate(userInputDate)
                if (shifted != null) {
                    val formatted = shifted.formatDateForLabel(labelItemModel, tag, localById)
                    if (formatted != null) return formatted
                }
            }
        } else if (keyValue != null) {
            return keyValue
        }
        return ""
    }

    /**
     * Picks [plural] when [count] is above one, else [singular] or [fallback].
     */
    fun countedText(count: Int?, plural: String?, singular: String?, fallback: String?): String {
        // A null count is treated as one. Example: count 3 picks plural, while 0, 1 or null pick
        // singular and then fallback. A count above one with a null plural returns "" without
        // trying singular.
        if ((count ?: 1) > 1) {
            if (plural != null) return plural
        } else {
            if (singular != null) return singular
            if (fallback != null) return fallback
        }
        return ""
    }

    fun countedTextWithOverride(
        count: Int?,
        override: String?,
        secondOverride: String?,
        plural: String?,
        singular: String?,
        fallback: String?
    ): String {
        // A non-empty override wins first, then a non-empty secondOverride. After that the same
        // count rule as countedText applies, with null counted as one.
        val quantity = count ?: 1
        if (!override.isNullOrEmpty()) return override
        if (!secondOverride.isNullOrEmpty()) return secondOverride
        if (quantity > 1) {
            if (plural != null) return plural
        } else {
            if (singular != null) return singular
            if (fallback != null) return fallback
        }
        return ""
    }

    fun formatPreppedString(
        preppedString: String,
        list: List<Pair<String?, Number>?>?,
        useDate: Boolean,
        applyOffset: Boolean,
        timestamp: Long?
    ): String {
        var result = preppedString
        // A null or empty list returns preppedString unchanged. Only the first entry is used in
        // either mode.
        if ((list?.size ?: 0) > 0) {
            if (useDate && applyOffset) {
                // A null timestamp means now.
                val date = if (timestamp != null) Date(timestamp) else Date()
                val first = list?.get(0)
                // The entry's number is truncated to whole hours. Example: 2.7 gives 2, and -1.5
                // gives -1. A null first entry means an offset of 0.
                val offset = if (first != null) first.second.toDouble().toInt() else 0
                result = date.addHoursCopy(offset).format()
            } else {
                // Without date mode, the first entry's text is printed, or "" when it or its text
                // is null.
                result = list?.get(0)?.first ?: ""
            }
        }
        return result
    }

    fun formatRetailProductField(
        fieldType: String?,
        modFieldKey: String?,
        mathModType: Int?,
        keyValue: Float?,
        decimalPrecision: Int?,
        product: PricingProduct?,
        currencyFlag: Boolean?,
        roundingUp: String?,
        fieldOption: String?,
        modCustomFieldName: String?,
        sourceType: Int?,
        formatStyle: NumberFormatStyle?
    ): String {
        // Every price read in this method comes from the first entry of product.prices only.
        val price: PricingPrice? = product?.prices?.firstOrNull()
        // The modifier comes from modFieldKey. When that key is not a price or custom-field key,
        // keyValue is used instead. The same modifier serves the price operations and, converted
        // to Int, the day offset for dates.
        val modValue = resolvePriceField(modFieldKey, product, keyValue, modCustomFieldName)
        // Source type 7 switches custom fields to currency formatting.
        val isPricingSource = sourceType == 7
        return when (fieldType) {
            "RetailProduct.originalPrice" -> {
                // A missing price entry, a null price or a zero price prints nothing.
                if (price == null) return ""
                val value = price.originalPrice ?: return ""
                // Going through the Float's text keeps its short decimal form. Example: 1.1f
                // becomes 1.1 rather than 1.100000023841858.
                val parsed = value.toString().toDouble()
                if (parsed == 0.0) return ""
                val withMods = WeightFormatter().applyOperationFloat(parsed, mathModType, modValue)
                // The combined value is turned back into a Float through its text. It is then
                // formatted with the price's currency, the currency flag, the rounding text, the
                // precision and the style.
                NumberFormatter.formatForSavedLocale(
                    withMods.toString().toFloat(), price.currencyId, currencyFlag, roundingUp, decimalPrecision, formatStyle
                ) ?: ""
            }
            "RetailProduct.currentPrice" -> {
                if (price == null) return ""
                val value = price.currentPrice ?: return ""
                val parsed = value.toString().toDouble()
                if (parsed == 0.0) return ""
                val withMods = WeightFormatter().applyOperationFloat(parsed, mathModType, modValue)
                NumberFormatter.formatForSavedLocale(
                    withMods.toString().toFloat(), price.currencyId, currencyFlag, roundingUp, decimalPrecision, formatStyle
                ) ?: ""
            }
            "RetailProduct.outletPrice" -> {
                if (price == null) return ""
                val value = price.outletPrice ?: return ""
                val parsed = value.toString().toDouble()
                if (parsed == 0.0) return ""
                val withMods = WeightFormatter().applyOperationFloat(parsed, mathModType, modValue)
                NumberFormatter.formatForSavedLocale(
                    withMods.toString().toFloat(), price.currencyId, currencyFlag, roundingUp, decimalPrecision, formatStyle
                ) ?: ""
            }
            "RetailProduct.bestPrice" -> {
                if (price == null) return ""
                val value = price.bestPrice ?: return ""
                val parsed = value.toString().toDouble()
                if (parsed == 0.0) return ""
                val withMods = WeightFormatter().applyOperationFloat(parsed, mathModType, modValue)
                NumberFormatter.formatForSavedLocale(
                    withMods.toString().toFloat(), price.currencyId, currencyFlag, roundingUp, decimalPrecision, formatStyle
                ) ?: ""
            }
            "RetailProduct.startDate" -> {
                // Dates need both a format pattern in fieldOption and a price entry.
                if (fieldOption == null || price == null) return ""
                // An empty startDate prints "".
                val startDate = price.startDate ?: return ""
                val formatted = if (startDate.isEmpty()) {
                    ""
                } else {
                    // Dates are stored in the Parameters.DATE_FORMAT_YYYY_MM_DD pattern and parsed
                    // with Locale.US. SimpleDateFormat.parse throws ParseException when the start
                    // of the text does not match.
                    val date = SimpleDateFormat(Parameters.DATE_FORMAT_YYYY_MM_DD, Locale.US).parse(startDate)
                    // The modifier is truncated to whole days. Example: 2.9 gives 2. A mathModType
                    // other than 1 or 2 makes applyDateOffset return null, which prints "".
                    applyDateOffset(date, mathModType, modValue?.toInt())?.format(fieldOption)
                }
                formatted ?: ""
            }
            "RetailProduct.endDate" -> {
                if (fieldOption == null || price == null) return ""
                val endDate = price.endDate ?: return ""
                val formatted = if (endDate.isEmpty()) {
                    ""
                } else {
                    // Same parsing and offset rules as startDate.
                    val date = SimpleDateFormat(Parameters.DATE_FORMAT_YYYY_MM_DD, Locale.US).parse(endDate)
                    applyDateOffset(date, mathModType, modValue?.toInt())?.format(fieldOption)
                }
                formatted ?: ""
            }
            "NomeItem.CustomField" -> {
                // Here fieldOption serves as the custom field name. Because the key is
                // "NomeItem.CustomField", resolvePriceField returns the field's number or null and
                // never falls back to keyValue.
                val customValue = resolvePriceField(fieldType, product, keyValue, fieldOption)
                if (!isPricingSource) {
                    if (customValue == null) return ""
                    val withMods = WeightFormatter()
                        .applyOperationFloat(customValue.toString().toDouble(), mathModType, modValue)
                    val mode = when (roundingUp) {
                        "halfUp" -> RoundingMode.HALF_UP
                        "up" -> RoundingMode.UP
                        else -> RoundingMode.DOWN
                    }
                    // NumberFormat.getInstance uses the default locale, so grouping and decimal
                    // marks follow the device locale. The minimum and maximum fraction digits are
                    // set to the same value, which fixes the count. Example: in en-US at precision
                    // 2, 1234.5 prints "1,234.50".
                    val numberFormat = NumberFormat.getInstance()
                    numberFormat.minimumFractionDigits = decimalPrecision ?: 0
                    numberFormat.maximumFractionDigits = decimalPrecision ?: 0
                    numberFormat.roundingMode = mode
                    // Building the BigDecimal from the Double's text makes the rounding act on the
                    // printed decimal digits. Example: 0.1 is rounded as exactly 0.1.
                    numberFormat.format(BigDecimal(withMods.toString())) ?: ""
                } else {
                    val context = SubWayApplication.getAppContext()
                    // The default currency is read before the null and zero checks, so it is
                    // fetched even when nothing is printed.
                    val defaultCurrency = AppSharedPreferences.getInstance(context).getPricingLocationDefaultCurrency()
                    if (customValue == null) return ""
                    val parsed = customValue.toString().toDouble()
                    // A zero custom value prints nothing in this branch, while the other branch
                    // prints zero formatted.
                    if (parsed == 0.0) return ""
                    val withMods = WeightFormatter().applyOperationFloat(parsed, mathModType, modValue)
                    // Prefer the product's own currency over the app default
                    val currency = price?.currencyId ?: defaultCurrency
                    NumberFormatter.formatForSavedLocale(
                        withMods.toString().toFloat(), currency, currencyFlag, roundingUp, decimalPrecision, formatStyle
                    ) ?: ""
                }
            }
            else -> ""
        }
    }

    /**
     * Compares the price selected by [fieldType] with the one selected by [compareFieldType].
     */
    fun formatPriceComparison(
        fieldType: String?,
        compareFieldType: String?,
        mathModType: Int?,
        decimalPrecision: Int?,
        asPercent: Boolean?,
        roundingUp: String?,
        customFieldName: String?,
        compareCustomFieldName: String?,
        product: PricingProduct?,
        keyValue: Float?,
        sourceType: Int?,
        compareSourceType: Int?
    ): String {
        // Same mapping as in formatItemPrice: "halfUp" to HALF_UP, "up" to UP, and anything else
        // to DOWN.
        val mode = when (roundingUp) {
            "halfUp" -> RoundingMode.HALF_UP
            "up" -> RoundingMode.UP
            else -> RoundingMode.DOWN
        }
        val price: PricingPrice? = product?.prices?.firstOrNull()
        val isPricingSource = sourceType == 7
        val isComparePricingSource = compareSourceType == 7
        // Each Float is converted through its text, as in formatRetailProductField. A missing
        // price entry makes all four values null.
        val originalPrice = price?.originalPrice?.toString()?.toDouble()
        val currentPrice = price?.currentPrice?.toString()?.toDouble()
        val bestPrice = price?.bestPrice?.toString()?.toDouble()
        val outletPrice = price?.outletPrice?.toString()?.toDouble()
        // customValue is read only in the "NomeItem.CustomField" branch of fieldType, and
        // compareCustomValue only in the matching compare branch.
        val customValue = resolvePriceField(fieldType, product, keyValue, customFieldName)?.toString()?.toDouble()
        val compareCustomValue =
            resolvePriceField(compareFieldType, product, keyValue, compareCustomFieldName)?.toString()?.toDouble()

        var result = ""
        // The primary value must be non-null and non-zero, and so must the compared one; otherwise
        // the method returns "". Comparing a key with itself skips the second check. Example: if
        // mathModType picks an operation that gives 0.8 for 8.0 against 10.0, asPercent prints 20.
        // An unknown fieldType, or a custom field whose source type is not 7, gives "".
        when (fieldType) {
            "RetailProduct.originalPrice" -> if (originalPrice != null && originalPrice != 0.0) {
                when (compareFieldType) {
                    "RetailProduct.originalPrice" ->
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, originalPrice, originalPrice)
                    "RetailProduct.currentPrice" -> {
                        if (currentPrice == null || currentPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, originalPrice, currentPrice)
                    }
                    "RetailProduct.outletPrice" -> {
                        if (outletPrice == null || outletPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, originalPrice, outletPrice)
                    }
                    "RetailProduct.bestPrice" -> {
                        if (bestPrice == null || bestPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, originalPrice, bestPrice)
                    }
                    "NomeItem.CustomField" -> if (isComparePricingSource) {
                        if (compareCustomValue == null || compareCustomValue == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, originalPrice, compareCustomValue)
                    }
                    else -> if (keyValue != null) {
                        result = formatComparisonWithFloat(mathModType, asPercent, decimalPrecision, mode, originalPrice, keyValue)
                    }
                }
            }
            "RetailProduct.currentPrice" -> {
                if (currentPrice == null || currentPrice == 0.0) return ""
                when (compareFieldType) {
                    "RetailProduct.originalPrice" -> {
                        if (originalPrice == null || originalPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, currentPrice, originalPrice)
                    }
                    "RetailProduct.currentPrice" ->
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, currentPrice, currentPrice)
                    "RetailProduct.outletPrice" -> {
                        if (outletPrice == null || outletPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, currentPrice, outletPrice)
                    }
                    "RetailProduct.bestPrice" -> {
                        if (bestPrice == null || bestPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, currentPrice, bestPrice)
                    }
                    "NomeItem.CustomField" -> if (isComparePricingSource) {
                        if (compareCustomValue == null || compareCustomValue == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, currentPrice, compareCustomValue)
                    }
                    else -> if (keyValue != null) {
                        result = formatComparisonWithFloat(mathModType, asPercent, decimalPrecision, mode, currentPrice, keyValue)
                    }
                }
            }
            "RetailProduct.outletPrice" -> {
                if (outletPrice == null || outletPrice == 0.0) return ""
                when (compareFieldType) {
                    "RetailProduct.originalPrice" -> {
                        if (originalPrice == null || originalPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, outletPrice, originalPrice)
                    }
                    "RetailProduct.currentPrice" -> {
                        if (currentPrice == null || currentPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, outletPrice, currentPrice)
                    }
                    "RetailProduct.outletPrice" ->
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, outletPrice, outletPrice)
                    "RetailProduct.bestPrice" -> {
                        if (bestPrice == null || bestPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, outletPrice, bestPrice)
                    }
                    "NomeItem.CustomField" -> if (isComparePricingSource) {
                        if (compareCustomValue == null || compareCustomValue == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, outletPrice, compareCustomValue)
                    }
                    else -> if (keyValue != null) {
                        result = formatComparisonWithFloat(mathModType, asPercent, decimalPrecision, mode, outletPrice, keyValue)
                    }
                }
            }
            "RetailProduct.bestPrice" -> {
                if (bestPrice == null || bestPrice == 0.0) return ""
                when (compareFieldType) {
                    "RetailProduct.originalPrice" -> {
                        if (originalPrice == null || originalPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, bestPrice, originalPrice)
                    }
                    "RetailProduct.currentPrice" -> {
                        if (currentPrice == null || currentPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, bestPrice, currentPrice)
                    }
                    "RetailProduct.outletPrice" -> {
                        if (outletPrice == null || outletPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, bestPrice, outletPrice)
                    }
                    "RetailProduct.bestPrice" ->
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, bestPrice, bestPrice)
                    "NomeItem.CustomField" -> if (isComparePricingSource) {
                        if (compareCustomValue == null || compareCustomValue == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, bestPrice, compareCustomValue)
                    }
                    else -> if (keyValue != null) {
                        result = formatComparisonWithFloat(mathModType, asPercent, decimalPrecision, mode, bestPrice, keyValue)
                    }
                }
            }
            "NomeItem.CustomField" -> if (isPricingSource) {
                if (customValue == null || customValue == 0.0) return ""
                when (compareFieldType) {
                    "RetailProduct.originalPrice" -> {
                        if (originalPrice == null || originalPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, customValue, originalPrice)
                    }
                    "RetailProduct.currentPrice" -> {
                        if (currentPrice == null || currentPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, customValue, currentPrice)
                    }
                    "RetailProduct.outletPrice" -> {
                        if (outletPrice == null || outletPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, customValue, outletPrice)
                    }
                    "RetailProduct.bestPrice" -> {
                        if (bestPrice == null || bestPrice == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, customValue, bestPrice)
                    }
                    "NomeItem.CustomField" -> if (isComparePricingSource) {
                        if (compareCustomValue == null || compareCustomValue == 0.0) return ""
                        result = formatComparison(mathModType, asPercent, decimalPrecision, mode, customValue, compareCustomValue)
                    }
                    else -> if (keyValue != null) {
                        result = formatComparisonWithFloat(mathModType, asPercent, decimalPrecision, mode, customValue, keyValue)
                    }
                }
            }
        }
        // Holds "" for every combination that did not reach a comparison.
        return result
    }

    /**
     * Replaces ", " in [text] with [separator] when a separator is given.
     */
    fun replaceSeparator(text: String?, separator: String?): String {
        // Only the exact ", " sequence is replaced. Example: "a, b, c" with " | " gives "a | b |
        // c", while "a,b" is left unchanged. A null or empty separator returns the text as is.
        val value = text ?: ""
        return if (separator != null && separator.isNotEmpty()) value.replace(", ", separator) else value
    }

    /**
     * When enabled and keepEmpty is false, an empty or null value is replaced by the fallback, or
     * by "" when the fallback is null. In every other case the value is printed, with null
     * becoming "". Examples: (true, false, "", "N/A") gives "N/A", and (true, true, "", "N/A")
     * gives "".
     */
    fun optionalText(enabled: Boolean, keepEmpty: Boolean, value: String?, fallback: String?): String {
        if (enabled) {
            if (!keepEmpty && value.isNullOrEmpty()) {
                if (fallback != null) return fallback
            } else if (value != null) {
                return value
            }
        } else if (value != null) {
            return value
        }
        return ""
    }

    /**
     * Splits an item name into a first line and the remaining words.
     */
    fun splitItemName(itemName: String): Pair<String, String> {
        // Splitting on single spaces turns repeated spaces into empty words. An empty name yields
        // ("", "").
        val words = itemName.split(" ").toMutableList()
        // The length test counts half a character for each gap between words across the whole
        // name, not only the gap between the first two words. Example: "Turkey Club Sandwich" with
        // a limit of 12 gives 6 + 4 + 2 / 2 = 11, so the first line is "Turkey Club" and the rest
        // is "Sandwich".
        val maxLineLength = AppSettings.titleCharacters
        var firstLine: String
        // Keep the first two words together when they fit within the line length
        if (words.size > 1 &&
            words[0].length + words[1].length + (words.size - 1).toFloat() / 2 <= maxLineLength
        ) {
            firstLine = words[0] + " " + words[1]
            // Together with the removal below, this drops both words that went into the first
            // line.
            words.removeAt(0)
        } else {
            firstLine = words[0]
        }
        words.removeAt(0)
        val rest = if (words.isNotEmpty()) words.joinToString(" ") else ""
        // Only the first line is uppercased, using the default locale.
        if (AppSettings.isCapitalizeTitle) {
            firstLine = firstLine.uppercase(Locale.getDefault())
        }
        return Pair(firstLine, rest)
    }

    fun headingText(
        splitHeading: Boolean,
        fieldStringStorage: String?,
    ): String {
        if (splitHeading) {
            if (fieldStringStorage != null) {
                // The whole text is uppercased with Locale.ROOT before splitting, so the length
                // test counts uppercase characters. Only the first word of the remainder is kept,
                // placed on a second line after System.lineSeparator(). Example: with a limit of
                // 12, "Turkey Club Sandwich Deluxe" becomes "TURKEY CLUB", a line break, then
                // "SANDWICH", and "DELUXE" is dropped.
                val split = splitItemName(fieldStringStorage.uppercase(Locale.ROOT))
                val secondLine = if (split.second.isNotEmpty()) {
                    System.lineSeparator() + split.second.trim().split(" ")[0]
                } else ""
                return split.first + secondLine
            }
            // A null text prints nothing when the heading is split.
            return ""
        }
        // Without splitting, the text is printed as stored, with null becoming "".
        return fieldStringStorage ?: ""
    }

    /**
     * The types "label", "list", "discardDate", "groupTag" and "printTime" return false, and every
     * other type returns true. The match is exact and case-sensitive.
     */
    fun isBindableField(labelItemModel: LabelItemModel): Boolean =
        !listOf("label", "list", "discardDate", "groupTag", "printTime").contains(labelItemModel.type)
}
