/*
 * Combines the nutrition-fact panels of several items into one panel and returns it as a
 * NutritionalFacts object. buildNutritionalFacts loads each item's stored panel JSON and scales
 * its rows by the item's factor. It groups rows by key and sums up to seven value columns into the
 * first row of each group, and it also sums percentages of daily value from percentOfDailyValue. A
 * few keys are joined as text instead of summed, and two serving rows are rebuilt from the serving
 * arguments. applyTotals writes the sums back, and the rows are serialized with Gson into the
 * result.
 */
package com.bridabex.goops.helpers

import android.content.Context
import com.google.gson.Gson
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NutritionalFactItem
import com.bridabex.goops.entity.customlabel.NutritionalFactModel
import com.bridabex.goops.entity.customlabel.Uom
import com.bridabex.goops.entity.customlabel.Value
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.goops.entity.nutritionInfo.RaccData
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.appendSpaceIfNotEmpty
import com.bridabex.goops.utilities.wrapInParens
import kotlin.math.ceil
import kotlin.math.roundToInt
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Locale

/**
 * Stateless apart from the DAO field; every call to buildNutritionalFacts works on its own local
 * lists, but it mutates the items and panel rows it is given or loads.
 */
object NutritionalFactsHelper {
    /**
     * Created once, when the object is first touched, from the application context rather than
     * from a caller's context. It is used only for the single daily-value query per build; panel
     * lookups use the database from the context passed in.
     */
    private val nomeNutritionalFactDetailDao =
        AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeNutritionalFactDetailDao()

    // Daily Values
    private const val totalCarbohydratesDailyValue = 275
    /**
     * These constants are read only by percentOfDailyValue, as the divisor when the database gives
     * no daily value for a key or gives 0.
     */
    private const val vitaminADailyValue = 900
    private const val vitaminCDailyValue = 90
    private const val vitaminDDailyValue = 20
    private const val calciumDailyValue = 1300
    private const val ironDailyValue = 18
    private const val saturatedFatDailyValue = 20
    private const val saturatedTransFatDailyValue = 20
    private const val dietaryFiberDailyValue = 28
    private const val sodiumDailyValue = 2300
    private const val cholesterolDailyValue = 300
    private const val potassiumDailyValue = 4700
    private const val addedSugarsDailyValue = 50
    private const val fatDailyValue = 78
    private const val proteinDailyValue = 50

    /**
     * Returns null unless the setting checked below holds a value other than "false". Otherwise
     * the result always has one row per distinct key found in the items' panels, plus the two
     * serving rows. servingSize is parsed as a number, and servingUnitOfMeasure and facebookUOM
     * only label the serving rows. raccData, when present, divides columns 1 and 2 and shapes the
     * serving text.
     */
    fun buildNutritionalFacts(
        context: Context,
        nfSet: ArrayList<NutritionalFactItem>?,
        servingSize: String? = null,
        servingUnitOfMeasure: String? = null,
        numberOfServingsPerContainer: Float? = null,
        facebookUOM: String? = null,
        raccData: RaccData? = null
    ): NutritionalFacts? {
        // Nothing is built when the setting is missing or set to "false"
        if(SettingsRepository.getSetting("hasRecipeManagement")
                ?.equals("false", ignoreCase = true) != false)
            return null

        // Servings are rounded up to a whole count, so 2.5 becomes 3; a null argument gives 1, and
        // that count is never 0 for positive or null input.
        val numberOfServingsPerContainerValue = numberOfServingsPerContainer?.let { ceil(it).toInt() } ?: 1
        // Size of one serving, for example "300" with 3 servings gives 100.0; a null or
        // non-numeric servingSize gives 0.
        val sizeOfOneServingInUOM = (servingSize?.toFloatOrNull() ?: 0f) / numberOfServingsPerContainerValue

        // The passed items are changed in place: each factor is divided by the serving count, and
        // a null factor becomes 1/count. With 3 servings, a factor of 2 becomes about 0.667 and
        // null becomes about 0.333. Passing the same list again divides again.
        if (numberOfServingsPerContainerValue != 1) {
            nfSet?.forEach { item -> item.factor = item.factor?.let { it / numberOfServingsPerContainerValue } ?: (1f / numberOfServingsPerContainerValue) }
        }
        // This list is used to store the combined nutritional facts
        val finalNF = ArrayList<NutritionalFactModel>()
        val nfIDs = ArrayList<String?>(nfSet?.map { it.nutritionalPanelId } ?: listOf())
        val allValues = ArrayList<NutritionalFactModel>()
        // Stays true once any loaded row reports more than two columns, because the check is
        // skipped after that; it switches both serving rows to their multi-column handling below.
        var hasMoreThan2CI = false
        nfSet?.forEach {
            if (it.nutritionalPanelId != null) {
                // One panel query per item; items without a panel id, or whose panel has no fact
                // JSON, add no rows.
                val nfP = AppDatabase.getAppDatabase(context).nomeNutritionalPanelDao()
                    .getNutritionalPanel(it.nutritionalPanelId!!)
                nfP?.factValues?.let { factValuesJson ->
                    NutritionalFacts(factValuesJson).factValues?.forEach { m ->
                        if(!hasMoreThan2CI) hasMoreThan2CI = m.hasMoreThan2Columns()
                        // Each row carries its item's already-divided factor, which the summing
                        // loop multiplies into every value of that row.
                        m.factor = it.factor
                        allValues.add(m)
                    }
                }
            }
        }
        // Where the row at this key has no value in a column,
        // use the sum of the values of the two other keys in that column
        val addedSugarsModel  = allValues.find { it.key.equals("923afc21-7876-4792-86f0-e505f74783d3", true) }
        // Each of the seven blocks fills one column only when that column's value is null. It uses
        // the first rows found for the two other keys, and a missing row or unparsable value
        // counts as 0. For example "1.5" and "2" give "3.5", and two missing rows give "0.0". This
        // runs before grouping, so the filled value is later scaled by this row's own factor like
        // any other.
        if (addedSugarsModel != null && addedSugarsModel.value1?.value == null)
            addedSugarsModel.value1 = Value(
                ((allValues.find { it.key.equals("2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD", true)
                    }?.value1?.value?.toFloatOrNull() ?: 0f) +
                    (allValues.find { it.key.equals("899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", true)
                    }?.value1?.value?.toFloatOrNull() ?: 0f)).toString())
        if (addedSugarsModel != null && addedSugarsModel.value2?.value == null)
            addedSugarsModel.value2 = Value(
                ((allValues.find { it.key.equals("2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD", true)
                }?.value2?.value?.toFloatOrNull() ?: 0f) +
                        (allValues.find { it.key.equals("899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", true)
                        }?.value2?.value?.toFloatOrNull() ?: 0f)).toString())
        if (addedSugarsModel != null && addedSugarsModel.value3?.value == null)
            addedSugarsModel.value3 = Value(
                ((allValues.find { it.key.equals("2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD", true)
                }?.value3?.value?.toFloatOrNull() ?: 0f) +
                        (allValues.find { it.key.equals("899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", true)
                        }?.value3?.value?.toFloatOrNull() ?: 0f)).toString())
        if (addedSugarsModel != null && addedSugarsModel.value4?.value == null)
            addedSugarsModel.value4 = Value(
                ((allValues.find { it.key.equals("2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD", true)
                }?.value4?.value?.toFloatOrNull() ?: 0f) +
                        (allValues.find { it.key.equals("899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", true)
                        }?.value4?.value?.toFloatOrNull() ?: 0f)).toString())
        if (addedSugarsModel != null && addedSugarsModel.value5?.value == null)
            addedSugarsModel.value5 = Value(
                ((allValues.find { it.key.equals("2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD", true)
                }?.value5?.value?.toFloatOrNull() ?: 0f) +
                        (allValues.find { it.key.equals("899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", true)
                        }?.value5?.value?.toFloatOrNull() ?: 0f)).toString())
        if (addedSugarsModel != null && addedSugarsModel.value6?.value == null)
            addedSugarsModel.value6 = Value(
                ((allValues.find { it.key.equals("2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD", true)
                }?.value6?.value?.toFloatOrNull() ?: 0f) +
                        (allValues.find { it.key.equals("899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", true)
                        }?.value6?.value?.toFloatOrNull() ?: 0f)).toString())
        if (addedSugarsModel != null && addedSugarsModel.value7?.value == null)
            addedSugarsModel.value7 = Value(
                ((allValues.find { it.key.equals("2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD", true)
                }?.value7?.value?.toFloatOrNull() ?: 0f) +
                        (allValues.find { it.key.equals("899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", true)
                        }?.value7?.value?.toFloatOrNull() ?: 0f)).toString())

        // groupBy keeps the order in which keys first appear, so each list starts with the row
        // from the earliest item, and that row becomes the total row below.
        val combinedMap = allValues.groupBy {
            it.key
        }.toMutableMap() // Map the values by key
        // Add "number of servings per container" and "serving size" keys if missing
        val nomeKeySef = "FD3AE764-8630-4D64-ACDA-8123D331096F"
        val nomeKeyss = "33E8705E-2F79-479D-8D6C-7CD6048AB6F1"
        // Placeholder rows are used only when no panel supplied these keys, so the two serving
        // rows are always present in the output; the key check is case-sensitive.
        val valNomeKeySef =
            NutritionalFactModel(nomeKeySef, "Serving per Container", Value("", 0F), Value("", 0F))
        val valNomeKeyss =
            NutritionalFactModel(nomeKeyss, "Serving Size", Value("", 0F), Value("", 0F))

        if (!combinedMap.keys.contains(nomeKeySef)) {
            combinedMap[nomeKeySef] = mutableListOf(valNomeKeySef)
        }
        if (!combinedMap.keys.contains(nomeKeyss)) {
            combinedMap[nomeKeyss] = mutableListOf(valNomeKeyss)
        }

        // All keys, lowercased, go to one DAO call, so the daily values are fetched once per build
        // rather than once per row.
        val mDailyValuesKeys = combinedMap.keys.map { it.toString().lowercase() }
        val mDailyValues = nomeNutritionalFactDetailDao.getDailyValuesByIDs(mDailyValuesKeys)
        combinedMap.forEach { nfg ->
            val nomeTotalm = nfg.value[0] // Total row from the first item
            // Nutrients fact detail
            // Absolute values
            var value1HasValue = false
            var value2HasValue = false
            var value3HasValue = false
            var value4HasValue = false
            var value5HasValue = false
            var value6HasValue = false
            var value7HasValue = false
            // Percentages
            var percentageColumn1HasValue= false
            var percentageColumn2HasValue= false
            var percentageColumn3HasValue= false
            var percentageColumn4HasValue= false
            var percentageColumn5HasValue= false
            var percentageColumn6HasValue= false
            var percentageColumn7HasValue= false

            // Sums start at zero and BigDecimal.add never returns null, so these stay non-null;
            // the HasValue flags, not the sums, decide whether a column is written back.
            var totalAbsV1: BigDecimal? = BigDecimal("0.0")
            var totalAbsV2: BigDecimal? = BigDecimal("0.0")
            var totalAbsV3: BigDecimal? = BigDecimal("0.0")
            var totalAbsV4: BigDecimal? = BigDecimal("0.0")
            var totalAbsV5: BigDecimal? = BigDecimal("0.0")
            var totalAbsV6: BigDecimal? = BigDecimal("0.0")
            var totalAbsV7: BigDecimal? = BigDecimal("0.0")
            var totalDV1: BigDecimal? = BigDecimal("0.0")
            var totalDV2: BigDecimal? = BigDecimal("0.0")
            var totalDV3: BigDecimal? = BigDecimal("0.0")
            var totalDV4: BigDecimal? = BigDecimal("0.0")
            var totalDV5: BigDecimal? = BigDecimal("0.0")
            var totalDV6: BigDecimal? = BigDecimal("0.0")
            var totalDV7: BigDecimal? = BigDecimal("0.0")

            // Used only for the three keys below that are not recalculated; they collect each
            // row's raw text per column.
            val nutritiongitionValuess = ArrayList<String>()
            val totaliomalDeGnomePec = ArrayList<String>()
            val aminognomeysVgyro = ArrayList<String>()
            val othogyrohalcol = ArrayList<String>()
            val nutritionaEalcol = ArrayList<String>()
            val nutrition = ArrayList<String>()
            val nutritionalsData = ArrayList<String>()

            // Ten significant digits are used when parsing the factor string, and the same
            // precision is used for the RACC division below.
            val mc = MathContext(10)
            nfg.value.forEach forEachSection@{ nutf ->

                // When we have a fixed items that we don't want to recalculate, we include their key here
                if (nfg.key == "42A68E58-7084-4EC3-85AB-1DCA58E99EDB"
                    || nfg.key == "214DA3B2-4027-40B1-947F-EB35E1223304"
                    || nfg.key == "79BC6A52-22D0-4C4F-9221-2F499A96070E"
                ) {

                    // DO NOT RECALCULATE
                    nutf.value1?.value?.let { nutritiongitionValuess.add(it) }
                    // A column is collected only where the row has text, so rows without that
                    // column add no empty entry.
                    nutf.value2?.value?.let { totaliomalDeGnomePec.add(it) }
                    nutf.value3?.value?.let { aminognomeysVgyro.add(it) }
                    nutf.value4?.value?.let { othogyrohalcol.add(it) }
                    nutf.value5?.value?.let { nutritionaEalcol.add(it) }
                    nutf.value6?.value?.let { nutrition.add(it) }
                    nutf.value7?.value?.let { nutritionalsData.add(it) }
                } else {

                    // Values are multiplied by the item's factor; the first two columns are also divided by the RACC factor
                    val f1Multiplier = (nutf.factor ?: 1F).toString()
                    val aamountSDiv = BigDecimal(f1Multiplier, mc)
                    // No raccData or a null factor gives a divisor of 1, which leaves columns 1
                    // and 2 unchanged.
                    val flatFactorDiamDivor =
                        raccData?.factor?.let { BigDecimal.valueOf(it.toLong()) }?: BigDecimal.valueOf(1)
                    // Worked case: value "120", factor 0.5 and RACC factor 2 give 120 × 0.5 / 2 =
                    // 30. Text that is not a number gives null, so the column is left out of that
                    // row's sums.
                    val absoluteV1 = nutf.value1?.value?.toBigDecimalOrNull(mc)
                        ?.multiply(aamountSDiv)
                        ?.divide(flatFactorDiamDivor, MathContext(10, RoundingMode.HALF_EVEN))
                    val absoluteV2 = (nutf.value2?.value?.toBigDecimalOrNull())
                        ?.multiply(aamountSDiv)
                        ?.divide(flatFactorDiamDivor, MathContext(10, RoundingMode.HALF_EVEN))
                    // Columns 3 to 7 are only scaled by the item factor and never divided by the
                    // RACC factor.
                    val absoluteV3 = nutf.value3?.value?.toBigDecimalOrNull()?.multiply(aamountSDiv)
                    val absoluteV4 = nutf.value4?.value?.toBigDecimalOrNull()?.multiply(aamountSDiv)
                    val absoluteV5 = nutf.value5?.value?.toBigDecimalOrNull()?.multiply(aamountSDiv)
                    val absoluteV6 = nutf.value6?.value?.toBigDecimalOrNull()?.multiply(aamountSDiv)
                    val absoluteV7 = nutf.value7?.value?.toBigDecimalOrNull()?.multiply(aamountSDiv)

                    // The same daily-value lookup is repeated for each column; the match compares
                    // the stored id with the group key exactly, including case.
                    val percentageV1 = percentOfDailyValue(
                        mDailyValues?.find { mfhn -> mfhn.id == nfg.key }?.dailyValue,
                        nfg.key, absoluteV1
                    )
                    val percentageV2 = percentOfDailyValue(
                        mDailyValues?.find { mfhn -> mfhn.id == nfg.key }?.dailyValue,
                        nfg.key, absoluteV2
                    )
                    val percentageV3 = percentOfDailyValue(
                        mDailyValues?.find { mfhn -> mfhn.id == nfg.key }?.dailyValue,
                        nfg.key, absoluteV3
                    )
                    val percentageV4 = percentOfDailyValue(
                        mDailyValues?.find { mfhn -> mfhn.id == nfg.key }?.dailyValue,
                        nfg.key, absoluteV4
                    )
                    val percentageV5 = percentOfDailyValue(
                        mDailyValues?.find { mfhn -> mfhn.id == nfg.key }?.dailyValue,
                        nfg.key, absoluteV5
                    )
                    val percentageV6 = percentOfDailyValue(
                        mDailyValues?.find { mfhn -> mfhn.id == nfg.key }?.dailyValue,
                        nfg.key, absoluteV6
                    )
                    val percentageV7 = percentOfDailyValue(
                        mDailyValues?.find { mfhn -> mfhn.id == nfg.key }?.dailyValue,
                        nfg.key, absoluteV7
                    )
                    if (absoluteV1 != null) {
                        value1HasValue = true
                        totalAbsV1 = totalAbsV1?.add(absoluteV1)
                    }
                    // A null percentage comes only from the two keys percentOfDailyValue excludes.
                    // In that case the total row's percentage for the column is cleared instead of
                    // keeping the panel's own figure.
                    if (percentageV1 != null) {
                        percentageColumn1HasValue = true
                        totalDV1 = totalDV1?.add(percentageV1)
                    } else {
                        nomeTotalm.value1?.percentage = null
                    }

                    // Columns 2 to 7 repeat the pattern of column 1: add non-null values to the
                    // sums and clear the percentage when it is null.
                    if (absoluteV2 != null) {
                        value2HasValue = true
                        totalAbsV2 = totalAbsV2?.add(absoluteV2)
                    }
                    if (percentageV2 != null) {
                        percentageColumn2HasValue = true
                        totalDV2 = totalDV2?.add(percentageV2)
                    } else {
                        nomeTotalm.value2?.percentage = null
                    }

                    if (absoluteV3 != null) {
                        value3HasValue = true
                        totalAbsV3 = totalAbsV3?.add(absoluteV3)
                    }
                    if (percentageV3 != null) {
                        percentageColumn3HasValue = true
                        totalDV3 = totalDV3?.add(percentageV3)
                    } else {
                        nomeTotalm.value3?.percentage = null
                    }

                    if (absoluteV4 != null) {
                        value4HasValue = true
                        totalAbsV4 = totalAbsV4?.add(absoluteV4)
                    }
                    if (percentageV4 != null) {
                        percentageColumn4HasValue = true
                        totalDV4 = totalDV4?.add(percentageV4)
                    } else {
                        nomeTotalm.value4?.percentage = null
                    }

                    if (absoluteV5 != null) {
                        value5HasValue = true
                        totalAbsV5 = totalAbsV5?.add(absoluteV5)
                    }
                    if (percentageV5 != null) {
                        percentageColumn5HasValue = true
                        totalDV5 = totalDV5?.add(percentageV5)
                    } else {
                        nomeTotalm.value5?.percentage = null
                    }

                    if (absoluteV6 != null) {
                        value6HasValue = true
                        totalAbsV6 = totalAbsV6?.add(absoluteV6)
                    }
                    if (percentageV6 != null) {
                        percentageColumn6HasValue = true
                        totalDV6 = totalDV6?.add(percentageV6)
                    } else {
                        nomeTotalm.value6?.percentage = null
                    }

                    if (absoluteV7 != null) {
                        value7HasValue = true
                        totalAbsV7 = totalAbsV7?.add(absoluteV7)
                    }
                    if (percentageV7 != null) {
                        percentageColumn7HasValue = true
                        totalDV7 = totalDV7?.add(percentageV7)
                    } else {
                        nomeTotalm.value7?.percentage = null
                    }
                }
            }

            // Setting the value for each column
            when (nfg.key) {
                "42A68E58-7084-4EC3-85AB-1DCA58E99EDB",
                "214DA3B2-4027-40B1-947F-EB35E1223304",
                "79BC6A52-22D0-4C4F-9221-2F499A96070E" -> {
                    // DO NOT RECALCULATE
                    nomeTotalm.value1?.value = nutritiongitionValuess.joinToString(",")
                    nomeTotalm.value2?.value = totaliomalDeGnomePec.joinToString(",")
                    nomeTotalm.value3?.value = aminognomeysVgyro.joinToString(",")
                    nomeTotalm.value4?.value = othogyrohalcol.joinToString(",")
                    nomeTotalm.value5?.value = nutritionaEalcol.joinToString(",")
                    nomeTotalm.value6?.value = nutrition.joinToString(",")
                    nomeTotalm.value7?.value = nutritionalsData.joinToString(",")
                }
                // The serving-count row is never summed; its value is built from the arguments.
                nomeKeySef -> {
                    // Number of servings per container
                    if (hasMoreThan2CI) {
                        AppLogger.logMessage("Multiple NF are set and so serving per container value is set to 1 for all")
                        // With more than two columns on any panel, every column of this row is set
                        // to "1".
                        nomeTotalm.value1?.value = "1"
                        nomeTotalm.value2?.value = "1"
                        nomeTotalm.value3?.value = "1"
                        nomeTotalm.value4?.value = "1"
                        nomeTotalm.value5?.value = "1"
                        nomeTotalm.value6?.value = "1"
                        nomeTotalm.value7?.value = "1"
                    } else {
                        // With raccData, the text is an optional localized "about" word followed
                        // by factor × servings, so factor 2 and 3 servings give "6". Without
                        // raccData, it is the rounded-up serving count alone.
                        var nomeStA = ""
                        if (raccData != null) {
                            if(raccData.showAbout) {
                                nomeStA += (context.getString(R.string.about)).appendSpaceIfNotEmpty()
                            }
                            nomeStA += (raccData.factor?.times(numberOfServingsPerContainerValue)).toString()
                        } else {
                            nomeStA = numberOfServingsPerContainerValue.toString()
                        }
                        nomeTotalm.value1?.value = nomeStA
                    }
                    // The same facebookUOM string is used for both the name and the symbol of this
                    // row's unit.
                    nomeTotalm.uom = Uom(name = facebookUOM, symbol = facebookUOM)
                }
                nomeKeyss -> {
                    // Serving size
                    if (hasMoreThan2CI) {
                        // In the multi-column case the serving-size row is summed across panels
                        // like an ordinary nutrient row.
                        applyTotals(
                            value1HasValue,
                            nomeTotalm,
                            totalAbsV1,
                            value2HasValue,
                            totalAbsV2,
                            value3HasValue,
                            totalAbsV3,
                            value4HasValue,
                            totalAbsV4,
                            value5HasValue,
                            totalAbsV5,
                            value6HasValue,
                            totalAbsV6,
                            value7HasValue,
                            totalAbsV7,
                            percentageColumn1HasValue,
                            totalDV1,
                            percentageColumn2HasValue,
                            totalDV2,
                            percentageColumn3HasValue,
                            totalDV3,
                            percentageColumn4HasValue,
                            totalDV4,
                            percentageColumn5HasValue,
                            totalDV5,
                            percentageColumn6HasValue,
                            totalDV6,
                            percentageColumn7HasValue,
                            totalDV7
                        )
                    } else {
                        // Unless the factor is 1, "1/<factor>" is put before the serving size value
                        nomeTotalm.value1?.value =
                            raccData?.let { acc ->
                                val foCStQTLookUp: String = if (acc.factor == 1) acc.factor.toString()
                                                            else "1/" + acc.factor.toString()

                                // Serving size divided by the RACC factor and rounded to an
                                // integer, so 100.0 with factor 2 gives 50; a null factor divides
                                // by 1.
                                val currentComponentCount =
                                    (sizeOfOneServingInUOM / (acc.factor ?: 1)).roundToInt()
                                var currentComponentCountStr = currentComponentCount.toString()
                                // The amount is left out when hideNetWeightValue is set. Otherwise
                                // it is passed through wrapInParens, with servingUnitOfMeasure
                                // appended first when one is given, for example from "50" and "g".
                                if (acc.hideNetWeightValue || currentComponentCountStr.isEmpty()) {
                                    currentComponentCountStr = ""
                                } else {
                                    currentComponentCountStr = if (servingUnitOfMeasure != null) {
                                        ("${currentComponentCountStr}${servingUnitOfMeasure}").wrapInParens()
                                    } else currentComponentCountStr.wrapInParens()
                                }

                                // An empty or null servingDisplayName adds nothing; otherwise it
                                // is followed by appendSpaceIfNotEmpty.
                                val nomeLoNom = acc.servingDisplayName?.let {
                                    if (it.isNotEmpty()) {
                                        (acc.servingDisplayName.toString()).appendSpaceIfNotEmpty()
                                    }
                                    else ""
                                } ?: ""

                                // With factor 2, display name "slice" and amount 50 g, the parts
                                // are "1/2", the display name and the wrapped amount, joined
                                // through appendSpaceIfNotEmpty. Without raccData the value is
                                // just the rounded serving size, for example "100".
                                foCStQTLookUp.appendSpaceIfNotEmpty() + nomeLoNom + currentComponentCountStr
                            } ?: (sizeOfOneServingInUOM).roundToInt()
                                .toString()
                    }

                    // With raccData the unit symbol is emptied, since the unit already appears
                    // inside the value text whenever the amount is shown.
                    val uomValue = if (raccData != null) "" else servingUnitOfMeasure
                    nomeTotalm.uom = Uom(name = servingUnitOfMeasure, symbol = uomValue)
                }
                else -> {
                    // Every other key takes the summed columns and percentages.
                    applyTotals(
                        value1HasValue,
                        nomeTotalm,
                        totalAbsV1,
                        value2HasValue,
                        totalAbsV2,
                        value3HasValue,
                        totalAbsV3,
                        value4HasValue,
                        totalAbsV4,
                        value5HasValue,
                        totalAbsV5,
                        value6HasValue,
                        totalAbsV6,
                        value7HasValue,
                        totalAbsV7,
                        percentageColumn1HasValue,
                        totalDV1,
                        percentageColumn2HasValue,
                        totalDV2,
                        percentageColumn3HasValue,
                        totalDV3,
                        percentageColumn4HasValue,
                        totalDV4,
                        percentageColumn5HasValue,
                        totalDV5,
                        percentageColumn6HasValue,
                        totalDV6,
                        percentageColumn7HasValue,
                        totalDV7
                    )
                }
            }

            // When second values are computed, the two serving rows skip roundValues. In every
            // other case, each row, including the serving rows, is rounded before it is added.
            if (raccData?.shouldComputeSecondValues == true) {
                if (!(nomeTotalm.key == nomeKeySef || nomeTotalm.key == nomeKeyss)) {
                    // The second column takes the dual value of the first one
                    val aboutVal = nomeTotalm.value1?.getDualValue(raccData?.factor)
                    val container1Val = nomeTotalm.value1?.copy()
                    nomeTotalm.value2?.percentage = aboutVal?.percentage
                    nomeTotalm.value2?.value = aboutVal?.value
                    nomeTotalm.value1?.percentage = container1Val?.percentage
                    nomeTotalm.value1?.value = container1Val?.value

                    nomeTotalm.roundValues()
                }
            } else nomeTotalm.roundValues()
            finalNF.add(nomeTotalm)
        }
        // The rows are serialized and passed back through the same JSON constructor used to read
        // the stored panels, so the result has the shape of a loaded panel; raccData is then
        // attached to it.
        val tutsyj = Gson().toJson(finalNF)
        val nutrn = NutritionalFacts(tutsyj)
        nutrn.raccData = raccData
        return nutrn
    }

    /**
     * Returns a percentage as a BigDecimal for one column value. It returns null only for the two
     * keys checked first. When the value or a daily value is missing it returns zero, not null, so
     * the caller still counts that column as having a percentage.
     */
    private fun percentOfDailyValue(
        vgnomealValue: Int?,
        nutritionVxy: String?,
        dValueAbs: BigDecimal?
    ): BigDecimal? {
        if (nutritionVxy == "5D11F267-01DB-4BC7-B612-B8BEAAE3B936"
            || nutritionVxy == "899C9542-E1AB-4288-BB2B-8B52F9D9F5BF"
        ) return null

        // A stored daily value of 0 is treated like a missing one, so the division below never
        // divides by zero.
        var nomeKgn = if (vgnomealValue != 0) vgnomealValue else null

        if (nomeKgn == null) {
            // Both sides are lowercased before comparison, so a key matches here whatever its
            // case. For example, a key of the first case gives fatDailyValue, 78. Keys not listed
            // give null and a zero percentage.
            nomeKgn = when (nutritionVxy?.lowercase(Locale.getDefault())) {
                "67038F53-FBFD-49CF-8326-3D0A25B05209".lowercase(Locale.getDefault()) -> fatDailyValue
                "2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD".lowercase(Locale.getDefault()) -> saturatedFatDailyValue
                "D108D5FB-3AC9-478F-BCCD-FC14EC227EEA".lowercase(Locale.getDefault()) -> totalCarbohydratesDailyValue
                "6EA3EFB6-38BE-473B-B2A2-72DC1C9546CB".lowercase(Locale.getDefault()) -> proteinDailyValue
                "5C1F140D-938E-4958-8735-CCCEA24B4378".lowercase(Locale.getDefault()) -> proteinDailyValue
                "F6797DAD-751D-4434-9C52-0FA736AF3965".lowercase(Locale.getDefault()) -> dietaryFiberDailyValue
                "C8C6C2E5-97C0-443F-B6EB-4B3B450F596E".lowercase(Locale.getDefault()) -> potassiumDailyValue
                "63CB620E-F86E-489F-9069-9F60050B2CE2".lowercase(Locale.getDefault()) -> cholesterolDailyValue
                "4067C71F-FEA2-43B9-B4BB-D25347C16092".lowercase(Locale.getDefault()) -> sodiumDailyValue
                "95549D63-6262-4413-B918-2DD8169FA2AA".lowercase(Locale.getDefault()) -> calciumDailyValue
                "2D0B704A-90A0-4207-AB60-0BA8AE91E6A4".lowercase(Locale.getDefault()) -> ironDailyValue
                "4CF9A7F0-21A5-46D9-8B1D-A9C71BD4DF06".lowercase(Locale.getDefault()) -> vitaminADailyValue
                "194363A1-2223-4506-B027-D304DCE9A3ED".lowercase(Locale.getDefault()) -> vitaminCDailyValue
                "4C76AADB-0DCE-414F-8110-E5718CB639E7".lowercase(Locale.getDefault()) -> saturatedTransFatDailyValue
                "899C9542-E1AB-4288-BB2B-8B52F9D9F5BF".lowercase(Locale.getDefault()) -> fatDailyValue
                "923afc21-7876-4792-86f0-e505f74783d3".lowercase(Locale.getDefault()) -> saturatedFatDailyValue
                else -> null
            }
        }

        val nomeKgns = nomeKgn?.toBigDecimal()

        // Zero is the result whenever the division below cannot run.
        var dValueDavAbs: BigDecimal? = 0L.toBigDecimal()
        if (dValueAbs != null && nomeKgns != null) {
            // The quotient is rounded half-even to ten significant digits before it is
            // multiplied by 100. For example, 39.0 against 78 gives 0.5 and then 50.0.
            dValueDavAbs = dValueAbs.divide(nomeKgns, MathContext(10, RoundingMode.HALF_EVEN))
                .multiply(100.toBigDecimal())
        }

        return dValueDavAbs

    }

    // Writes the summed values and percentages into the total row for each column that had any
    private fun applyTotals(
        value1HasValue: Boolean,
        nomeTotalm: NutritionalFactModel,
        totalAbsV1: BigDecimal?,
        value2HasValue: Boolean,
        totalAbsV2: BigDecimal?,
        value3HasValue: Boolean,
        totalAbsV3: BigDecimal?,
        value4HasValue: Boolean,
        totalAbsV4: BigDecimal?,
        value5HasValue: Boolean,
        totalAbsV5: BigDecimal?,
        value6HasValue: Boolean,
        totalAbsV6: BigDecimal?,
        value7HasValue: Boolean,
        totalAbsV7: BigDecimal?,
        percentageColumn1HasValue: Boolean,
        totalDV1: BigDecimal?,
        percentageColumn2HasValue: Boolean,
        totalDV2: BigDecimal?,
        percentageColumn3HasValue: Boolean,
        totalDV3: BigDecimal?,
        percentageColumn4HasValue: Boolean,
        totalDV4: BigDecimal?,
        percentageColumn5HasValue: Boolean,
        totalDV5: BigDecimal?,
        percentageColumn6HasValue: Boolean,
        totalDV6: BigDecimal?,
        percentageColumn7HasValue: Boolean,
        totalDV7: BigDecimal?
    ) {
        // Only columns that had at least one value or percentage are written. Other columns keep
        // what the first panel row already held. Percentages are narrowed from BigDecimal to Float
        // here, while absolute values keep their full BigDecimal text.
        if (value1HasValue) nomeTotalm.value1?.value = totalAbsV1?.toString()
        if (value2HasValue) nomeTotalm.value2?.value = totalAbsV2?.toString()
        if (value3HasValue) nomeTotalm.value3?.value = totalAbsV3?.toString()
        if (value4HasValue) nomeTotalm.value4?.value = totalAbsV4?.toString()
        if (value5HasValue) nomeTotalm.value5?.value = totalAbsV5?.toString()
        if (value6HasValue) nomeTotalm.value6?.value = totalAbsV6?.toString()
        if (value7HasValue) nomeTotalm.value7?.value = totalAbsV7?.toString()
        if (percentageColumn1HasValue) nomeTotalm.value1?.percentage = totalDV1?.toFloat()
        if (percentageColumn2HasValue) nomeTotalm.value2?.percentage = totalDV2?.toFloat()
        if (percentageColumn3HasValue) nomeTotalm.value3?.percentage = totalDV3?.toFloat()
        if (percentageColumn4HasValue) nomeTotalm.value4?.percentage = totalDV4?.toFloat()
        if (percentageColumn5HasValue) nomeTotalm.value5?.percentage = totalDV5?.toFloat()
        if (percentageColumn6HasValue) nomeTotalm.value6?.percentage = totalDV6?.toFloat()
        if (percentageColumn7HasValue) nomeTotalm.value7?.percentage = totalDV7?.toFloat()
    }
}
