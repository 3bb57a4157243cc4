package app.barcode

object BarcodeGenerator {

    /** The value right-aligned in the length: zeros in front of a short one, the leading chars of a long one dropped ("123", 5 gives "00123"; "1234567", 5 gives "34567"). */
    fun padOrTruncate(value: String, length: Int): String = value.padStart(length, '0').takeLast(length)
}
