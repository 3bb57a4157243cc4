/*
 * Stores one file attached to a task, ordered by displayOrder; each new instance gets a random
 * UUID key unless one is passed in.
 */
package com.bridabex.checklist.persistence.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.util.UUID

@Entity()
data class TaskFile (
    @Expose @PrimaryKey
    val key: String = UUID.randomUUID().toString(),
    @Expose val displayOrder: Int = 0,
    @Expose val fileKey: String?,
    @Expose val taskKey: String,
    @Expose val updatedBy: String?
): SyncEntity()
