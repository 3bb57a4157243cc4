/*
 * Stores an input value as a nullable string, keyed to taskExecutionKey and taskInputMetaExecKey.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

/**
 * Only the key gets a random UUID; both link keys default to empty strings.
 */
data class TaskInputExecution(
    @Expose
    var key: String = UUID.randomUUID().toString(),
    @Expose
    var taskExecutionKey: String = "",
    @Expose
    var taskInputMetaExecKey: String = "",
    @Expose
    var input: String? = null
): SyncEntity()
