/*
 * Room data-access object that lists a task's steps in one location, skipping sync_status 3. The
 * read suspends, so it needs a coroutine.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskStep

@Dao
abstract class TaskStepDao : BaseDao<TaskStep> {
    @Query("SELECT * FROM task_step WHERE task_key =:taskKey AND location_id =:locationId AND sync_status !=3")
    abstract suspend fun getSteps(
        taskKey: String,
        locationId: String
    ): List<TaskStep>
}
