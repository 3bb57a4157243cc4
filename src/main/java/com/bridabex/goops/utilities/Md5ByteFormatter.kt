package com.bridabex.goops.utilities

/**
 * Formats a byte as two lowercase hex digits.
 */
internal object Md5ByteFormatter : (Byte) -> String {

    override fun invoke(b: Byte): String {
        // Negative bytes print as their unsigned value, so -1 gives "ff" and 10 gives "0a".
        return String.format("%02x", b)
    }
}
