/*
 * Plain JVM tests of WeightFormatter's text for gram weights in ounces and pounds, and of the
 * rounding and suffix options of formatWithSuffix.
 */
package com.bridabex.goops.manager

import org.junit.Assert.assertEquals
import org.junit.Test

class WeightFormatterTest {

    @Test
    fun aNetWeightFromOnePoundAddsPoundsAndOuncesAndAbove63OuncesDropsTheDecimal() {
        // 500 g is about 17.6 oz, which is 1 lb 1.6 oz.
        assertEquals("17.6 (1 lb 1.6) 500 g", WeightFormatter.formatNetWeight(500.0, true))
        // 2000 g is about 70.5 oz, above 63 oz, so only pounds and ounces show, with the grams in
        // parentheses.
        assertEquals("4 lb 6.5 (2,000 g)", WeightFormatter.formatNetWeight(2000.0, true))
    }

    @Test
    fun underOnePoundTheDisplayIsTheOuncesCutToTheDecimalsAndNearZeroIsZero() {
        // 150 g is about 5.29 oz, shown to two decimals.
        assertEquals("5.29", WeightFormatter.formatWeightDisplay(150.0, 2, true))
        assertEquals("0.0", WeightFormatter.formatWeightDisplay(0.1, 2, true))
    }

    @Test
    fun trimmingRoundsToTheDecimalPlacesOtherwiseTheNumberLosesOnlyItsTrailingZeros() {
        // Rounding to one place turns 150.25 into 150.3, but with "down" it gives 150.2 and no
        // suffix.
        assertEquals("150.3 g", WeightFormatter.formatWithSuffix(150.25, "g", 1, true, null, true, null))
        assertEquals("150.2", WeightFormatter.formatWithSuffix(150.25, "g", 1, false, null, true, "down"))
        // Without trimming, only trailing zeros go, so 150.0 becomes 150.
        assertEquals("150.25 g", WeightFormatter.formatWithSuffix(150.25, "g", 0, true, null, false, null))
        assertEquals("150 g", WeightFormatter.formatWithSuffix(150.0, "g", 3, true, null, false, null))
    }
}
