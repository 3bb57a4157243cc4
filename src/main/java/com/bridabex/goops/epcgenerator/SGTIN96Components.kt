/*
 * Holds five SGTIN-96 fields as BitStrings, plus a mutable serial number that the data class
 * leaves out of equality and copy.
 */
package com.bridabex.goops.epcgenerator

import bits.BitString

data class Sgtin96Components(
    val headerBits: BitString,
    val filterBits:BitString,
    val partitionBits:BitString,
    val companyPrefixBits: BitString,
    val itemReferenceBits:BitString
):EpcInput() {
    var serialNumber: String? = null
}
