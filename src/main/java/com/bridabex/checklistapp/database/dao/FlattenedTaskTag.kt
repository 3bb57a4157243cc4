/*
 * Holds one joined Room row: a task tag plus its value, read from the tagValue column.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.bridabex.checklistapp.database.TaskTag

class  FlattenedTaskTag {

    @Embedded
    lateinit var taskTag: TaskTag
    @ColumnInfo(name = "tagValue")
    var tagValue: String? = null
}
