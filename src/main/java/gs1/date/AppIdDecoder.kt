/*
 * Decodes a scheme's payload into DecodedData in the order the bits are laid out: an AIDC flag and
 * a filter, an optional prioritized date, the scheme's fixed identifiers, then, if the flag is
 * set, further identifiers read until the bits run out. Each identifier resolves to an AppRecord.
 * Its primary component and any secondary component are decoded by decodeAppIdValue and joined.
 */
package gs1.date

import app.epc.EpcScheme
import gs1.AppId
import appid.AppIdPrefix
import appid.AppRecord
import decode.BitReader
import decode.DecodeDetails
import decode.DecodedData
import decode.readBoolean
import decode.readDigits
import epc.EpcAccumulator
import epc.EpcElement
import epc.EpcException
import epc.appendElement
import epc.filterByPositions

/**
 * Uses numericA as the two prefix digits if given, otherwise reads them; the prefix entry's
 * extraBits is passed to readDigits as the count of further digits. An unknown prefix throws
 * EpcError14, and an unknown full code throws EpcError12.
 */
fun EpcAccumulator.decodeAppId(bitReader: BitReader, numericA: String?): AppRecord {
    val prefixDigits = numericA ?: readDigits(bitReader, 2)
    return AppIdPrefix.registry[prefixDigits]?.let { prefix ->
        val code = if (prefix.extraBits > 0) {
            val length = prefix.extraBits
            AppId(prefixDigits + readDigits(bitReader, length))
        } else {
            AppId(prefixDigits)
        }
        AppRecord.registry[code] ?: throw EpcException.EpcError12
    } ?: throw EpcException.EpcError14
}

fun EpcAccumulator.decodeAppIdComponents(bitReader: BitReader, appIdInfo: AppRecord, position: EpcElement.Position): EpcElement {
    var (result, encoding) = decodeAppIdValue(bitReader, appIdInfo, appIdInfo.primary)
    appIdInfo.secondary?.let { secondaryComponent ->
        val (r, s) = decodeAppIdValue(bitReader, appIdInfo, secondaryComponent)
        result += r
        // Only one component may carry an encoding indicator; if both do, EpcError15 is thrown,
        // otherwise the non-null one is kept.
        encoding = if (encoding != null) {
            if (s != null) {
                throw EpcException.EpcError15
            } else {
                encoding
            }
        } else {
            s
        }
    }
    return EpcElement(appIdInfo.appId, result, position, encoding)
}

fun EpcAccumulator.decodeAppIdValue(bitReader: BitReader, appIdInfo: AppRecord, component: AppRecord.Component): Pair<String, EncodingType?> {
    // Lets the AppIdValue element span exactly the bits read by whichever branch runs.
    val startPosition = bitReader.position


        val result = when (component.kind) {
            AppRecord.Component.Kind.FIXED_LEN_NUM -> {
                readDigits(bitReader, component.length).padStart(component.length, '0')
            }

            AppRecord.Component.Kind.FIXED_BIT_INT -> {
                // printed as unsigned so a full 64-bit value stays positive
                bitReader.readBits(component.bits).toULong().toString().padStart(component.length, '0')
            }

            // DATE and PRIORITIZED_DATE read the same bits and decode the same way here.
            AppRecord.Component.Kind.DATE -> {
                decodeDate(bitReader.readBits(component.bits).toUShort()).text.padStart(component.length, '0')
            }

            AppRecord.Component.Kind.DATE_TIME -> {
                decodeDateTime(bitReader.readBits(component.bits).toULong()).text.padStart(component.length, '0')
            }

            AppRecord.Component.Kind.PRIORITIZED_DATE -> {
                decodeDate(bitReader.readBits(component.bits).toUShort()).text.padStart(component.length, '0')
            }

            AppRecord.Component.Kind.DELIM_NUM -> {
                //return here because elements are already added
                return decodeDelimitedTerminatedNumeric(bitReader, appIdInfo, component)
            }

            AppRecord.Component.Kind.VAR_LEN_AL_NUM -> {
                //return here because elements are already added
                return decodeVarLengthAlphanumeric(bitReader, appIdInfo, component)
            }

            // Two 6-bit letters are read in stream order.
            AppRecord.Component.Kind.COUNTRY_CODE -> {
                decodeCountryCodeCharacter(bitReader).toString() +
                    decodeCountryCodeCharacter(bitReader).toString()
            }

            AppRecord.Component.Kind.VAR_LENG_INT_NO_ENC -> {
                val remainingLength = bitReader.readBits(component.lengthBits).toInt()
                // The length field is a digit count and is checked before any value bits are read;
                // for example, a length of 3 and a value of 7 give "007".
                if (remainingLength > component.maxLength) {
                    throw EpcException.EpcError22
                } else {
                    bitReader.readBits(DecoderOptions.bitLength(remainingLength)).toULong().toString().padStart(remainingLength, '0')
                }
            }

            AppRecord.Component.Kind.DATE_OR_RANGE -> {
                decodeVarFormatDateOrDateRange(bitReader).text
            }

            AppRecord.Component.Kind.VAR_DATE_TIME -> {
                decodeVarPrecisionDate(bitReader).text
            }

            AppRecord.Component.Kind.OPTIONAL_MINUS -> {
                if (readBoolean(bitReader)) "-" else ""
            }

            AppRecord.Component.Kind.SINGLE_BIT -> {
                if (readBoolean(bitReader)) "1" else "0"
            }
        }
        if (enabled) {
            val endPosition = bitReader.position
            val len = endPosition - startPosition
            addElement(DecodeDetails.Element.AppIdValue(appIdInfo.appId), len)
        }

        // Fixed-layout kinds carry no encoding indicator, so this path returns null for it.
        return result to null
    }



/**
 * Schemes without tds2Info fail with EpcError04 before any bit is read.
 */
fun EpcAccumulator.decodedData(bitReader: BitReader, schemeInfo: EpcScheme): DecodedData {
    val tds = schemeInfo.tds2Info ?: throw EpcException.EpcError04

    val elements = arrayListOf<EpcElement>()

    //read AIDC-present flag
    val isAidcPresent = readBoolean(bitReader)
    addElement(DecodeDetails.Element.Aidc(isAidcPresent), 1)
    //read filter
    val filter = bitReader.readBits(3).toInt()
    addElement(DecodeDetails.Element.Filter(filter), 3)

    //decode prioritized Date if present
    if (tds.options.contains(EpcScheme.Tds2Option.HAS_PRIORITIZED_DATE)) {
        val (appIdInfo, d) = decodePrioritizedDate(bitReader)
        appendElement(elements, appIdInfo.getLabel(), d.text, EpcElement.Position.OPTION)
    }

    //decode static components from scheme
    tds.appIdList.forEach {
        // Scheme identifiers are decoded in list order and tagged IN_SCHEME; each one missing from
        // the registry throws EpcError12.
        val appIdInfo = AppRecord.registry[it] ?: throw EpcException.EpcError12
        elements += decodeAppIdComponents(bitReader, appIdInfo, EpcElement.Position.IN_SCHEME)
    }

    //decode dynamic AIDC data if present
    if (isAidcPresent) {
        while (bitReader.remaining > 8) { // ignore potentially not byte aligned bits
            val startPosition = bitReader.position
            val code = readDigits(bitReader, 2)
            // A "00" prefix with fewer than 72 bits left counts as trailing fill and ends the
            // loop.
            if (code == "00" && bitReader.remaining < 72) { break }

            val appIdInfo = decodeAppId(bitReader, code)
            // The ExtraAI element's size covers the two prefix digits plus any extra digits that
            // decodeAppId read.
            addElement(DecodeDetails.Element.ExtraAI(appIdInfo.appId), bitReader.position - startPosition)
            elements += decodeAppIdComponents(bitReader, appIdInfo, EpcElement.Position.AIDC_PLUS)
        }
    }

    return DecodedData(schemeInfo.scheme, filter, 0, filterByPositions(elements))
}
