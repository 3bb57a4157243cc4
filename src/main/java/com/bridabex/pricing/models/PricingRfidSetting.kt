/*
 * Holds nullable RFID encoding options, nesting partition and atma field maps, and derives atma
 * encoding from the serial number.
 */
package com.bridabex.pricing.models

import com.bridabex.goops.entity.customlabel.LabelItemModel

data class PricingRfidSetting(
    var partition: PricingPartition? = null,
    var filter: Int? = null,
    var companyPrefix: LabelItemModel? = null,
    var generateEPC: Boolean? = null,
    var encodingType: String? = null,
    var serialNumber: String? = null,
    var atmaFieldMap: List<AtmaFieldMap>? = null
) {

    /**
     * Case-insensitive match, so "ATMA-7" gives true; a null serialNumber gives false.
     */
    fun shouldEncodeOnATMA(): Boolean {
        return this.serialNumber?.contains("atma", ignoreCase = true) == true
    }


}
