/*
 * Room table storing the value given for one task input in one task execution, linked to its
 * TaskInputMetaExec and TaskExecution rows.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

/**
 * With NO_ACTION, deleting a parent that rows here still point to fails under enforced foreign
 * keys rather than cascading.
 */
@Entity(
    tableName = "taskInputExecutions",
    foreignKeys = [
        ForeignKey(entity = TaskInputMetaExec::class,
            parentColumns = ["key"],
            childColumns = ["taskInputMetaExecKey"],
            onDelete = ForeignKey.NO_ACTION
        ),
        ForeignKey(entity = TaskExecution::class,
            parentColumns = ["key"],
            childColumns = ["taskExecutionKey"],
            onDelete = ForeignKey.NO_ACTION

        )
    ]
)

/**
 * key gets a new random UUID per instance; input may stay null.
 */
data class TaskInputExecution (
    @PrimaryKey
    @Expose
    var key: String = UUID.randomUUID().toString(),
    @Expose
    var taskExecutionKey: String = "",
    @Expose
    var taskInputMetaExecKey: String = "",
    @Expose
    var input: String? = null
) : SyncEntity() {
}
