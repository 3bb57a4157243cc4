/*
 * Copies the shape of TaskInputChoice with mutable fields, tied by taskInputMetaExecKey and
 * optionally to a choice through taskInputChoiceKey.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

/**
 * Unlike TaskInputChoice, the key defaults to an empty string, so no UUID is generated here.
 */
data class TaskInputChoiceMetaExec(
    @Expose
    var key: String = "",
    @Expose
    var displayOrder: Int = 0,
    @Expose
    var choice: String?,
    @Expose
    var taskInputMetaExecKey: String,
    @Expose
    var taskInputChoiceKey: String?,
    @Expose
    var color: String?,
    @Expose
    var childTaskInputKey: String?,
    @Expose
    var updatedBy: String?
) : SyncEntity()
