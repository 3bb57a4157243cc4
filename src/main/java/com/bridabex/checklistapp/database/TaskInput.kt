/*
 * Room table of the inputs a task asks for, each tied to a Task and an input type, ordered by
 * displayOrder and marked as required or not.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

@Entity(
    tableName = "taskInputs",
    foreignKeys = [
        ForeignKey(entity = TaskInputType::class,
            parentColumns = ["key"],
            childColumns = ["inputTypeKey"]
        ),
        ForeignKey(entity = Task::class,
            parentColumns = ["key"],
            childColumns = ["taskKey"]
        )
    ]
)

/**
 * key defaults to a new random UUID string, so each new input gets its own key unless one is
 * passed in.
 */
data class TaskInput(
    @PrimaryKey
    @Expose
    val key: String = UUID.randomUUID().toString(),
    //Must exist
    @Expose
    var taskKey: String,
    @Expose
    var displayOrder: Int = 0,
    @Expose
    var label: String,
    //Must exist
    @Expose
    var inputTypeKey: String,
    @Expose
    var isrequired: Boolean = false
) : SyncEntity() {
}
