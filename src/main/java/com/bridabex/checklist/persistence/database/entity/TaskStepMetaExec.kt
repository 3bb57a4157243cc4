/*
 * Record of one step, tied by taskMetaExecKey, with its display order, an optional description and
 * step key, and a duration in minutes. Every field is marked @Expose, and the class extends
 * SyncEntity.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose

/**
 * key and taskMetaExecKey default to empty strings. displayOrder, desc, taskStepKey and
 * durationInMinutes have no defaults, so every construction must pass them.
 */
data class TaskStepMetaExec (
    @Expose
    var key: String = "",
    @Expose
    var taskMetaExecKey: String = "",
    @Expose
    var displayOrder: Int,
    @Expose
    var desc: String?,
    @Expose
    var taskStepKey: String?,
    @Expose
    var durationInMinutes: Int): SyncEntity()
