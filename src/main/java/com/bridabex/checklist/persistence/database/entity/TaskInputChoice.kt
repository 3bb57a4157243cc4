/*
 * Models one choice of a task input, tied to it by taskInputKey and optionally pointing to another
 * input through childTaskInputKey.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import java.util.UUID

/**
 * The key defaults to a random UUID string.
 */
data class TaskInputChoice(
    @Expose
    val key: String = UUID.randomUUID().toString(),
    @Expose
    val displayOrder: Int = 0,
    @Expose
    val choice: String?,
    @Expose
    val taskInputKey: String,
    @Expose
    var color: String?,
    @Expose
    var childTaskInputKey: String?,
    @Expose
    val updatedBy: String?
) : SyncEntity()
