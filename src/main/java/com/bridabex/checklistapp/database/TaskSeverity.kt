/*
 * Room entity for the taskSeverities table, holding a severity name and description keyed by a
 * random UUID string by default.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

@Entity(tableName = "taskSeverities")
data class TaskSeverity(
        @Expose @PrimaryKey val key: String = UUID.randomUUID().toString(),
        @Expose val name: String,
        @Expose val desc: String
) : SyncEntity()
