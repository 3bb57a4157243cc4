/*
 * Room entity stored in the checklists table, one row per checklist. Through a foreign key,
 * categoryKey must match the key of a row in categories. Only the fields marked Expose are written
 * to or read from the sync JSON.
 */
package com.bridabex.checklist.persistence.database.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.util.UUID

@Entity(
    tableName = "checklists",
    foreignKeys = [
        ForeignKey(
            entity = Category::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("categoryKey")
        )
    ]
)
/**
 * The key defaults to a new random UUID string. The nullable flags stay null unless set, so "not
 * given" differs from false.
 */
data class Checklist(
    @Expose @PrimaryKey val key: String = UUID.randomUUID().toString(),
    @Expose val name: String,
    @Expose val assignee: String? = null,
    @Expose val manager: String? = null,
    @Expose val categoryKey: String,
    @Expose val isEnabled: Boolean = true,
    @Expose val isPerEmployee: Boolean? = null,
    @Expose val isGoTemp: Boolean? = null
) : SyncEntity()
