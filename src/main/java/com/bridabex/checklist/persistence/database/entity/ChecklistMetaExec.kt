/*
 * Room entity whose table takes the class name, since no tableName is given. It holds a
 * checklist's name, people, category and flags, all mutable and all Expose-marked.
 */
package com.bridabex.checklist.persistence.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity
data class ChecklistMetaExec(
    @Expose @PrimaryKey var key: String = "",
    @Expose var checklistKey: String,
    @Expose var name: String,
    @Expose var assignee: String?,
    @Expose var manager: String?,
    @Expose var isEnabled: Boolean?,
    @Expose var category: String?,
    @Expose var isGoTemp: Boolean? = null,
    @Expose var isPerEmployee: Boolean? = null
) : SyncEntity()
