/*
 * Formats a byte as two lowercase hex digits, e.g. 10 becomes "0a".
 */
package com.bridabex.goops.utilities

private class ByteHexLambda : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence {
        return String.format("%02x", b)
    }
}
