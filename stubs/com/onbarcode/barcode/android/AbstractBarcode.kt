// Stand-in for com.onbarcode.barcode.android (OnBarcode SDK, not on Maven Central): symbols encoded by ZXing core; see README
package com.onbarcode.barcode.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

class AndroidColor(val argb: Int) {
    companion object {
        @JvmField val black = AndroidColor(Color.BLACK)
        @JvmField val white = AndroidColor(Color.WHITE)
    }
}

class AndroidFont(val name: String, val style: Int, val size: Int)

/**
 * The settings shared by the symbols, in pixels. The symbol is always fitted into barcodeWidth x
 * barcodeHeight less the margins, with the text (when shown) under the bars; autoResize, uom,
 * x, y, resolution and barAlignment are kept but the fitting does not need them.
 */
abstract class AbstractBarcode internal constructor(private val format: BarcodeFormat) {
    var data: String = ""
    var autoResize = false
    var isProcessTilde = false
    var barcodeWidth = 0f
    var barcodeHeight = 0f
    var barAlignment = 0
    var uom = 0
    var x = 1f
    var y = 1f
    var leftMargin = 0f
    var rightMargin = 0f
    var topMargin = 0f
    var bottomMargin = 0f
    var resolution = 72
    var showText = true
    var textFont = AndroidFont("Arial", Typeface.NORMAL, 12)
    var textMargin = 0f
    var textColor = AndroidColor.black
    var foreColor = AndroidColor.black
    var backColor = AndroidColor.white

    /** The text that is encoded: data with ~ddd escapes read as characters when isProcessTilde is set. */
    internal open fun contents(): String =
        if (isProcessTilde) Regex("~(\\d{3})").replace(data) { it.groupValues[1].toInt().toChar().toString() } else data

    internal open fun hints(): MutableMap<EncodeHintType, Any> = mutableMapOf(EncodeHintType.MARGIN to 0)

    /** Whether text goes under the symbol. */
    internal open fun hasText() = showText

    /** Draws the symbol at the canvas origin and sets rect to the area drawn; throws when data cannot be encoded. */
    fun drawBarcode(canvas: Canvas, rect: RectF) {
        val contents = contents()
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor.argb
            textSize = textFont.size.toFloat()
            typeface = Typeface.create(textFont.name, textFont.style)
            textAlign = Paint.Align.CENTER
        }
        val textHeight = if (hasText()) textMargin + textPaint.fontMetrics.let { it.descent - it.ascent } else 0f
        val width = (barcodeWidth - leftMargin - rightMargin).toInt().coerceAtLeast(1)
        val height = (barcodeHeight - topMargin - bottomMargin - textHeight).toInt().coerceAtLeast(1)
        val matrix = MultiFormatWriter().encode(contents, format, width, if (format == BarcodeFormat.PDF_417) height else 1, hints())

        canvas.drawRect(0f, 0f, barcodeWidth, barcodeHeight, Paint().apply { color = backColor.argb })
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) foreColor.argb else backColor.argb
        }
        val symbol = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        val bars = RectF(leftMargin, topMargin, leftMargin + width, topMargin + height)
        canvas.drawBitmap(symbol, null, bars, Paint())
        if (hasText()) {
            canvas.drawText(contents, bars.centerX(), bars.bottom + textMargin - textPaint.fontMetrics.ascent, textPaint)
        }
        rect.set(0f, 0f, barcodeWidth, barcodeHeight)
    }
}
