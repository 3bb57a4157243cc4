/*
 * Checks IsoDates against a UTC pattern with milliseconds and a literal Z. parseUtc gives the
 * exact epoch instant, nowUtc's text survives a parse-then-format round trip unchanged, and text
 * in any other shape throws ParseException.
 */
package io.quarara

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.text.ParseException
import java.util.Date

class IsoDatesTest {

    @Test
    fun aUtcTimestampParsesToItsInstantAndNowFormatsInTheSameShape() {
        assertEquals(Date(1_700_000_000_123L), IsoDates.parseUtc("2023-11-14T22:13:20.123Z"))
        val now = IsoDates.nowUtc()
        assertEquals(now, java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(IsoDates.parseUtc(now)))
        assertThrows(ParseException::class.java) { IsoDates.parseUtc("14/11/2023") }
    }
}
