/*
 * Room row tying a file, and optionally a TaskFile, to a taskMetaExecKey, indexed for lookup by
 * that key. Unlike TaskFile, no key is generated here, so callers supply it.
 */
package com.bridabex.checklist.persistence.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(
    indices = [
        (Index(value = ["key"])),
        (Index(value = ["taskMetaExecKey"]))
    ]
)
data class TaskFileMetaExec(
    @PrimaryKey @Expose var key: String = "",
    @Expose var taskMetaExecKey: String = "",
    @Expose var displayOrder: Int = 0,
    @Expose var fileKey: String?,
    @Expose var taskFileKey: String?
): SyncEntity()
