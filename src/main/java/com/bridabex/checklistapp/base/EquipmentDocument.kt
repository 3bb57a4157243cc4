/*
 * Holds one document linked to a piece of equipment: its type id, its link and its display text.
 */
package com.bridabex.checklistapp.base

import com.google.gson.annotations.SerializedName

class EquipmentDocument {
    @SerializedName("equipmentDocumentTypeId")
    var documentTypeId : Int? = null
    @SerializedName("link")
    var link : String? = null
    @SerializedName("displayText")
    var displayText : String? = null
}
