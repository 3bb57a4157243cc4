/*
 * Room row for table "settings": a named string value under a string key, extending SyncEntity.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(tableName = "settings")
data class Settings(
    @PrimaryKey
    @Expose
    val key: String = "",
    @Expose
    val name: String,
    @Expose
    var value: String
) : SyncEntity()
