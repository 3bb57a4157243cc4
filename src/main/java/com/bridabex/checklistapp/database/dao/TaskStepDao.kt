/*
 * Reads the steps of one task within a location, in the order they are displayed.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.TaskStep

@Dao
abstract class TaskStepDao: BaseDao<TaskStep> {

    /**
     * The steps come back sorted by ascending displayOrder, so callers can show them without
     * sorting again.
     */
    @Query(value = "SELECT * FROM tasksteps WHERE taskKey = :taskKey  AND locationId = :locationId ORDER BY displayOrder ASC")
    abstract fun getSteps(taskKey: String, locationId: String) : List<TaskStep>?
}
