package com.bridabex.goops.utilities

import android.app.Application
import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.EAN13Reader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Drawing a label's barcode as the custom label designer does, and reading the bars back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBarcodeUtilsTest {

    private fun read(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return EAN13Reader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun ean13BarsCarryTheValue() {
        val drawn = OnBarcodeUtils.generateEan13("5901234123457", 320f, 120f, false)!!
        assertEquals(320, drawn.width)
        assertEquals("5901234123457", read(drawn))
    }

    @Test
    fun ean13WithAWrongCheckDigitDrawsNothing() {
        assertNull(OnBarcodeUtils.generateEan13("5901234123450", 320f, 120f, false))
    }
}
