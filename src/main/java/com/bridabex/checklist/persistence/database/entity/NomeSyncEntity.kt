package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.threeten.bp.ZoneOffset
import org.threeten.bp.h_2

sealed class NomeSyncEntity(
    @Expose @SerializedName("createdOn") var createdDate: h_2 = h_2.W(
        ZoneOffset.UTC
    ),
    @Expose @SerializedName("updatedOn") var updatedDate: h_2 = h_2.W(
        ZoneOffset.UTC
    ),
    @Expose var locationId: String? = null,
    @Expose var isRemoved: Boolean = false,
    @Expose var mappedVersion: Int? = 0,
    var syncState: Int = 0
)
