/*
 * Finds task inputs within a location, either one by its key or all belonging to a task; Room
 * returns null for a missing single row.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskInput

@Dao
abstract class TaskInputDao: BaseDao<TaskInput> {

    @Query("SELECT * FROM taskInputs WHERE `key`=:key  AND locationId = :locationId")
    abstract operator fun get(key: String, locationId: String): TaskInput?

    @Query("SELECT * FROM taskInputs WHERE taskKey=:taskKey AND locationId = :locationId")
    abstract fun getInputs(taskKey: String, locationId: String): List<TaskInput?>?

}
