/*
 * Decodes the value part of GS1 application identifiers from a BitReader, as extension functions
 * on EpcAccumulator. decodeVarLengthAlphanumeric reads an encoding indicator and a length, then
 * hands off to a reader for that encoding; the character readers map fixed-width bit groups
 * through BarcodeCharsets tables. All readers consume the shared BitReader in sequence, so each
 * must be called exactly where its field begins.
 */
package gs1.date

import app.barcode2.BarcodeCharsets
import appid.AppRecord
import decode.BitReader
import decode.DecodeDetails
import decode.LargeIntegerDecoder
import decode.readHex
import epc.EpcAccumulator
import epc.EpcException

/**
 * Reads remainingLength 7-bit codes and maps each through the ascii7 table; one unmapped code
 * aborts the whole decode with EpcError19, and a length of 0 returns an empty string.
 */
fun EpcAccumulator.decodeASCII7 (bitReader: BitReader, remainingLength: Int): String {
    var result = ""
    for (i in 0..<remainingLength) {
        val c = bitReader.readBits(7).toUByte()
        result += BarcodeCharsets.ascii7.charMap[c] ?: throw EpcException.EpcError19

    }
    return result
}

fun EpcAccumulator.decodeBase64 (bitReader: BitReader, remainingLength: Int): String {
    var result = ""
    for (i in 0..<remainingLength) {
        val c = bitReader.readBits(6).toUByte()
        result += BarcodeCharsets.base64.charMap[c] ?: throw EpcException.EpcError25
    }
    return result
}

fun EpcAccumulator.decodeDelimitedTerminatedNumeric(bitReader: BitReader, appIdInfo: AppRecord, component: AppRecord.Component): Pair<String, EncodingType?> {
    var c = bitReader.readBits(4)
    var result = ""
    while (c.toULong() < 10u) {
        result += "${c.toULong()}"
        c = bitReader.readBits(4)
    }
    // Nibbles 0–9 are digits; the first nibble of 10 or more decides how the field ends. 15 ends
    // it, 14 appends an alphanumeric tail and returns that tail's encoding, and 10–13 are
    // rejected. For example, nibbles 3, 7, 15 give "37" with no encoding.
    if (c == 15L) {
        return result to null
    } else if (c == 14L) {
        //The AIDC field continues with a variable-length alphanumeric part
        val r = decodeVarLengthAlphanumeric(bitReader, appIdInfo, component)
        result += r.first
        return result to r.second
    } else {
        throw EpcException.EpcError07
    }
}

fun EpcAccumulator.decodeURNCode40 (bitReader: BitReader, remainingLength: Int): String {
    var result = ""
    // Each 16-bit block packs up to three characters, so the block count is the ceiling of
    // remainingLength/3; for example, 7 characters need 3 blocks.
    val numberOfDecodingBlocks = (remainingLength/3)+(if (remainingLength % 3 == 0) { 0 } else { 1 })
    for (i in 0..<numberOfDecodingBlocks) {
        // The stored value is one more than the packed base-40 number. For example, a raw value of
        // 1643 gives c = 1642, first = 2, second = 1, third = 1.
        val c = bitReader.readBits(16).toULong() - 1u
        val first = c % 40u
        val second = (((c - first) / 40u) % 40u)
        val third = (c - first - (second * 40u)) / 1600u

        // Characters are emitted third, second, first; a zero digit is skipped as padding, and a
        // digit missing from the table adds nothing.
        if (third > 0u)
            result += BarcodeCharsets.urnCode40.charMap[third.toUShort()] ?: ""
        if (second > 0u)
            result += BarcodeCharsets.urnCode40.charMap[second.toUShort()] ?: ""
        if (first > 0u)
            result += BarcodeCharsets.urnCode40.charMap[first.toUShort()] ?: ""
    }
    return result
}

fun EpcAccumulator.decodeVarLengthAlphanumeric(bitReader: BitReader, appIdInfo: AppRecord, component: AppRecord.Component): Pair<String, EncodingType> {
    // Determine the encoding method
    val encoding = EncodingType.fromCode(bitReader.readBits(component.encodingBits).toByte()) ?: throw EpcException.EpcError24
    println("decoding(${appIdInfo.appId}): ${encoding.getLabel()}")
    addElement(DecodeDetails.Element.EncodingInd(encoding.code.toUByte()), component.encodingBits)

    // Obtain remaining length
    val rl = if (component.maxLength == 1) {
        // if maxLength is 1 then length is 1
        1
    } else {
        // Otherwise obtain the length
        bitReader.readBits(component.lengthBits).toInt().also {
            addElement(DecodeDetails.Element.LengthInd(it), component.lengthBits)
        }
    }

    val startPosition = bitReader.position

    val result = when (encoding) {
        // Numeric
        EncodingType.INTEGER -> {
            //if the AI value is a numeric string of n digits, the encoded value is the base-10 integer represented by the numeric string.
            DecoderOptions.bitLength(rl).let { lengthOfInt ->
                if (rl > 19) {
                    //exceeds Long.MAX_VALUE
                    LargeIntegerDecoder.decode(bitReader, lengthOfInt).padStart(rl, '0')
                } else {
                    bitReader.readBits(lengthOfInt).toULong().toString().padStart(rl, '0')
                }
            }
        }
        // Hex
        EncodingType.LOWER_CASE_HEX -> {
            readHex(bitReader, rl, false)
        }
        EncodingType.UPPER_CASE_HEX -> {
            readHex(bitReader, rl, true)
        }
        // Base64
        EncodingType.SAFE_BASE64 -> {
            decodeBase64(bitReader, rl)
        }
        // ASCII7
        EncodingType.ASCII7 -> {
            decodeASCII7(bitReader, rl)
        }
        // URNCode40
        EncodingType.URN_CODE40 -> {
            decodeURNCode40(bitReader, rl)
        }
    }
    // Details are recorded only when enabled is set; the returned value does not depend on it.
    if (enabled) {
        val endPosition = bitReader.position
        val len = endPosition - startPosition
        addElement(DecodeDetails.Element.AppIdValue(appIdInfo.appId), len)
    }
    return result to encoding
}
