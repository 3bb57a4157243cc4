/*
 * Defines the Room row for the taskMetaExecs table, a per-execution copy of a task's settings that
 * is tied to its source Task and, optionally, to a ChecklistMetaExec. Fields marked @Expose are
 * the ones Gson writes when configured to require that annotation, and metaDate is handed up to
 * SyncEntity.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Deleting a Task does not cascade to these rows. A null checklistMetaExecKey passes the second
 * key check, because SQLite skips foreign keys that are null.
 */
@Entity(tableName = "taskMetaExecs", foreignKeys =
arrayOf(ForeignKey(entity = Task::class, parentColumns = arrayOf("key"), childColumns = arrayOf("taskKey"), onDelete = ForeignKey.NO_ACTION),
        ForeignKey(entity = ChecklistMetaExec::class, parentColumns = arrayOf("key"), childColumns = arrayOf("checklistMetaExecKey"))))
data class TaskMetaExec(@Expose @PrimaryKey var key: String = "",
                        @Ignore var generatedKey: String = "",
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
                        @Expose var metaDate: LocalDateTime? = null) : SyncEntity(null, metaDate) {
    // The empty constructor uses its own values, which differ from the primary defaults. For
    // example, areStepsCheckable becomes true, and category becomes "" where the primary default
    // is null.
    constructor() : this("", "", "", null, "", "", "", null, "", null, null, "", null, "", 0, true, null, 0, "", null)
}
