package app.barcode

/**
 * Fits a numeric barcode value, such as a GTIN or a GS1 element's digits, to its fixed length.
 */
object BarcodeGenerator {
    /**
     * A shorter value gets leading zeros ("1250" to 6 gives "001250"); a longer one is cut to its
     * first length characters.
     */
    fun padOrTruncate(value: String, length: Int): String =
        if (value.length >= length) value.take(length) else value.padStart(length, '0')
}
