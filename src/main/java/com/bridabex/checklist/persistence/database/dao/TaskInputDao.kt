/*
 * Room data-access object that reads task_input rows of one location and skips sync_status 3. It
 * returns either one input by key or all inputs of a task by task_key.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskInput

@Dao
abstract class TaskInputDao : BaseDao<TaskInput> {
    @Query("SELECT * FROM task_input WHERE key = :key AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        key: String,
        locationId: String
    ): TaskInput

    @Query("SELECT * FROM task_input WHERE task_key =:taskKey AND location_id =:locationId AND sync_status !=3")
    abstract fun getInputs(
        taskKey: String,
        locationId: String
    ): List<TaskInput>
}
