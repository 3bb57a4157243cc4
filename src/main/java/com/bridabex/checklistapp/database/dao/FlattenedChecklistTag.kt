/*
 * Maps a query row to an embedded ChecklistTag plus an optional tag column.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.bridabex.checklistapp.database.ChecklistTag

class FlattenedChecklistTag{
    @Embedded
    lateinit var checklistTag : ChecklistTag

    @ColumnInfo(name = "tag")
    var tag : String? = null
}
