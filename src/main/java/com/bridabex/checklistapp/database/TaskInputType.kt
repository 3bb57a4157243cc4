/*
 * Room entity for an input type and its description, keyed by a random UUID unless a key is
 * supplied.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.util.UUID

@Entity(tableName = "taskInputTypes")
data class TaskInputType(
    @PrimaryKey
    @Expose
    var key: String = UUID.randomUUID().toString(),

    @Expose
    var inputType: String?,

    @Expose
    val desc: String?
) : SyncEntity()
