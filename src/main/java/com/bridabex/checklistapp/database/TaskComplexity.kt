/*
 * Room and Gson row for a complexity level that Task.complexityKey references.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.util.UUID

/**
 * The key defaults to a new random UUID; name and desc stay mutable.
 */
@Entity(tableName = "taskComplexities")
data class TaskComplexity (
    @PrimaryKey @Expose val key:String = UUID.randomUUID().toString(),
    @Expose var name: String,
    @Expose var desc: String,
): SyncEntity()
