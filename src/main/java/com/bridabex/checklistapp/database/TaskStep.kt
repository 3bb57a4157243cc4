/*
 * Room row for one step of a task, held in taskSteps and tied to its parent Task by taskKey.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

@Entity(tableName = "taskSteps",
    foreignKeys = [ForeignKey(entity = Task::class, parentColumns = ["key"], childColumns = ["taskKey"])]
)
/**
 * Each new instance gets a random UUID key unless one is passed in.
 */
data class TaskStep(
    @Expose @PrimaryKey val key: String = UUID.randomUUID().toString(),
    @Expose val displayOrder: Int = 0,
    @Expose val taskKey: String,
    @Expose val desc: String?,
    @Expose val durationInMinutes: Int
): SyncEntity()
