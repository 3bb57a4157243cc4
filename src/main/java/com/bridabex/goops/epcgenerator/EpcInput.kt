/*
 * Base for EPC inputs holding an optional raw string, with a conversion into an EpcSource from
 * app.label7. The runtime subtype picks the source: bit components become a ComponentsSource, and
 * DSGTINPlusComponents becomes a GtinSource built from rawValue.
 */
package com.bridabex.goops.epcgenerator

import app.label7.EpcSource
import app.label7.Sgtin96Components as SgtinBitComponents

abstract class EpcInput(var rawValue:String? = null){

    /**
     * Only Sgtin96Components and DSGTINPlusComponents map to a source. Any other subclass gets
     * null.
     */
    fun toEncodingResult(): EpcSource? {
        return when(this) {
            is Sgtin96Components -> {
                // Passes the five widths first, each the length of its bit string, then the five
                // values parsed from base 2, both in header, filter, partition, company prefix,
                // item reference order; e.g. filterBits "001" gives width 3 and value 1.
                EpcSource.ComponentsSource(SgtinBitComponents(
                    this@EpcInput.headerBits.value.length,
                    this@EpcInput.filterBits.value.length,
                    this@EpcInput.partitionBits.value.length,
                    this@EpcInput.companyPrefixBits.value.length,
                    this@EpcInput.itemReferenceBits.value.length,
                    this@EpcInput.headerBits.toLongValue(),
                    this@EpcInput.filterBits.toLongValue(),
                    this@EpcInput.partitionBits.toLongValue(),
                    this@EpcInput.companyPrefixBits.toLongValue(),
                    this@EpcInput.itemReferenceBits.toLongValue()
                ))
            }
            is DSGTINPlusComponents -> {
                // A null rawValue falls back to an empty string, so this branch never returns
                // null.
                EpcSource.GtinSource(this@EpcInput.rawValue ?: "")
            }
            else -> {
                null
            }
        }
    }
}
