// Stand-in for com.onbarcode.barcode.android (OnBarcode SDK, not on Maven Central): symbols encoded by ZXing core; see README
package com.onbarcode.barcode.android

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.pdf417.encoder.Dimensions

/** Code 39; n (wide to narrow ratio) and i (gap between characters) are kept, ZXing's ratios are used. */
class Code39 : AbstractBarcode(BarcodeFormat.CODE_39) {
    var n = 2f
    var i = 1f
}

class Code128 : AbstractBarcode(BarcodeFormat.CODE_128)

/** Interleaved 2 of 5; with isAddCheckSum the mod-10 check digit is appended and a 0 leads an odd count. */
class Interleaved25 : AbstractBarcode(BarcodeFormat.ITF) {
    var isAddCheckSum = false
    var n = 2f

    override fun contents(): String {
        var digits = super.contents()
        if (isAddCheckSum) {
            val sum = digits.reversed().mapIndexed { index, c -> (c - '0') * if (index % 2 == 0) 3 else 1 }.sum()
            digits += ((10 - sum % 10) % 10).toString()
        }
        return if (digits.length % 2 == 1) "0$digits" else digits
    }
}

class UPCA : AbstractBarcode(BarcodeFormat.UPC_A)

/**
 * PDF417 with ecl as its error correction level, columnCount data columns and at least rowCount
 * rows; isTruncated gives the compact form. dataMode, xtoYRatio are kept; ZXing picks the compaction.
 */
class PDF417 : AbstractBarcode(BarcodeFormat.PDF_417) {
    var ecl = 2
    var rowCount = 3
    var columnCount = 1
    var dataMode = 0
    var isTruncated = false
    var xtoYRatio = 0.3333f

    override fun hasText() = false

    override fun hints() = super.hints().apply {
        put(EncodeHintType.ERROR_CORRECTION, ecl)
        put(EncodeHintType.PDF417_COMPACT, isTruncated)
        put(EncodeHintType.PDF417_DIMENSIONS, Dimensions(columnCount, columnCount, rowCount, maxOf(rowCount, 90)))
    }
}
