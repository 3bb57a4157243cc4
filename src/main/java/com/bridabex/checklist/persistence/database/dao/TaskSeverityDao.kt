package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskSeverity

@Dao
abstract class TaskSeverityDao : BaseDao<TaskSeverity> {
    /**
     * Returns null when no severity has this key at this location.
     */
    @Query("SELECT * FROM taskseverities WHERE `key`=:taskSeverityKey AND locationId = :locationId")
    abstract fun getTaskSeverity(taskSeverityKey: String, locationId: String): TaskSeverity?

    /**
     * The name matches the value, ignoring case; the first row when several match, null when none do.
     */
    @Query("SELECT * FROM taskseverities WHERE name = :value COLLATE NOCASE AND locationId = :locationId LIMIT 1")
    abstract fun getByValue(value: String, locationId: String): TaskSeverity?
}
