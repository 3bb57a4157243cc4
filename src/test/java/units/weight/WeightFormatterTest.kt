/*
 * Checks how WeightFormatter turns gram weights into label text, how its raw-text and unit-suffix
 * helpers shape output, and the numeric operations it applies to weights. byUnit fixes every
 * formatByUnit argument except the weight, unit and precision.
 */
package units.weight

import org.junit.Assert.assertEquals
import org.junit.Test

class WeightFormatterTest {

    private val formatter = WeightFormatter()

    private fun byUnit(grams: Double, unit: String?, precision: Int) =
        formatter.formatByUnit(grams, unit, precision, true, " each", true, null)

    @Test
    fun aLabelWeightInGramsIsWrittenInTheUnitItsElementAsksFor() {
        assertEquals("150 g", byUnit(150.0, "g", 0))
        // The unit code matches regardless of case, as KG shows.
        assertEquals("1.5 kg", byUnit(1500.0, "KG", 1))
        assertEquals("1.0 lb", byUnit(453.59237, "lb", 1))
        assertEquals("5.3 oz", byUnit(150.0, "oz", 1))
        // 500 g is 1.1023 lb, so 1 lb and 0.1023 × 16 = 1.64 oz, written as 1.6 with no unit after
        // the ounces.
        assertEquals("1 lb 1.6", byUnit(500.0, "lb,oz", 1))
        assertEquals("5.2 (150 g)", byUnit(150.0, "automatic", 1))
    }

    @Test
    fun withoutAUnitTheCallersTextFollowsTheNumberAndWithoutAWeightNothingShows() {
        // With no unit, the " each" passed in byUnit follows the number.
        assertEquals("2 each", byUnit(2.0, null, 0))
        // A null weight gives empty text even though "-" is passed as the last argument.
        assertEquals("", formatter.formatByUnit(null, "g", 0, true, " each", true, "-"))
    }

    @Test
    fun theWeightTextShowsAsGivenUnlessThereIsBothANumberAndAUnit() {
        assertEquals("150 g", formatter.format(150f, "ignored", "g", 0, true, null, true, null))
        // With no number, the text 12.5 is used as given with the caller's suffix, and the gram
        // unit is not applied.
        assertEquals("12.5 kg", formatter.format(null, "12.5", "g", 0, true, " kg", true, null))
        assertEquals("150.0", formatter.format(150f, null, null, 0, false, " kg", true, null))
    }

    @Test
    fun aUnitSuffixIsPoundsOuncesOrTheGivenUnitAfterASpace() {
        assertEquals(" lb", formatter.unitSuffix("LB"))
        assertEquals(" oz", formatter.unitSuffix("oz"))
        assertEquals(" KG", formatter.unitSuffix("KG"))
    }

    @Test
    fun operationsWorkOnTheDecimalTextOfTheirNumbers() {
        // Operation 0 multiplies, and 0.1 × 3 comes back as exactly 0.3, not the plain double
        // product 0.30000000000000004.
        assertEquals(0.3, formatter.applyOperationDouble(0.1, 0, 3.0), 0.0)
        // Operation 3 divides, so 1 ÷ 3 comes back cut to seven decimal places.
        assertEquals(0.3333333, formatter.applyOperationDouble(1.0, 3, 3.0), 0.0)
        assertEquals(2.5, formatter.applyOperationDouble(2.0, 1, 0.5), 0.0)
        assertEquals(1.5, formatter.applyOperationDouble(2.0, 2, 0.5), 0.0)
        // The float 0.1f is used through its decimal text 0.1, so the result is exactly 0.1.
        assertEquals(0.1, formatter.applyOperationFloat(1.0, 0, 0.1f), 0.0)
    }

    @Test
    fun aMissingOrUnknownOperationLeavesTheWeightAndAZeroDivisorThrows() {
        assertEquals(2.0, formatter.applyOperationDouble(2.0, null, 3.0), 0.0)
        assertEquals(2.0, formatter.applyOperationDouble(2.0, 3, null), 0.0)
        assertEquals(2.0, formatter.applyOperationDouble(2.0, 7, 3.0), 0.0)
        org.junit.Assert.assertThrows(ArithmeticException::class.java) { formatter.applyOperationDouble(2.0, 3, 0.0) }
    }
}
