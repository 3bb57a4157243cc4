package app.barcode2

/**
 * The bits that a value of n characters takes in each encoding: as an integer, as upper- and
 * lower-case hex, URN Code 40, safe base 64 and 7-bit ASCII.
 */
data class RateEntry(
    val bitLength: Int,
    val upperCaseHexBits: Int,
    val lowerCaseHexBits: Int,
    val urnCode40Bits: Int,
    val safeBase64Bits: Int,
    val ascii7Bits: Int
)
