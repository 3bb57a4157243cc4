package com.bridabex.goops.utilities

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeSpanTest {

    @Test
    fun aShelfLifeIsShownInItsLargestWholeUnitAndConvertsBackToHours() {
        val twoDays = TimeSpan(48.0)
        assertEquals("DAY" to 2, twoDays.unitName to twoDays.amount)
        assertEquals(72, twoDays.convertValue(3))
        val halfHour = TimeSpan(0.5)
        assertEquals("MINUTE" to 30, halfHour.unitName to halfHour.amount)
        // minutes convert to whole hours, rounded down
        assertEquals(1, halfHour.convertValue(90))
    }

    @Test
    fun yearsComeBeforeMonthsAndDaysAndOddHoursStayHours() {
        assertEquals("YEAR" to 1, TimeSpan(8760.0).let { it.unitName to it.amount })
        assertEquals("MONTH" to 2, TimeSpan(1440.0).let { it.unitName to it.amount })
        assertEquals("HOUR" to 25, TimeSpan(25.0).let { it.unitName to it.amount })
        assertEquals(17520, TimeSpan(8760.0).convertValue(2))
        assertEquals(25, TimeSpan(25.0).convertValue(25))
    }
}
