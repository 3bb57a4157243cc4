/*
 * Stores a link from a task to a file as a Room row in taskFiles, ordered by displayOrder.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

/**
 * Neither foreign key sets an onDelete action, so a linked Task or File cannot be deleted first.
 */
@Entity(
        foreignKeys = [
            ForeignKey(entity = Task::class, parentColumns = arrayOf("key"), childColumns = arrayOf("taskKey")),
            ForeignKey(entity = File::class, parentColumns = arrayOf("key"), childColumns = arrayOf("fileKey"))],
        tableName = "taskFiles")
/**
 * Each instance built without a key gets a new random UUID string.
 */
data class TaskFile(

        @PrimaryKey @Expose val key: String = UUID.randomUUID().toString(),
        @Expose val displayOrder: Int = 0,
        @Expose val fileKey: String?,
        @Expose val taskKey: String,
        @Expose val updatedBy: String?) : SyncEntity()
