/*
 * Room entity for the categories table; its key defaults to a random UUID string, and every field
 * carries Gson's Expose.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.util.UUID

@Entity(tableName = "categories")
data class Category(
    @Expose @PrimaryKey val key: String = UUID.randomUUID().toString(),
    @Expose val name: String,
    @Expose val desc: String
) : SyncEntity()
