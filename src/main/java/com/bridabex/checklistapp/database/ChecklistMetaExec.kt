/*
 * Room entity for the checklistMetaExecs table, whose checklistKey must match a key in checklists.
 * Every field is mutable, and generatedKey is neither stored by Room nor marked for Gson.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(
    tableName = "checklistMetaExecs",
    foreignKeys = [
        ForeignKey(
            entity = Checklist::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("checklistKey")
        )
    ]
)
data class ChecklistMetaExec(
    @Expose @PrimaryKey var key: String = "",
    @Ignore var generatedKey: String = "",
    @Expose var checklistKey: String,
    @Expose var name: String,
    @Expose var assignee: String?,
    @Expose var manager: String?,
    @Expose var isEnabled: Boolean?,
    @Expose var category: String?
) : SyncEntity() {
    // Builds an instance with an empty string in every String field and a null isEnabled.
    constructor() : this("", "","","","","", null, "")
}
