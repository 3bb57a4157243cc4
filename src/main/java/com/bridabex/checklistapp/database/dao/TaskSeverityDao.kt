/*
 * Looks up a single task severity by key within a location, alongside the operations inherited
 * from BaseDao.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.TaskSeverity

@Dao
abstract class TaskSeverityDao: BaseDao<TaskSeverity> {
    /**
     * Returns null when no row matches both the key and the location.
     */
    @Query("SELECT * FROM taskseverities WHERE `key`=:taskSeverityKey AND locationId = :locationId")
    abstract fun getTaskSeverity(taskSeverityKey: String, locationId: String) : TaskSeverity?
}
