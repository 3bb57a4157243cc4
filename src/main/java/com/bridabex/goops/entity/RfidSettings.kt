/*
 * Holds nullable RFID encoding settings, each left null until assigned; its one behaviour is
 * checking whether serial numbers come from the ATMA mode.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.customlabel.LabelItemModel

data class RfidSettings (
    var partition: Partition? = null,
    var filter: Int? = null,
    var companyPrefix: LabelItemModel?= null,
    var generateEPC: Boolean?= null,
    var encodingType: String?= null,
    var serialNumber: String?= null,
    var atmaFieldMap: List<ATMAFieldMap>?= null,
    var dateField: LabelItemModel?= null,
    var serialNumberField : SerialNumber?=null,
    var optionalFields: List<LabelItemModel>?= null
){
    /**
     * True only for "atma" in any letter case; a null serialNumber gives false.
     */
    fun shouldEncodeOnATMA(): Boolean = serialNumber?.equals("atma", ignoreCase = true) == true
}
