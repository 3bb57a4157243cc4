/*
 * Shared error-code strings and a log tag for EPC generation, plus a helper that reads a BitString
 * as an unsigned number.
 */
package com.bridabex.goops.epcgenerator

import bits.BitString

const val FAILED_INVALID_GTIN = "failedInvalidGtin"

const val INVALID_PARTITION_VALUE= "invalidPartitionValue"

const val INVALID_COMPANY_PREFIX = "invalidCompanyPrefix"

const val INVALID_COMPANY_PREFIX_LENGTH = "invalidCompanyPrefixLength"

const val INVALID_FILTER = "invalidFilter"

const val INVALID_ITEM_REFERENCE = "invalidItemReference"

const val FAILED_TO_GENERATE_EPC_ON_ATMA = "failedToGenerateEPCOnAtma"

const val TAG = "SGTIN96"

const val FAILED_TO_ENCODE_EPC_ON_ATMA = "failedToEncodeEPCOnAtma"



// Reads the bit string as a base-2 number.
fun BitString.toLongValue():ULong {
   // Parses as a signed Long first, e.g. "0101" gives 5; an empty or non-binary value, or one
   // above Long.MAX_VALUE, throws NumberFormatException.
   return this@toLongValue.value.toLong(2).toULong()
}
