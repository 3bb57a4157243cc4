package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

/**
 * Represents a file in the database.
 *
 * Used for:
 * - Storing file metadata (e.g., type, URL, name).
 */
data class File(

    @Expose
    val key: String = UUID.randomUUID().toString(),

    @Expose
    val type: String?,

    @Expose
    val url: String?,

    @Expose
    val name: String?,

    @Expose
    val updatedBy: String?

) : SyncEntity()
