/*
 * Ties a task, by taskKey, to a cron expression string, with an optional start time.
 */
package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import org.threeten.bp.LocalTime

data class TaskRecurrence(
    @Expose
    val key: String,
    @Expose
    val isMultipleOccurrences: Boolean,
    @Expose
    val cronExpression: String,
    @Expose
    val taskKey: String,
    @Expose
    val startTime: LocalTime?,
) : NomeSyncEntity()
