/*
 * Checks that HeadersReader consumes name-value lines from an okio source up to and including the
 * blank CRLF line, leaving the body unread.
 */
package http.headers

import okio.Buffer
import java.io.EOFException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class HeadersReaderTest {

    @Test
    fun headersAreReadUpToTheBlankLine() {
        val source = Buffer().writeUtf8("A: b\r\nContent-Length: 3\r\n\r\nabc")
        val headers = HeadersReader(source).readHeaders()
        assertEquals("b", headers["A"])
        // The header was written as Content-Length but is found by its lower-case name, so lookups
        // ignore case.
        assertEquals("3", headers["content-length"])
        assertEquals(2, headers.size)
        assertEquals("abc", source.readUtf8())
    }

    @Test
    fun aBlockWithoutItsBlankLineFails() {
        assertThrows(EOFException::class.java) { HeadersReader(Buffer().writeUtf8("A: b\r\n")).readHeaders() }
    }
}
