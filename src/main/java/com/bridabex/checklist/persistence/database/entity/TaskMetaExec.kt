package com.bridabex.checklist.persistence.database.entity

import com.google.gson.annotations.Expose
import org.threeten.bp.h_2
import org.threeten.bp.i_2

/**
 * metaDate is passed to the SyncEntity constructor once. Assigning this property later does not
 * call that constructor again. Unlike TaskStep and TaskSeverity, key defaults to an empty string,
 * not a generated UUID.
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
    @Expose var startTime: i_2?,
    @Expose var endTime: i_2?,
    @Expose var complexity: String? = null,
    @Expose var isEnabled: Boolean? = null,
    @Expose var severity: String? = null,
    @Expose var score: Int = 0,
    @Expose var areStepsCheckable: Boolean?,
    @Expose var htmlDescription: String? = null,
    @Expose var displayOrder: Int = 0,
    @Expose var taskKey: String,
    @Expose var isRequired: Boolean? = null,
    @Expose var metaDate: h_2? = null
) : SyncEntity(metaDate = metaDate)
