/*
 * Links an item key to a scale container id; Gson maps each field by JSON key.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

data class ScaleContainerAssignedItem(
    @SerializedName("id") var id: String,
    @SerializedName("scaleContainerId") var scaleContainerId: String,
    @SerializedName("itemKey") var itemKey: String
) : BaseEntity()
