package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Unlike TaskStep and TaskSeverity, key defaults to an empty string, not a generated UUID.
 */
data class TaskMetaExec(
    @Expose var key: String = "",
    @Expose var name: String,
    @Expose var checklistMetaExecKey: String?,
    @Expose var assignee: String? = "",
    @Expose var category: String? = null,
    @Expose var taskLocation: String? = null,
    @Expose var timeLimit: String? = null,
    @Expose var timeLimitType: String?,
    @Expose var startTime: LocalTime?,
    @Expose var endTime: LocalTime?,
    @Expose var complexity: String? = null,
    @Expose var isEnabled: Boolean? = null,
    @Expose var severity: String? = null,
    @Expose var score: Int = 0,
    @Expose var areStepsCheckable: Boolean?,
    @Expose var htmlDescription: String? = null,
    @Expose var displayOrder: Int = 0,
    @Expose var taskKey: String,
    @Expose var isRequired: Boolean? = null,
    @Expose var metaDate: LocalDateTime? = null
) : SyncEntity()
