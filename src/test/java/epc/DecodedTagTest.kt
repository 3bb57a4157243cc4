/*
 * Checks that DecodedTag.decode turns a hex tag string into its scheme and AI-keyed values, for
 * both the SGTIN-96 and SGTIN+ layouts, and refuses a header it does not know.
 */
package epc

import app.epc.EpcScheme2
import gs1.AppId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DecodedTagTest {

    @Test
    fun anSgtin96TagDecodesToItsGtinAndSerial() {
        val tag = DecodedTag.decode("3074257BF7194E4000001A85")

        assertEquals(EpcScheme2.SGTIN96, tag.scheme)
        assertEquals("80614141123458", tag.getValue(AppId.gtin))
        assertEquals("6789", tag.getValue(AppId.serial))
    }

    @Test
    fun anSgtinPlusTagDecodesItsElementStringsThroughTheAiTable() {
        val tag = DecodedTag.decode("F73095011010209178683096B164CC")

        assertEquals(EpcScheme2.SGTIN_PLUS, tag.scheme)
        assertEquals("09501101020917", tag.getValue(AppId.gtin))
        assertEquals("AB-123", tag.getValue(AppId.serial))
    }

    @Test
    fun anUnknownHeaderStopsDecoding() {
        // runCatching keeps the thrown error as a value, so the test can check its exact
        // EpcException subtype and not just that decoding failed.
        val error = runCatching { DecodedTag.decode("FF74257BF7194E4000001A85") }.exceptionOrNull()
        assertTrue(error is EpcException.EpcError05)
    }
}
