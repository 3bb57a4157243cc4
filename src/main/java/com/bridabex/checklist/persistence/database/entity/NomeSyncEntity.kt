/*
 * Base class for every synced entity here, giving each subclass created and updated timestamps, a
 * location, a removed flag and a mapped version, all marked for Gson.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDateTime

/**
 * Both timestamps default to the current UTC time, read by two separate calls. syncState has no
 * Expose mark and defaults to 0.
 */
sealed class NomeSyncEntity(
    @Expose @SerializedName("createdOn") var createdDate: LocalDateTime = LocalDateTime.now(
        ZoneOffset.UTC
    ),
    @Expose @SerializedName("updatedOn") var updatedDate: LocalDateTime = LocalDateTime.now(
        ZoneOffset.UTC
    ),
    @Expose var locationId: String? = null,
    @Expose var isRemoved: Boolean = false,
    @Expose var mappedVersion: Int? = 0,
    var syncState: Int = 0
)
