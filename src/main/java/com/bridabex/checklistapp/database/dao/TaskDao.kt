/*
 * Fetches tasks of several checklists in one location; Room expands the key list into the IN
 * clause.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.Task

@Dao
abstract class TaskDao : BaseDao<Task> {

    @Query("SELECT * FROM tasks WHERE checklistKey IN(:checklistKeys) AND locationId = :locationId")
    abstract fun getTasks(checklistKeys: List<String> , locationId: String): List<Task?>?
}
