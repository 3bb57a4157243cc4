/*
 * Room join row in taskTags that links one Task to one Tag, with a foreign key to each side.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

@Entity(
    tableName = "taskTags",
    foreignKeys = [
        ForeignKey(
            entity = Task::class,
            parentColumns = ["key"],
            childColumns = ["taskKey"]
        ),
        ForeignKey(
            entity = Tag::class,
            parentColumns = ["key"],
            childColumns = ["tagKey"]
        )
    ]
)
/**
 * Keys default to random UUIDs and nothing makes taskKey plus tagKey unique, so the same pair can
 * be stored more than once.
 */
data class TaskTag(
    @Expose @PrimaryKey val key: String = UUID.randomUUID().toString(),
    @Expose val taskKey: String,
    @Expose val tagKey: String
): SyncEntity()
