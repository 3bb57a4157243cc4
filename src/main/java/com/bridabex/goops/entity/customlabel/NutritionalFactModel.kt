/*
 * Rounds the numbers printed for one nutrition fact, changing them in place. roundValues hands
 * each of the seven Value columns to roundNfValues, which picks a rule by the fact key and
 * rewrites the column's value text and percentage. The top-level helpers supply the step rounding,
 * and roundNearestValueVitaminsMinerals picks a banded percentage step for a fixed set of keys.
 * The original numbers are overwritten.
 */
package com.bridabex.goops.entity.customlabel

import format.RoundingUtils
import kotlin.math.roundToInt

/**
 * The seven listed keys get the banded steps below; any other key is rounded to a whole number
 * through RoundingUtils and returned as a Float.
 */
fun roundNearestValueVitaminsMinerals(key: String, mNfPercentage: Float): Float {
    return when (key) {
        "4CF9A7F0-21A5-46D9-8B1D-A9C71BD4DF06",
        "95549D63-6262-4413-B918-2DD8169FA2AA",
        "4C76AADB-0DCE-414F-8110-E5718CB639E7",
        "4067C71F-FEA2-43B9-B4BB-D25347C16092",
        "C8C6C2E5-97C0-443F-B6EB-4B3B450F596E",
        "2D0B704A-90A0-4207-AB60-0BA8AE91E6A4",
        "194363A1-2223-4506-B027-D304DCE9A3ED" -> vitaminsMineralsPercentageRounding(mNfPercentage)

        else -> RoundingUtils.roundToInt(mNfPercentage).toFloat()
    }
}

/**
 * The step grows with size: up to 10 in steps of 2, up to 50 in steps of 5, above that in steps of
 * 10. For example 7.3 gives 7.3/2 = 3.65, which rounds to 4, so the result is 8, and 37 gives 7.4,
 * which rounds to 7, so the result is 35.
 */
private fun vitaminsMineralsPercentageRounding(f: Float): Float {
    val wholeNumber: Int
    return when {
        f <= 10 -> {
            wholeNumber = (roundUpWholeNumber(f, 2f))
            wholeNumber.toFloat()
        }

        f <= 50 -> {
            wholeNumber = (roundUpWholeNumber(f, 5f))
            wholeNumber.toFloat()
        }

        f > 50 -> {
            wholeNumber = (roundUpWholeNumber(f, 10f))
            wholeNumber.toFloat()
        }

        else -> {
            // Reached only for NaN, since every other Float passes one of the three tests.
            0f
        }
    }
}

/**
 * Doubling before rounding and halving after keeps half steps: 2.3 becomes 4.6, rounds to 5, and
 * returns 2.5.
 */
internal fun roundNearestZeroPointFive(value: Float): Float {
    return RoundingUtils.roundToInt(value * 2) / 2f
}

internal fun roundNearestZeroPointOne(value: Float): Float {
    return RoundingUtils.roundToInt(value * 10) / 10f
}

/**
 * Rounds the quotient, then multiplies back by precision and rounds again so that a fractional
 * precision still yields an Int. For example 23 with precision 5 gives 23/5 = 4.6, which rounds to
 * 5, so the result is 25.
 */
internal fun roundUpWholeNumber(number: Float, precision: Float): Int {
    val roundNearest = RoundingUtils.roundToInt(number / precision)
    return RoundingUtils.roundToInt(roundNearest * precision)
}

/**
 * factor is a body property, so it is left out of the generated equals, hashCode, copy and
 * toString.
 */
data class NutritionalFactModel(
    var key: String? = null,
    var name: String? = null,
    var value1: Value? = Value(),
    var value2: Value? = Value(),
    var value3: Value? = Value(),
    var value4: Value? = Value(),
    var value5: Value? = Value(),
    var value6: Value? = Value(),
    var value7: Value? = Value(),
    var uom: Uom? = null
) {
    var factor: Float? = null

    /**
     * Text that is null or not a number, such as an already written "<1", leaves the column
     * untouched, percentage included. A second roundValues call therefore skips those columns but
     * rounds plain numeric results again. Keys not listed below change nothing.
     */
    private fun roundNfValues(key: String, nfValue: Value?) {
        val value = nfValue?.value?.toFloatOrNull()
        val percentage = nfValue?.percentage

        if (nfValue != null && value != null) {
            // Each group of nutrient keys uses its own rounding rule
            when (key) {
                "5C1F140D-938E-4958-8735-CCCEA24B4378" -> {
                    // Percentages here use kotlin.math.roundToInt, which throws on NaN.
                    when {
                        value < 0.5f -> nfValue.value = "0"
                        value < 1f -> nfValue.value = "<1"
                        value >= 1f -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 1f).toString()
                    }
                    nfValue.percentage = percentage?.roundToInt()?.toFloat()
                }

                "63CB620E-F86E-489F-9069-9F60050B2CE2" -> {
                    // 5.1 gives 5.1/5 = 1.02, which rounds to 1, so it prints "5"; 13 prints "15".
                    when {
                        value < 2f -> nfValue.value = "0"
                        value <= 5f -> nfValue.value = "<5"
                        value > 5f -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 5f).toString()
                    }
                    nfValue.percentage = percentage?.roundToInt()?.toFloat()
                }

                "FD3AE764-8630-4D64-ACDA-8123D331096F" -> nfValue.value = value.toString()

                "4067C71F-FEA2-43B9-B4BB-D25347C16092", "C8C6C2E5-97C0-443F-B6EB-4B3B450F596E" -> {
                    // These two keys also appear in roundNearestValueVitaminsMinerals, so their
                    // percentages take the banded steps. For example a value of 143 gives 14.3,
                    // which rounds to 14, so it prints "140".
                    when {
                        value < 5f -> nfValue.value = "0"
                        value <= 140f -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 5f).toString()

                        value > 140f -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 10f).toString()
                    }
                    percentage?.let {
                        nfValue.percentage = roundNearestValueVitaminsMinerals(key, it)
                    }
                }

                "D108D5FB-3AC9-478F-BCCD-FC14EC227EEA", "F6797DAD-751D-4434-9C52-0FA736AF3965",
                "6EA3EFB6-38BE-473B-B2A2-72DC1C9546CB", "5D11F267-01DB-4BC7-B612-B8BEAAE3B936" -> {
                    when {
                        value < 0.5f -> nfValue.value = "0"
                        value < 1f -> nfValue.value = "<1"
                        value >= 1f -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 1f).toString()
                    }
                    nfValue.percentage = percentage?.roundToInt()?.toFloat()
                }

                "_keyMonounsaturatedFat", "_keyPolyunsaturated",
                "923afc21-7876-4792-86f0-e505f74783d3", "67038F53-FBFD-49CF-8326-3D0A25B05209",
                "899C9542-E1AB-4288-BB2B-8B52F9D9F5BF", "2CB65C74-D82D-42F0-90EF-C44F5C7EAEBD" -> {
                    // Here exactly 0.5 prints "0". Below 5 half steps are kept, so 2.3 prints
                    // "2.5".
                    when {
                        value <= 0.5f -> nfValue.value = "0"
                        value < 5f -> nfValue.value = roundNearestZeroPointFive(value).toString()
                        value >= 5f -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 1f).toString()
                    }
                    nfValue.percentage = percentage?.roundToInt()?.toFloat()
                }

                "3EB2C22B-2082-4F34-B7BC-F58EFF5EAB18", "_keyCaloriesFromSatFat",
                "747EF598-71CA-4DE1-B735-D938E83D1C6F" -> {
                    when {
                        value < 5f -> nfValue.value = "0"
                        value <= 50f -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 5f).toString()
                        else -> nfValue.value =
                            roundUpWholeNumber(number = value, precision = 10f).toString()
                    }
                    nfValue.percentage = percentage?.roundToInt()?.toFloat()
                }

                "4CF9A7F0-21A5-46D9-8B1D-A9C71BD4DF06", "95549D63-6262-4413-B918-2DD8169FA2AA",
                "4C76AADB-0DCE-414F-8110-E5718CB639E7", "2D0B704A-90A0-4207-AB60-0BA8AE91E6A4",
                "194363A1-2223-4506-B027-D304DCE9A3ED" -> {
                    // Of the five keys in this group, only three have their value text rewritten;
                    // the other two keep their text unchanged and only have their percentage
                    // rounded.
                    if (key == "95549D63-6262-4413-B918-2DD8169FA2AA")
                        nfValue.value = roundUpWholeNumber(number = value, precision = 10f).toString()
                    else if (key == "4C76AADB-0DCE-414F-8110-E5718CB639E7" || key == "2D0B704A-90A0-4207-AB60-0BA8AE91E6A4")
                        nfValue.value = roundNearestZeroPointOne(value).toString()

                    percentage?.let {
                        nfValue.percentage = roundNearestValueVitaminsMinerals(key, it)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when key is null; null columns are skipped inside roundNfValues.
     */
    fun roundValues() {
        key?.let {
            roundNfValues(it, value1)
            roundNfValues(it, value2)
            roundNfValues(it, value3)
            roundNfValues(it, value4)
            roundNfValues(it, value5)
            roundNfValues(it, value6)
            roundNfValues(it, value7)
        }
    }

    /**
     * Only the value text counts, so a column holding just a percentage does not make this true.
     */
    fun hasMoreThan2Columns(): Boolean {
        return value3?.value != null
            || value4?.value != null
            || value5?.value != null
            || value6?.value != null
            || value7?.value != null
    }
}
