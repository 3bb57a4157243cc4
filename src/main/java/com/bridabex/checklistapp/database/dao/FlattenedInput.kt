/*
 * Maps a query row to an embedded TaskInput plus an inputType column.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Embedded

import com.bridabex.checklistapp.database.TaskInput

class FlattenedInput{
@Embedded
lateinit var input : TaskInput

    lateinit var inputType : String


}
