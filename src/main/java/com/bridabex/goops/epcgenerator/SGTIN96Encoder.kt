/*
 * Builds the bit fields of an SGTIN-96 EPC from a filter value, a digit string holding the company
 * prefix and item reference, an indicator digit and an optional serial. encode gets the prefix
 * length from the GS1 table through GS1CompanyPrefix and derives the partition from it.
 * encodeWithPartition instead takes the partition and reads the prefix length from
 * PartitionInfo.lookup. Both then split the digits, put the indicator in front of the item
 * reference and convert prefix and reference to integers sized by the partition entry. They return
 * Sgtin96Components, or an ErrorCodeResult at the first check that fails.
 */
package com.bridabex.goops.epcgenerator

import android.content.Context
import com.bridabex.goops.subventory.utilities.AppLogger
import bits.BitString

object SGTIN96Encoder {
    // function to create the SGTIN 96 components
    fun encode(
        context: Context,
        filter: Int,
        companyAndItem: String,
        indicatorDigit: String,
        serial: String?
    ): EpcGenerateResult {
        // The filter is written in 3 bits, so only 0 through 7 pass.
        if (filter < 0 || filter >= 8) {
            return EpcGenerateResult.ErrorCodeResult(INVALID_FILTER)
        }
        else {
            // 48 written in 8 bits is 00110000, the SGTIN-96 header value.
            val header = BitString(BitString.fromULong(48uL, 8))
            val filterBitString = BitString(BitString.fromULong(filter.toULong(), 3))

            // get the company prefix length
            val companyLength  = GS1CompanyPrefix.getCompanyPrefixLength(context, companyAndItem)
            // Without a database row the split point between prefix and item reference is unknown,
            // so encoding stops here.
            if (companyLength == null) {
                return EpcGenerateResult.ErrorCodeResult(INVALID_COMPANY_PREFIX)
            }

            AppLogger.logMessage("SGTIN96 GS1CompanyPrefix.getPrefix companyLength: $companyLength")

            // get the company prefix from the string.
            val companyPrefix = companyAndItem.substring(0, companyLength)

            AppLogger.logMessage("SGTIN96 companyPrefix: $companyPrefix")

            // validate the company prefix.
            if (companyPrefix.length < 6 ||
                companyPrefix.length >= 13) {
                // Only prefixes of 6 to 12 digits pass, which keeps the partition computed below
                // within 0 to 6.
                return EpcGenerateResult.ErrorCodeResult(INVALID_COMPANY_PREFIX_LENGTH)
            }

            // get the item reference
            var itemReference: String
            // When the prefix covers the whole string, the item reference is empty, and only the
            // indicator digit remains after the next step.
            if (companyLength < companyAndItem.length) {
                itemReference = companyAndItem.substring(companyLength)
            } else {
                itemReference = ""
            }

            AppLogger.logMessage("SGTIN96 get the item reference: $itemReference")

            // prepend the indicator digit to the item reference.
            itemReference = indicatorDigit + itemReference

            AppLogger.logMessage("SGTIN96 prepend indicator digit to get itemReference: $itemReference")

            // The partition follows from the prefix length: a 7-digit prefix gives 12 - 7 = 5, and
            // a 12-digit prefix gives 0.
            val partition = 12 - companyPrefix.length

            AppLogger.logMessage("SGTIN96 partition: $partition")

            val partitionBitString = BitString(BitString.fromULong(partition.toULong(), 3))
            val partitionTable = PartitionInfo.lookup
            // The entry for this partition gives the bit widths of the company prefix and item
            // reference fields.
            val entry = partitionTable[partition]

            // Leading zeros drop out of the number, so "0614141" becomes 614141; the width of the
            // field still comes from entry.
            val companyPrefixValue = companyPrefix.toULongOrNull()

            var bitString: BitString
            if (companyPrefixValue != null) {
                bitString = BitString(BitString.fromULong(companyPrefixValue, entry.company.bits))
            } else {
                return EpcGenerateResult.ErrorCodeResult(INVALID_COMPANY_PREFIX)
            }

            // Non-digit characters give null here. So does an empty string, which happens when
            // both the item part and the indicator are empty.
            val itemValue = itemReference.toULongOrNull()
            var itemRepresentation: BitString
            if (itemValue != null) {
                itemRepresentation = BitString(BitString.fromULong(itemValue, entry.reference.bits))
            } else {
                return EpcGenerateResult.ErrorCodeResult(INVALID_ITEM_REFERENCE)
            }

            // Create the SGTIN-96 components
            val result = Sgtin96Components(
                headerBits = header,
                filterBits = filterBitString,
                partitionBits = partitionBitString,
                companyPrefixBits = bitString,
                itemReferenceBits = itemRepresentation
            )
            // The serial is stored as given and is not converted to bits here.
            result.serialNumber = serial

            return EpcGenerateResult.ComponentsResult(result)
        }
    }

    // function to encode the SGTIN 96 components.
    fun encodeWithPartition(
        filter: Int,
        partition: Int,
        companyAndItem: String,
        indicatorDigit: String,
        serial: String?
    ): EpcGenerateResult {
        // The partition is checked before the filter, so when both are out of range the result is
        // INVALID_PARTITION_VALUE.
        if (partition < 0 ||
            partition >= 7) {
            return EpcGenerateResult.ErrorCodeResult(INVALID_PARTITION_VALUE)
        }
        else if (filter < 0 ||
            filter >= 8) {
            return EpcGenerateResult.ErrorCodeResult(INVALID_FILTER)
        }
        else {
            val header = BitString(BitString.fromULong(48uL, 8))
            val filterBitString = BitString(BitString.fromULong(filter.toULong(), 3))

            val partitionBitString = BitString(BitString.fromULong(partition.toULong(), 3))
            val partitionTable = PartitionInfo.lookup
            val entry = partitionTable[partition]

            // The prefix length comes from the partition table instead of the database, so no
            // Context is needed and the 6 to 12 digit check used by encode is not applied.
            val companyLength = entry.company.digits
            // This guard keeps the substring below within the input's length.
            if (companyAndItem.length < companyLength) {
                return EpcGenerateResult.ErrorCodeResult(INVALID_COMPANY_PREFIX_LENGTH)
            }
            val companyPrefix = companyAndItem.substring(0, companyLength)
            AppLogger.logMessage("SGTIN96 companyPrefix: $companyPrefix companyLength: $companyLength")

            var itemReference: String
            if (companyLength < companyAndItem.length) {
                itemReference = companyAndItem.substring(companyLength)
            } else {
                itemReference = ""
            }

            AppLogger.logMessage("SGTIN96 itemReference: $itemReference")

            // As in encode, the indicator digit becomes the leading digit of the item reference,
            // so "1" and "2345" give "12345".
            itemReference = indicatorDigit + itemReference
            AppLogger.logMessage("SGTIN96 prepend indicator digit: $itemReference")

            val companyPrefixValue = companyPrefix.toULongOrNull()

            val bitString: BitString
            if (companyPrefixValue != null) {
                bitString = BitString(BitString.fromULong(companyPrefixValue, entry.company.bits))
            } else {
                return EpcGenerateResult.ErrorCodeResult(INVALID_COMPANY_PREFIX)
            }

            val itemValue = itemReference.toULongOrNull()
            var itemRepresentation: BitString
            if (itemValue != null) {
                itemRepresentation = BitString(BitString.fromULong(itemValue, entry.reference.bits))
            } else {
                return EpcGenerateResult.ErrorCodeResult(INVALID_ITEM_REFERENCE)
            }

            // Create the SGTIN-96 components
            val result = Sgtin96Components(
                headerBits = header,
                filterBits = filterBitString,
                partitionBits = partitionBitString,
                companyPrefixBits = bitString,
                itemReferenceBits = itemRepresentation
            )
            // As in encode, the serial is kept as text alongside the bit fields.
            result.serialNumber = serial

            return EpcGenerateResult.ComponentsResult(result)
        }
    }
}
