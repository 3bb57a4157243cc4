/*
 * Holds one roll record for Gson mapping; only id is required.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

/**
 * Gson maps updateDate to the JSON key "updatedDate"; every field but id defaults to null.
 */
data class NomeRollModule (
    var id: String,
    var order: Int? = null,
    var configPresetId: String? = null,
    var isRemoved: Boolean? = null,
    var syncStatus: Int? = null,
    var createdDate: Long? = null,
    @SerializedName(value = "updatedDate")
    var updateDate: Long? = null,
    var name: String? = null
)
