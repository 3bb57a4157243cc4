/*
 * Room row for one step inside a TaskMetaExec, kept in taskStepMetaExecs. It holds its own order,
 * text and duration, and an optional link back to a TaskStep.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

/**
 * With NO_ACTION, these rows are not deleted along with their parent TaskMetaExec.
 */
@Entity(
    tableName = "taskStepMetaExecs",
    foreignKeys = [ForeignKey(
        entity = TaskMetaExec::class,
        parentColumns = ["key"],
        childColumns = ["taskMetaExecKey"],
        onDelete = ForeignKey.NO_ACTION
    )]
)
data class TaskStepMetaExec(
    @Expose @PrimaryKey var key: String = "",
    @Ignore var generatedKey: String = "",
    @Expose var taskMetaExecKey: String = "",
    @Expose var displayOrder: Int,
    @Expose var desc: String?,
    @Expose var taskStepKey: String?,
    @Expose var durationInMinutes: Int
) : SyncEntity() {
    constructor() : this(key = "", generatedKey = "", taskMetaExecKey = "", displayOrder = 0, desc = "", taskStepKey = "", durationInMinutes = 0)
}
