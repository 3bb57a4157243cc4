/*
 * Maps small numeric codes to named encodings with camel-case labels. fromCode scans all constants
 * for a matching code and yields null when none matches, leaving the caller to handle unknown
 * codes.
 */
package gs1.date

enum class EncodingType(internal val code: Byte) {
    INTEGER(0),
    UPPER_CASE_HEX(1),
    LOWER_CASE_HEX(2),
    SAFE_BASE64(3),
    ASCII7(4),
    URN_CODE40(5),
    ;

    fun getLabel() = when (this) {
        INTEGER -> "integer"
        UPPER_CASE_HEX -> "uppercaseHex"
        LOWER_CASE_HEX -> "lowercaseHex"
        SAFE_BASE64 -> "safeBase64"
        ASCII7 -> "ascii7"
        URN_CODE40 -> "urnCode40"
    }

    companion object {

        internal fun fromCode(code: Byte) = values().find { it.code == code }
    }
}
