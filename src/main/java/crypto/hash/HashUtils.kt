package crypto.hash

import encoding.HexEncoder

/**
 * Wraps a raw digest so callers can render it without copying out the array.
 */
@JvmInline
public value class HashUtils(public val bytes: ByteArray) {
    public fun toHex(): String {
        return HexEncoder.encode(bytes)
    }

    public companion object
}
