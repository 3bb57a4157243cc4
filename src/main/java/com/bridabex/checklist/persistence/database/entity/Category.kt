package com.bridabex.checklist.persistence.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.util.UUID

/**
 * A checklist category; the description is the `desc` column that the migrations create.
 */
@Entity(tableName = "categories")
data class Category(
    @Expose @PrimaryKey val key: String = UUID.randomUUID().toString(),
    @Expose val name: String,
    @Expose @ColumnInfo(name = "desc") val description: String
) : SyncEntity()
