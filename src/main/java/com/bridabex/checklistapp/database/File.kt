/*
 * Room entity for the files table, holding a file's type, url, name and updatedBy, and extending
 * SyncEntity.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

@Entity(tableName = "files")
data class File(
    @Expose
    @PrimaryKey
    val key: String = UUID.randomUUID().toString(),
    @Expose
    val type: String?,
    @Expose
    val url: String?,
    @Expose
    val name: String?,
    @Expose
    val updatedBy: String?
): SyncEntity()
