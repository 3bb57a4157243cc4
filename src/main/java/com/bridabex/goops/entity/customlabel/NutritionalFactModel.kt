package com.bridabex.goops.entity.customlabel

import format.RoundingUtils

fun roundNearestValueVitaminsMinerals(key: String, mNfPercentage: Float): Float {
    // Keys must match exactly, including case, unlike the case-insensitive lookup in
    // NutritionalFacts.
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
 * Step grows with size: up to 10 rounds to a multiple of 2, up to 50 to a multiple of 5, above 50
 * to a multiple of 10. For example, 13 becomes 15 and 62 becomes 60. Exactly 10 and exactly 50
 * fall in the lower band.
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
            0f
        }
    }
}

internal fun roundNearestZeroPointFive(value: Float): Float {
    // Doubling first gives half steps, for example 2.3 becomes 4.6, then 5, then 2.5.
    return RoundingUtils.roundToInt(value * 2) / 2f
}

internal fun roundNearestZeroPointOne(value: Float): Float {
    return RoundingUtils.roundToInt(value * 10) / 10f
}

internal fun roundUpWholeNumber(value: Float, nearestValue: Float): Int {
    // Rounds the quotient, then scales back. For example, 13 with step 5 gives 2.6, then 3, then
    // 15.
    val roundNearest = RoundingUtils.roundToInt(value / nearestValue)
    return RoundingUtils.roundToInt(roundNearest * nearestValue)
}
