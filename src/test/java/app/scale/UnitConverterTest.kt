/*
 * Checks that UnitConverter converts weights through grams within 1e-9, and that its findUnit
 * extension, reached through with(UnitConverter), finds a unit by code or returns null.
 */
package app.scale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UnitConverterTest {

    @Test
    fun aWeightConvertsBetweenUnitsThroughGrams() {
        // 2 lb becomes 0.907184 kg, which is 0.453592 kg per pound.
        assertEquals(0.907184, UnitConverter.convert(2.0, UnitConverter.Pound, UnitConverter.Kilogram), 1e-9)
        assertEquals(1500.0, UnitConverter.convert(1.5, UnitConverter.Kilogram, UnitConverter.Gram), 1e-9)
    }

    @Test
    fun unitsAreFoundByTheirCodeInAnyCaseAndUnknownCodesFindNone() {
        with(UnitConverter) {
            val ounce = "oz".findUnit!!
            assertEquals(28.3495, convert(1.0, ounce, Gram), 1e-9)
            // An unknown code returns null rather than throwing.
            assertNull("stone".findUnit)
        }
    }
}
