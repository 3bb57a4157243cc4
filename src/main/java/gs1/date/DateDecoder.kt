/*
 * Unpacks bit-packed dates and times that a BitReader yields, validates each field and turns them
 * into NameProvider values whose getText gives digit strings. decodeDate is the shared core: every
 * other function passes it a 16-bit packed date and then checks its own extra fields. Any field
 * out of range ends decoding with an EpcException, and each function reads only the bits its
 * format needs, in order, so the reader's position depends on the fields already read.
 * decodePrioritizedDate also records what it read on the accumulator through addElement.
 */
package gs1.date

import decode.BitReader
import decode.DecodeDetails
import decode.NameProvider
import decode.readBoolean
import decode.readUShort
import epc.EpcAccumulator
import epc.EpcException

/** Packed date: 7-bit year, 4-bit month, 5-bit day. */
internal fun EpcAccumulator.decodeDate(date: UShort): Date {
    // Example: year 24, month 2, day 29 packs as 24 shl 9 or 2 shl 5 or 29 = 12381, which unpacks
    // back to those three fields.
    val u = date.toInt() and 0xFFFF
    val year = u ushr 9
    val month = (u ushr 5) and 0x0F
    val day = u and 0x1F
    // Month 0 and months 13 to 15 reach the else branch and are rejected.
    when (month) {
        1, 3, 5, 7, 8, 10, 12 -> {
            if (day > 31) throw EpcException.EpcError07
        }
        4, 6, 9, 11 -> {
            if (day > 30) throw EpcException.EpcError07
        }
        // Years divisible by four are leap years, except year 0, which is held to 28 days.
        2 -> if (!(year.mod(4) == 0 && year != 0)) {
            if (day > 28) throw EpcException.EpcError07
        } else {
            if (day > 29) throw EpcException.EpcError07
        }
        else -> throw EpcException.EpcError07
    }
    return Date(year, month, day)
}

/** Packed date in the upper bits, followed by a 5-bit hour and a 6-bit minute. */
internal fun EpcAccumulator.decodeDateTime(dateTime: ULong): DecodedDateTime {
    // The date sits above the low 11 bits, and toUShort keeps only 16 bits of what remains.
    val date = decodeDate((dateTime shr 11).toUShort())
    val u = dateTime and 0x7FFuL
    // Example: the low bits 877 split into hour 877 shr 6 = 13 and minute 877 and 63 = 45.
    val hour = (u shr 6) and 0x1FuL
    val min = u and 0x3FuL
    if (hour >= 24uL) throw EpcException.EpcError07
    if (min >= 60uL) throw EpcException.EpcError07
    return DecodedDateTime(date, DecodedTime(hour.toInt(), min.toInt()))
}

internal fun EpcAccumulator.decodePrioritizedDate(bitReader: BitReader): Pair<ProductDateType, Date> {
    // The type takes 4 bits, but only codes 0 to 6 map to a ProductDateType; anything else throws
    // EpcError06.
    val productDateType = bitReader.readBits(4).toByte().toUByte().let {
        ProductDateType.fromCode(it) ?: throw EpcException.EpcError06
    }
    // The numbers passed to addElement match the bits just consumed: 4 for the type, and 16 for
    // the date below.
    addElement(DecodeDetails.Element.PrioritizedDateType(productDateType.code,
                                                         productDateType.getLabel()),
               4)
    val date = decodeDate(bitReader.readUShort())
    addElement(DecodeDetails.Element.PrioritizedDate(productDateType.getLabel()), 16)
    return productDateType to date
}

/**
 * A leading 1 bit means two consecutive 16-bit dates that form a range, while a 0 bit means one
 * date.
 */
internal fun EpcAccumulator.decodeVarFormatDateOrDateRange(bitReader: BitReader): NameProvider =
        if (bitReader.readBoolean()) {
            val date1 = decodeDate(bitReader.readUShort())
            val date2 = decodeDate(bitReader.readUShort())
            DecodedDateRange(date1, date2)
        } else {
            decodeDate(bitReader.readUShort())
        }

internal fun EpcAccumulator.decodeVarPrecisionDate(bitReader: BitReader): VarPrecisionDate {
    // The 2-bit code 3 has no PrecisionType and is rejected.
    val precisionType = bitReader.readBits(2).toInt().let {
        PrecisionType.fromCode(it) ?: throw EpcException.EpcError08
    }
    val date = decodeDate(bitReader.readUShort())
    val hour = bitReader.readBits(5).toInt()
    // Hour 24 is accepted here, but any minute or second read after it must be zero.
    if (hour > 24) throw EpcException.EpcError09
    // Minutes and seconds are read only when the precision asks for them, so a YYMMDDHH value uses
    // just 2 + 16 + 5 bits.
    if (precisionType == PrecisionType.YYMMDDHH) return VarPrecisionDate(precisionType, date, hour)
    val minute = bitReader.readBits(6).toInt()
    if (minute >= 60 || (hour == 24 && minute != 0)) throw EpcException.EpcError10
    if (precisionType == PrecisionType.YYMMDDHHMM) return VarPrecisionDate(precisionType, date, hour,
                                                                           minute)
    val second = bitReader.readBits(6).toInt()
    if (second >= 60 || (hour == 24 && second != 0)) throw EpcException.EpcError11
    return VarPrecisionDate(precisionType, date, hour, minute, second)
}
