/*
 * Reads one 6-bit value and maps 0–25 to 'A'–'Z' (2 gives 'C'); any other value throws EpcError23.
 */
package gs1.date

import decode.BitReader
import epc.EpcAccumulator
import epc.EpcException

private val uppercaseAValue = 0x41

fun EpcAccumulator.decodeCountryCodeCharacter(bitReader: BitReader): Char {
    val u = bitReader.readBits(6).toInt()
    return if (u < 26) {
            val v = u + uppercaseAValue
            runCatching { Char(v) }.getOrNull()
        } else {
            null
        } ?: throw EpcException.EpcError23
}
