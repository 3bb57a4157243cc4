package voicepick

/**
 * The PTI voice pick code of a case label: the ANSI CRC-16 (x^16 + x^15 + x^2 + 1) of the GTIN,
 * the lot and the optional YYMMDD date, written together as ASCII, taken mod 10000 as four
 * digits. The low text is its first two (small) digits, the high text its last two (large) ones.
 */
class VoicePickPatternMatcher(private val gtin: String, private val lot: String, private val date: String?) {

    private fun code(): String {
        var crc = 0
        for (byte in (gtin + lot + (date ?: "")).toByteArray(Charsets.US_ASCII)) {
            crc = crc xor (byte.toInt() and 0xFF)
            repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
        }
        return (crc % 10000).toString().padStart(4, '0')
    }

    fun buildLowText(): String? = code().take(2)

    fun buildHighText(): String? = code().takeLast(2)
}
