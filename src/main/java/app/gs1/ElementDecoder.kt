/*
 * Decodes a GS1 EPC bit stream into application-identifier element strings. decodeData checks that
 * the scheme has a rule and is prefixed, then calls decodeCommonSegments. That method reads
 * filter, partition, company prefix, item reference, optional extra and serial in a fixed order
 * from one shared BitReader, logging each field and its bit count in the accumulator.
 * elementStrings then assembles the segments into one or two values through buildSegments and
 * buildElementList. The character readers check each 7-bit or 6-bit code against BarcodeCharsets
 * and throw EpcException on invalid data.
 */
package app.gs1

import app.barcode2.BarcodeCharsets
import app.epc.ElementStringRule
import app.epc.EpcScheme
import app.epc.EpcScheme2
import decode.BitReader
import decode.CheckDigitCalculator
import decode.DecodeDetails
import decode.DecodedData
import epc.EpcAccumulator
import epc.EpcElement
import epc.appendElement
import epc.filterByPositions
import epc.EpcException
import kotlin.math.log10
import kotlin.math.pow

object ElementDecoder {

    /**
     * Builds the GS1 component strings (main and optional secondary element) from the decoded
     * segments.
     */
    fun buildSegments(commonSegments: CommonSegments, rule: ElementStringRule): Pair<String, String?> {
        // Each mode places the company prefix differently; in EXTENSION the first character of
        // itemRefAndIndicator moves in front of the prefix, so prefix "0614141" with "812345"
        // gives "8" + "0614141" + "12345". EXTENSION needs a non-empty itemRefAndIndicator, or the
        // [0] index throws.
        var main = when (rule.extensionMode) {
            ElementStringRule.ExtensionMode.ZERO_PAD -> "0" + commonSegments.companyPrefix + commonSegments.itemRefAndIndicator
            ElementStringRule.ExtensionMode.EXTENSION -> {
                val lead = commonSegments.itemRefAndIndicator[0]
                val rest = commonSegments.itemRefAndIndicator.substring(1)
                lead + commonSegments.companyPrefix + rest
            }
            ElementStringRule.ExtensionMode.NO_EXTENSION -> commonSegments.companyPrefix + commonSegments.itemRefAndIndicator
        }
        // The check digit is computed over the main string before extra or serial is appended, so
        // it covers only the prefix and reference digits.
        if (rule.hasCheckDigit) {
            main += CheckDigitCalculator.calculate(main)
        }
        // Extra is appended only when the rule defines addedComponentChars and readExtra actually
        // produced characters.
        if (rule.addedComponentChars != null && commonSegments.extra.isNotEmpty()) {
            main += commonSegments.extra
        }

        var second: String? = null
        // With more than two components the serial either becomes the second value or is
        // concatenated onto main; with two or fewer components it is not used at all.
        if (rule.componentCount > 2) {
            if (rule.hasSeparateSerial) {
                second = commonSegments.serial
            } else {
                main += commonSegments.serial
            }
        }
        return main to second
    }

    fun decodeCommonSegments(accumulator: EpcAccumulator, bitReader: BitReader, schemeInfo: EpcScheme): CommonSegments {
        val filterValue = bitReader.readBits(schemeInfo.maxLength).toInt()
        accumulator.addElement(DecodeDetails.Element.Filter(filterValue), schemeInfo.maxLength)

        // The 3-bit partition value indexes schemeInfo.segments; a value past the end of that
        // table throws EpcError16 instead of an index error.
        val partitionBits = bitReader.readBits(3)
        accumulator.addElement(DecodeDetails.Element.Partition(partitionBits.toInt()), 3)

        val partitionRow = schemeInfo.segments.getOrNull(partitionBits.toInt()) ?: throw EpcException.EpcError16
        // Converting to unsigned keeps a value with the top bit set from printing as negative, and
        // padding to the partition's digit count restores leading zeros, e.g. 614141 with 7 digits
        // becomes "0614141".
        val companyPrefix = bitReader.readBits(partitionRow.company.bits)
            .toULong().toString().padStart(partitionRow.company.digits, '0')
        accumulator.addElement(DecodeDetails.Element.CompanyPrefix(companyPrefix), partitionRow.company.bits)

        // The start position is saved because the STRING and six-bit branches can consume a
        // different number of bits than reference.bits, so the logged length is measured rather
        // than assumed.
        val refBitsStart = bitReader.position
        val itemRef = when (schemeInfo.padType) {
            EpcScheme.PadType.PADDED -> bitReader.readBits(partitionRow.reference.bits).toULong().toString()
                .padStart(partitionRow.reference.digits, '0')
            EpcScheme.PadType.UNPADDED -> bitReader.readBits(partitionRow.reference.bits).toULong().toString()
            EpcScheme.PadType.STRING -> {
                val padded = readAsciiString(bitReader, partitionRow.reference.digits)
                // After reading the 7-bit characters, any remaining bits of the reference field
                // are consumed so the serial starts at the right position; for example, 20 bits
                // holding 2 characters reads 14 bits and skips 6.
                val skip = partitionRow.reference.bits - partitionRow.reference.digits * 7
                if (skip > 0) bitReader.readBits(skip)
                padded
            }
            // The six-bit reader returns at the first zero character, so this branch may consume
            // fewer than reference.bits bits.
            EpcScheme.PadType.SIX_BIT_VARIABLE_STRING ->
                readSixBitString(accumulator, bitReader, partitionRow.reference.digits, false, AllowState.ALLOWED)
        }
        accumulator.addElement(DecodeDetails.Element.IndItemReference(itemRef), bitReader.position - refBitsStart)

        // Extra is read only when the rule defines addedComponentChars; readExtra supports only
        // the two ITIP schemes and throws for any other scheme.
        val extra = if (schemeInfo.pattern?.addedComponentChars != null) {
            readExtra(accumulator, bitReader, schemeInfo)
        } else {
            ""
        }

        val serialBitsStart = bitReader.position
        var serial = ""
        when (schemeInfo.serialType) {
            // INTEGER yields plain decimal, NUMERIC_STRING drops a marker digit '1', and FILLER
            // only checks that the bits are zero, so serial stays empty in that case.
            EpcScheme.SerialType.INTEGER -> serial = bitReader.readBits(schemeInfo.serialLength).toULong().toString()
            EpcScheme.SerialType.NUMERIC_STRING -> serial = stripLeadingOne(accumulator, bitReader.readBits(schemeInfo.serialLength))
            EpcScheme.SerialType.STRING -> serial = readAsciiString(bitReader, schemeInfo.serialLength)
            EpcScheme.SerialType.FILLER -> readZeroFiller(accumulator, bitReader, schemeInfo.serialLength)
            EpcScheme.SerialType.NO_SERIAL -> serial = ""
        }
        // The serial is logged only when the accumulator is enabled, and never for schemes without
        // a serial field.
        if (accumulator.enabled && schemeInfo.serialType != EpcScheme.SerialType.NO_SERIAL) {
            accumulator.addElement(DecodeDetails.Element.Serial(serial), bitReader.position - serialBitsStart)
        }

        // gcpLength is the partition's company digit count, not the bit width.
        return CommonSegments(filterValue, partitionRow.company.digits, companyPrefix, itemRef, extra, serial)
    }

    @Throws(EpcException::class)
    fun decodeData(accumulator: EpcAccumulator, bitReader: BitReader, schemeInfo: EpcScheme): DecodedData {
        // A scheme without an element-string rule throws EpcError15, and one that is not prefixed
        // throws EpcError21, before any bits are read.
        val rule = schemeInfo.pattern ?: throw EpcException.EpcError15
        if (!schemeInfo.prefixed) {
            schemeInfo.scheme
            throw EpcException.EpcError21
        }
        // Decoding must run before elementStrings because it advances the reader and produces the
        // segments that the strings are built from.
        val commonSegments = decodeCommonSegments(accumulator, bitReader, schemeInfo)
        val strings = elementStrings(accumulator, commonSegments, rule)
        return DecodedData(
            schemeInfo.scheme,
            commonSegments.filter,
            commonSegments.gcpLength,
            filterByPositions(strings)
        )
    }

    fun buildElementList(firstAIValue: String, s: String?, rule: ElementStringRule): ArrayList<EpcElement> {
        val elements = ArrayList<EpcElement>()
        // The first AI is always added; a second one is added only when a second value exists and
        // the rule names secondAppId. A mismatch in either direction throws EpcError15.
        appendElement(elements, rule.firstAppId, firstAIValue)
        if (s != null) {
            appendElement(elements, rule.secondAppId ?: throw EpcException.EpcError15, s)
        } else if (rule.secondAppId != null) {
            throw EpcException.EpcError15
        }
        return elements
    }

    /** Builds the element strings for [commonSegments] according to [rule]. */
    fun elementStrings(accumulator: EpcAccumulator, commonSegments: CommonSegments, rule: ElementStringRule): ArrayList<EpcElement> {
        val (firstAIValue, s) = buildSegments(commonSegments, rule)
        return buildElementList(firstAIValue, s, rule)
    }

    /** Returns the max number of decimal digits that can be represented in [bitLength] bits. */
    fun maxDigits(accumulator: EpcAccumulator, bitLength: Int): Int =
        log10(2.0.pow(bitLength) - 1.0).toInt()

    /** Strips the leading '1' digit from the unsigned decimal form of [l]. */
    @Throws(EpcException::class)
    fun stripLeadingOne(accumulator: EpcAccumulator, l: Long): String {
        // The unsigned form treats the top bit as magnitude. The string must start with '1' and
        // have at least one more digit; this keeps leading zeros, so 1007 gives "007", while "1"
        // or "2007" throw EpcError17.
        val str = java.lang.Long.toUnsignedString(l)
        val first = str.firstOrNull()
        if (first == null || first != '1' || str.length <= 1) {
            throw EpcException.EpcError17
        }
        return str.substring(1)
    }

    /**
     * Reads a string of up to [numCharacters] 7-bit characters; a zero character ends the string
     * and may only be followed by further zero characters.
     */
    @Throws(EpcException::class)
    fun readAsciiString(bitReader: BitReader, numCharacters: Int, useIso: Boolean = false): String {
        var s = ""
        var endNullFound = false
        // Each character is 7 bits. A zero character marks the end, and every later character must
        // also be zero, else EpcError18. A zero first character means an empty string and throws
        // EpcError03.
        for (i in 0 until numCharacters) {
            var c = bitReader.readBits(7).toByte().toUByte()
            if (endNullFound) {
                if (c.toInt() != 0) throw EpcException.EpcError18
            } else {
                if (c.toInt() == 0) {
                    endNullFound = true
                    if (i == 0) throw EpcException.EpcError03
                    continue
                }

                // If c is greater than 127, return scheme error
                if (c.toInt().and(0xff).toUInt() > 127u) throw EpcException.EpcError19
                // Only characters allowed in CODE82 are accepted
                val charCode = c.toInt().and(0xff).toInt()
                // Characters outside the CODE82 set are rejected with EpcError18.
                if (!BarcodeCharsets.characterCode[charCode].contains(BarcodeCharsets.CharCode.CODE82)) throw EpcException.EpcError18

                // In ISO mode, characters flagged ESCAPED are written as a percent sign followed
                // by two hex digits, so code 47 becomes "%2F".
                if (useIso && BarcodeCharsets.characterCode[charCode].contains(BarcodeCharsets.CharCode.ESCAPED)) {
                    s += "%%%02X".format(charCode)
                } else {
                    s += Char(charCode)
                }
            }
        }
        return s
    }

    /**
     * Reads any extra values if applicable.
     */
    fun readExtra(accumulator: EpcAccumulator, bitReader: BitReader, schemeInfo: EpcScheme): String {
        return when (schemeInfo.scheme) {
            EpcScheme2.ITIP110, EpcScheme2.ITIP212 -> {
                // Piece and total are 7 bits each, zero-padded to maxDigits(7) = floor(log10(127))
                // = 2 digits, so 5 and 12 give "05" + "12" = "0512" with no separator.
                val pieceExtra = readFixedWidth(accumulator, bitReader, 7)
                accumulator.addElement(DecodeDetails.Element.Piece(pieceExtra), 7)

                val totalExtra = readFixedWidth(accumulator, bitReader, 7)
                accumulator.addElement(DecodeDetails.Element.Total(totalExtra), 7)

                pieceExtra + totalExtra
            }
            else -> throw EpcException.EpcError15
        }
    }

    /**
     * Reads a numeric value using the given bit length.
     */
    fun readFixedWidth(accumulator: EpcAccumulator, bitReader: BitReader, bitLength: Int): String =
        bitReader.readBits(bitLength).toULong().toString()
            .padStart(maxDigits(accumulator, bitLength), '0')

    /**
     * Reads a string using six bit character encoding.
     */
    fun readSixBitString(
        accumulator: EpcAccumulator,
        bitReader: BitReader,
        numCharacters: Int,
        zeroCharacterAllowed: Boolean,
        poundMode: AllowState,
        useIso: Boolean = false
    ): String {
        var s = ""
        for (i in 0 until numCharacters) {
            // Codes are 6 bits. A zero code ends the string early, and returns an empty string
            // when it is first and zero is allowed; a zero first code when zero is not allowed
            // throws EpcError03.
            var c = bitReader.readBits(6).toByte().toUByte()
            if (c.toInt() == 0) {
                if (!zeroCharacterAllowed && i == 0) {
                    throw EpcException.EpcError03
                } else {
                    return s
                }
            }

            // Codes 1 to 31 are shifted up by 64, so 1 becomes 65 and 31 becomes 95, while 32 to
            // 63 are kept as they are.
            if (c.toInt().and(0xff).toUInt() < 32u) {
                c = (c.toInt().and(0xff).toUInt() + 64u).toByte().toUByte()
            }

            // If c is greater than 127, return scheme error
            if (c.toInt().and(0xff).toUInt() > 127u) throw EpcException.EpcError19
            // Only characters allowed in CODE39 are accepted
            val charCode = c.toInt().and(0xff).toInt()
            // Only characters in the CODE39 set are accepted.
            if (!BarcodeCharsets.characterCode[charCode].contains(BarcodeCharsets.CharCode.CODE39)) throw EpcException.EpcError18
            // If the character is a # and # is not allowed return error
            if (c == BarcodeCharsets.poundSignCharValue &&
                (poundMode == AllowState.DISALLOWED || (poundMode == AllowState.INITIAL_ONLY && i > 0))) {
                throw EpcException.EpcError18
            }

            if (useIso && BarcodeCharsets.characterCode[charCode].contains(BarcodeCharsets.CharCode.ESCAPED)) {
                s += "%%%02X".format(charCode)
            } else {
                s += Char(charCode)
            }
        }
        return s
    }

    /**
     * Reads a filler segment.
     *
     * All of its bits must be `0`; any other value is [EpcException.EpcError17].
     */
    @Throws(EpcException::class)
    fun readZeroFiller(accumulator: EpcAccumulator, bitReader: BitReader, bitLength: Int) {
        // The whole filler field is compared against zero in one read, so any set bit fails.
        if (bitReader.readBits(bitLength) != 0L) {
            throw EpcException.EpcError17
        }
    }
}
