/*
 * Room entity holding one input's metadata inside a TaskMetaExec. It is deleted by cascade
 * together with that parent row.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

@Entity(
    tableName = "taskInputMetaExecs",
    foreignKeys = [
        ForeignKey(
            entity = TaskMetaExec::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("taskMetaExecKey"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class TaskInputMetaExec(

    @PrimaryKey
    @Expose
    var key: String = "",

    @Ignore
    var generatedKey: String = "",

    @Expose
    var taskMetaExecKey: String = "",

    @Expose
    var displayOrder: Int = 0,

    @Expose
    var label: String,

    @Expose
    var inputType: String,

    @Expose
    var taskInputKey: String?,

    @Expose
    var isRequired: Boolean? = false
) : SyncEntity() {
    // The no-argument constructor sets the five string fields and taskInputKey to empty strings
    // and displayOrder to 0, leaving isRequired at false.
    constructor() : this("","","",0,"","", "" )
}
