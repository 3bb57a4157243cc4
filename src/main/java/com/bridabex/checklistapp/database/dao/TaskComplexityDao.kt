/*
 * Looks up one task complexity by its key within a location; Room returns null when no row
 * matches.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskComplexity

@Dao
abstract class TaskComplexityDao: BaseDao<TaskComplexity> {

    @Query("SELECT * FROM taskComplexities WHERE `key`=:taskComplexityKey AND locationId = :locationId")
    abstract fun getTaskComplexity(taskComplexityKey: String, locationId: String) : TaskComplexity?
}
