/*
 * Checks that CompressionMethod.fromCode maps zip method code 8 to DEFLATE and 0 to STORE, and
 * throws a zip4j ZipException of type UNKNOWN_COMPRESSION_METHOD for code 12.
 */
package app.zip

import net.lingala.zip4j.exception.ZipException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CompressionMethodTest {

    @Test
    fun aZipCodeMapsToItsMethodAndAnUnknownCodeThrows() {
        assertEquals(CompressionMethod.DEFLATE, CompressionMethod.fromCode(8))
        assertEquals(CompressionMethod.STORE, CompressionMethod.fromCode(0))
        val error = assertThrows(ZipException::class.java) { CompressionMethod.fromCode(12) }
        assertEquals(ZipException.Type.UNKNOWN_COMPRESSION_METHOD, error.type)
    }
}
