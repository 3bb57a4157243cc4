package com.bridabex.goops.utilities

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class ExtensionsTest {

    @Test
    fun aDateIsWrittenAsMonthDayAndYearText() {
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5) }.time
        assertEquals("03/05/2024", date.formatForJsonRepresentation())
        assertEquals("03/05/24", date.formatToMMDDYYString())
    }
}
