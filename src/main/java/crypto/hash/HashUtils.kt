/*
 * Wraps a byte array so digest output can be shown as lowercase hex through okio.
 */
package crypto.hash

import okio.ByteString.Companion.toByteString

@JvmInline
public value class HashUtils(public val bytes: ByteArray) {
    public fun toHex(): String {
        return bytes.toByteString().hex()
    }

    public companion object
}
