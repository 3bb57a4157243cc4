/*
 * Room table linking a task meta execution to an optional file in a display order, with foreign
 * keys checked against TaskMetaExec and File.
 */
package com.bridabex.checklistapp.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

@Entity(
    tableName = "taskFileMetaExecs",
    foreignKeys = [
        ForeignKey(entity = TaskMetaExec::class,
            parentColumns = ["key"],
            childColumns = ["taskMetaExecKey"]
        ),
        ForeignKey(entity = File::class,
            parentColumns = ["key"],
            childColumns = ["fileKey"]
        )
    ]
)

data class TaskFileMetaExec (
    @PrimaryKey
    @Expose
    var key: String = "",
    @Ignore
    var generatedKey: String = "",
    //Must exist
    @Expose
    var taskMetaExecKey: String = "",
    @Expose
    var displayOrder: Int = 0,
    //Does not have to exist
    @Expose
    var fileKey: String?,
    @Expose
    var taskFileKey: String?
) : SyncEntity() {
    /**
     * The no-argument constructor gives Room and Gson a way to build the object, since the primary
     * constructor has an ignored parameter and two nullable ones without defaults.
     */
    constructor() : this("", "", "", 0, null, null)
}
