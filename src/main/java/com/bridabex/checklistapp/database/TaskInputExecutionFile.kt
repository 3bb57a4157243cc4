/*
 * Room entity for a file attached to a task input execution. It is linked by foreign keys to its
 * File and its TaskInputExecution, and its @Expose fields are the ones Gson can include when
 * serializing.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

/**
 * Both foreign keys cascade, so deleting either the referenced File or the referenced
 * TaskInputExecution also deletes this row.
 */
@Entity(
    tableName = "taskInputExecutionFiles",
    foreignKeys = [
        ForeignKey(
            entity = File::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("fileKey"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = TaskInputExecution::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("taskInputExecutionKey"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * Each new instance gets a fresh random UUID key. fileKey may be null, and SQLite skips the
 * foreign-key check when the child column is null.
 */
data class TaskInputExecutionFile(
    @PrimaryKey
    @Expose
    var key: String = UUID.randomUUID().toString(),

    @Expose
    var taskInputExecutionKey: String = "",

    @Expose
    var displayOrder: Int = 0,

    @Expose
    var fileKey: String? = null,

    @Expose
    var filePath: String? = null,

    @Expose
    var updatedBy: String? = null
) : SyncEntity()
