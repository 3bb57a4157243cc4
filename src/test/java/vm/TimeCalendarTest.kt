/*
 * Checks that toTimeCalendar reads both 12-hour text with PM and 24-hour text, giving hour 17 for
 * either.
 */
package vm

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class TimeCalendarTest {

    @Test
    fun anAfternoonTimeKeepsItsMarkerAndA24HourTimeStillReads() {
        assertEquals(17, "05:30 PM".toTimeCalendar()!!.get(Calendar.HOUR_OF_DAY))
        assertEquals(17, "17:30".toTimeCalendar()!!.get(Calendar.HOUR_OF_DAY))
    }
}
