/*
 * Room row in taskTagMetaExecs that records a tag as plain text for one TaskMetaExec, rather than
 * pointing at a Tag row.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

@Entity(tableName = "taskTagMetaExecs",
    foreignKeys = [ForeignKey(entity = TaskMetaExec::class, parentColumns = ["key"], childColumns = ["taskMetaExecKey"], onDelete = ForeignKey.NO_ACTION)]
)
data class TaskTagMetaExec(
    @Expose @PrimaryKey var key: String = "",
    @Ignore var generatedKey: String = "",
    @Expose var taskMetaExecKey: String = "",
    @Expose var tag: String?
) : SyncEntity() {
    constructor() : this(key = "", generatedKey = "", taskMetaExecKey = "", tag = "")
}
