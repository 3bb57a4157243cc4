/*
 * One equipment attachment, where the JSON key equipmentDocumentTypeId is read into the shorter
 * property documentTypeId.
 */
package com.bridabex.checklist.businesslogic.model

import com.google.gson.annotations.SerializedName

class EquipmentDocument {
    @SerializedName("displayText")
    var displayText: String? = null

    @SerializedName("equipmentDocumentTypeId")
    var documentTypeId: Int? = null

    @SerializedName("link")
    var link: String? = null
}
