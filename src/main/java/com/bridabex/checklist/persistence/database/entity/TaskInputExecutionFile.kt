/*
 * Holds one file record linked to a task input execution by taskInputExecutionKey, carrying sync
 * state inherited from SyncEntity.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

/**
 * Each new instance gets a fresh random UUID key unless one is passed, and fileKey and filePath
 * may both stay null.
 */
data class TaskInputExecutionFile(
    @Expose
    var key: String = UUID.randomUUID().toString(),

    @Expose
    var taskInputExecutionKey: String = "",

    @Expose
    var displayOrder: Int = 0,

    @Expose
    var fileKey: String? = null,

    @Expose
    var filePath: String? = null,

    @Expose
    var updatedBy: String? = null) : SyncEntity()
