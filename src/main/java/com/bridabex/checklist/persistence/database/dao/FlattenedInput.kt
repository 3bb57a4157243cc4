/*
 * Room result row pairing a TaskInput's columns with a non-null inputType column.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Embedded
import com.bridabex.checklist.persistence.database.entity.TaskInput

class FlattenedInput {
    @Embedded
    lateinit var input: TaskInput

    lateinit var inputType: String
}
