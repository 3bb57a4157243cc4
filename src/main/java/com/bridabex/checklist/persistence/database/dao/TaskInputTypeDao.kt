/*
 * Room data-access object that reads one task_input_type row by key within a location, skipping
 * rows with sync_status 3.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskInputType

@Dao
abstract class TaskInputTypeDao : BaseDao<TaskInputType> {
    @Query("SELECT * FROM task_input_type WHERE key = :taskInputTypeKey AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        taskInputTypeKey: String,
        locationId: String
    ): TaskInputType
}
