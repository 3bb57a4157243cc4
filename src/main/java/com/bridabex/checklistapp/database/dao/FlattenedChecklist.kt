/*
 * Maps a query row to an embedded Checklist plus an optional category column.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded

import com.bridabex.checklistapp.database.Checklist

class FlattenedChecklist{
    @Embedded
    lateinit var checklist : Checklist

    @ColumnInfo(name = "category")
    var category : String? = null
}
