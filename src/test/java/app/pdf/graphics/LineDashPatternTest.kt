/*
 * Checks that the COS form of LineDashPattern is a two-element COSArray. Index 0 holds the dash
 * array 3, 2, and index 1 holds the phase 1 as a COSInteger.
 */
package app.pdf.graphics

import com.tom_roush.pdfbox.cos.COSArray
import com.tom_roush.pdfbox.cos.COSInteger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class LineDashPatternTest {
    @Test
    fun theCosObjectHoldsTheDashArrayFirstAndThePhaseSecond() {
        val dashes = COSArray().apply { setFloatArray(floatArrayOf(3f, 2f)) }

        val cos = LineDashPattern(dashes, 1).getCOSObject() as COSArray

        assertEquals(2, cos.size())
        assertArrayEquals(floatArrayOf(3f, 2f), (cos.get(0) as COSArray).toFloatArray(), 0f)
        assertEquals(1, (cos.get(1) as COSInteger).intValue())
    }
}
