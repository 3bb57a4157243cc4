/*
 * Checks FontScaleInterpolator on two points, where 10 sp maps to 15 dp and 20 sp maps to 40 dp.
 * Values between the points are interpolated, and the dp-to-sp direction undoes that. Negative
 * inputs give the negative of the positive result, and the constructor rejects arrays of unequal
 * or zero length.
 */
package app.fontscale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FontScaleInterpolatorTest {

    private val converter = FontScaleInterpolator(floatArrayOf(10f, 20f), floatArrayOf(15f, 40f))

    @Test
    fun spToDpInterpolatesBetweenThePointsAndDpToSpInvertsIt() {
        assertEquals(15f, converter.convertSpToDp(10f), 0.001f)
        // 15 sp lies halfway between 10 and 20, so the result lies halfway between 15 and 40: 15 +
        // 0.5 × 25 = 27.5.
        assertEquals(27.5f, converter.convertSpToDp(15f), 0.001f)
        // The same point read backwards: 27.5 dp returns to 15 sp.
        assertEquals(15f, converter.convertDpToSp(27.5f), 0.001f)
    }

    @Test
    fun negativeValuesMirrorThePositiveOnesBothWays() {
        // Each sign is checked in both directions against the positive result, not against fixed
        // numbers.
        assertEquals(-converter.convertSpToDp(15f), converter.convertSpToDp(-15f), 0.001f)
        assertEquals(-converter.convertDpToSp(27.5f), converter.convertDpToSp(-27.5f), 0.001f)
    }

    @Test
    fun mismatchedOrEmptyArraysAreRejected() {
        assertThrows(IllegalArgumentException::class.java) { FontScaleInterpolator(floatArrayOf(1f), floatArrayOf(1f, 2f)) }
        assertThrows(IllegalArgumentException::class.java) { FontScaleInterpolator(floatArrayOf(), floatArrayOf()) }
    }

    @Test
    fun extrapolationFromAZeroLastPointGivesZero() {
        // With one point at (0, 0), an input of 12 lies past the only point and gives 0.
        assertEquals(0f, FontScaleInterpolator(floatArrayOf(0f), floatArrayOf(0f)).convertSpToDp(12f), 0f)
    }
}
