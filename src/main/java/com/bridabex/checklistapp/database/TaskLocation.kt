/*
 * Room row in the locations table holding a location's name and description, keyed by a random
 * UUID unless one is supplied.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

@Entity(tableName = "locations")
data class TaskLocation(
    @PrimaryKey
    @Expose
    val key: String = UUID.randomUUID().toString(),

    @Expose
    val name: String,

    @Expose
    val desc: String
) : SyncEntity()
