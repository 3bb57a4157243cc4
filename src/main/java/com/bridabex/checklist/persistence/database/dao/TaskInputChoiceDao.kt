/*
 * Room data-access object for task_input_choice rows in one location, ignoring sync_status 3. It
 * returns either a single choice by key or every choice of an input in sort order.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskInputChoice

@Dao
abstract class TaskInputChoiceDao : BaseDao<TaskInputChoice> {
    @Query("SELECT * FROM task_input_choice WHERE key = :key AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        key: String,
        locationId: String
    ): TaskInputChoice

    /**
     * This method suspends, so it must be called from a coroutine; choices come back ascending by
     * sort.
     */
    @Query("SELECT * FROM task_input_choice WHERE task_input_key = :taskInputKey AND location_id = :locationId AND sync_status !=3 ORDER BY sort")
    abstract suspend fun getInputChoices(
        taskInputKey: String,
        locationId: String
    ): List<TaskInputChoice>
}
