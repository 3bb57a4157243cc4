package decode

/**
 * Reads a tag's bits in order, most significant bit of the first byte first. The decoders
 * read fields of up to 64 bits; position counts the bits read so far.
 */
class BitReader(private val data: UByteArray) {
    var position: Int = 0

    val remaining: Int get() = data.size * 8 - position

    fun bitString(): UByteArray = data

    /** The next `count` bits as an unsigned number. */
    fun readBits(count: Int): Long {
        var value = 0L
        repeat(count) {
            val byte = data[position / 8].toInt()
            value = (value shl 1) or ((byte shr (7 - position % 8)) and 1).toLong()
            position++
        }
        return value
    }

    fun readBoolean(): Boolean = readBits(1) == 1L

    fun readHeader(): UByte = readBits(8).toUByte()

    companion object {
        fun fromHex(hex: String): BitReader =
            BitReader(hex.chunked(2).map { it.toInt(16).toUByte() }.toUByteArray())
    }
}

fun BitReader.readUShort(): UShort = readBits(16).toUShort()

fun readBoolean(bitReader: BitReader): Boolean = bitReader.readBoolean()

/** `count` decimal digits, each in four bits. */
fun readDigits(bitReader: BitReader, count: Int): String =
    (0 until count).joinToString("") { bitReader.readBits(4).toString() }

/** `count` hex digits, four bits each, in upper or lower case. */
fun readHex(bitReader: BitReader, count: Int, upperCase: Boolean): String {
    val digits = (0 until count).joinToString("") { bitReader.readBits(4).toString(16) }
    return if (upperCase) digits.uppercase() else digits
}

/** Reads integers longer than 64 bits, which hold numeric strings of more than 19 digits. */
object LargeIntegerDecoder {
    fun decode(bitReader: BitReader, bitCount: Int): String {
        var value = java.math.BigInteger.ZERO
        repeat(bitCount) { value = value.shiftLeft(1).add(java.math.BigInteger.valueOf(bitReader.readBits(1))) }
        return value.toString()
    }
}
