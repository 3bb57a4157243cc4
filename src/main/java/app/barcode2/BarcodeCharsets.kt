package app.barcode2

/**
 * The character sets of the EPC and GS1 element strings: which 7-bit codes belong to GS1 set 82
 * and set 39, which must be escaped in a URI, and the code tables of the compacted encodings.
 */
object BarcodeCharsets {
    enum class CharCode { CODE82, CODE39, ESCAPED }

    class CharTable<K>(val charMap: Map<K, String>)

    const val poundSignCharValue: UByte = 35u

    private const val set82 = "!\"%&'()*+,-./0123456789:;<=>?ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
    private const val set39 = "#-/0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private const val escaped = "\"#%&/<>?"

    /** For each code 0..127, the sets its character belongs to. */
    val characterCode: List<Set<CharCode>> = (0..127).map { code ->
        val c = code.toChar()
        setOfNotNull(
            CharCode.CODE82.takeIf { c in set82 },
            CharCode.CODE39.takeIf { c in set39 },
            CharCode.ESCAPED.takeIf { c in escaped }
        )
    }

    val ascii7 = CharTable(set82.associate { it.code.toUByte() to it.toString() })

    /** URI- and file-safe base 64: A-Z, a-z, 0-9, '-' and '_' for 0..63. */
    val base64 = CharTable(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
            .withIndex().associate { (i, c) -> i.toUByte() to c.toString() })

    /** 1..26 are A-Z, 27..36 are 0-9, then '-', '.' and ':'; 0 is padding. */
    val urnCode40 = CharTable(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.:"
            .withIndex().associate { (i, c) -> (i + 1).toUShort() to c.toString() })
}
