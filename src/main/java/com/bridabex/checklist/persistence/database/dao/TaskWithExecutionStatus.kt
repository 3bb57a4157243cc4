package com.bridabex.checklist.persistence.database.dao

import androidx.room.Embedded
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec

class TaskWithExecutionStatus {
    /**
     * The entity's columns are read flat from the result row, with no prefix.
     */
    @Embedded
    lateinit var taskMetaExec: TaskMetaExec

    /**
     * Null by default; set from the row's status column.
     */
    var status: String? = null
}
