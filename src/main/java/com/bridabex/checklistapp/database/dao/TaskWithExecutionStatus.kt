/*
 * Holds a query row made of all TaskMetaExec columns, flattened through @Embedded, plus an extra
 * nullable status column.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.bridabex.checklistapp.database.TaskMetaExec

class TaskWithExecutionStatus {
    @Embedded
    lateinit var taskMetaExec: TaskMetaExec

    @ColumnInfo(name = "status")
    var status: String? = null
}
