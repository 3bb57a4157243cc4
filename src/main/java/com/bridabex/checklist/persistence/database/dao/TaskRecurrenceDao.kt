/*
 * Room data-access object that lists a location's task_recurrence rows outside sync_status 3, or
 * every key in the table.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskRecurrence

@Dao
abstract class TaskRecurrenceDao : BaseDao<TaskRecurrence> {
    @Query("SELECT * FROM task_recurrence WHERE location_id = :locationId AND sync_status !=3")
    abstract fun getAll(locationId: String): List<TaskRecurrence>

    /**
     * Applies no location or status filter.
     */
    @Query("SELECT key FROM task_recurrence")
    abstract fun getAllKeys(): List<String>
}
